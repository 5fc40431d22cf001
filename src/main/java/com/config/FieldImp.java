/*
 * Holds one section's key/value pairs in a hash map, so key order is unspecified; setParam returns
 * the replaced value, rmParam reports whether the key existed.
 */
package com.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class FieldImp implements IField
{
	private String name;
	/**
	 * 段落全部包含的字段
	 */
	private Map<String,String> field;
	
	FieldImp(String name)
	{
		this.name=name;
		field=new HashMap<String,String>();
	}
	
	public String getFieldName()
	{
		return name;
	}
	
	public String getParam(String key)
	{
		return field.get(key);
	}
	
	public boolean rmParam(String key)
	{
		String sVal=field.remove(key);
		if(sVal==null) return false;
		return true;
	}
	
	public String setParam(String key,String value)
	{
		/**
		 * 返回旧值
		 */
		return field.put(key,value);
	}
	
	public int getFieldSize()
	{
		return field.size();
	}
	
	public Set<String> getKeySet()
	{
		// Returns the map's live key view rather than a copy.
		return field.keySet();
	}
}
