package com.config;

import java.util.Map;

/**
 * Read access to a sectioned configuration. getConfigType returns one of the FILE_TYPE values; the
 * COMM values tag connection kinds.
 */
public interface IConfig
{
	/*
	 * 定义配置文件中的连接类型 
	 */
	public final static int COMM_SHORT_CONN = 1; // 用于TCP短连接
	public final static int COMM_LONG_CONN = 2; // 用于TCP长连接
	public final static int COMM_SUNLINK_CONN = 3;
	public final static int FILE_TYPE_XML = 10; // 配置文件类型为xml
	public final static int FILE_TYPE_INI = 11; // 配置文件类型为ini

	/*
	 * int nConfigType =获取配置类型 return :获取 IConfig.FILE_TYPE_XML(etc.) 异常抛出:获取失败
	 */
	public int getConfigType() throws Exception;

	/*
	 * 功能： 获取fld下Key为key的值 fld:段名，config.ini中的[]中的值 key:键值,config.ini中定义的key = value中的key
	 * 返回： 值
	 * 
	 * comment:如果找不到，则返回""
	 */
	public String getParam(String field, String key);

	/*
	 * 功能: 获取fld下Key为key的值 command:命令名,如: App:Invoke
	 */
	public String getParam(String command);

	/*
	 * 功能:获取fld下对象 field：段名，config.ini中的[]中的值
	 */
	public IField getField(String field);

	/*
	 * 功能:获取段的数目
	 */
	public int getFieldCount();

	public void close() throws Exception;

	/*
	 * 获得Map表，key为Field名
	 */

	public Map<String, IField> getGlobal();

}
