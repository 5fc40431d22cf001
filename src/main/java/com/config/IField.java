package com.config;

import java.util.Set;

/**
 * One named section of key/value pairs.
 */
public interface IField
{
    /**
     * 获得Field名，配置文件为INI时，便是“[]”括号内容
     * @return 段名
     */
    public String getFieldName();
    
    /**
     * 获取该字端下以key为关键字的变量的值
     * @param key 关键字
     * @return 如果找到返回，找不到，则返回null
     */
    public String getParam(String key);
    
    /**
     * 设置一个新的变量值为value，关键字为key
     * @param key 关键字，变量名
     * @param value 新的变量的值
     * @return 先前保存过的值，如果没有，则返回null
     */
    public String setParam(String key,String value);
    
    /**
     * 删除关键字为key在该段内的记录
     * @param key 关键字
     * @return 如果删除成功，则返回true，否则返回false
     */
    public boolean rmParam(String key);
    
    /**
     * 获取该字段记录的个数
     * @return 该字段内的变量个数
     */
    public int getFieldSize();
    
    /**
     * Keys of this section. In FieldImp this is a live view, so removing from it removes entries.
     */
    public Set<String> getKeySet();
}
