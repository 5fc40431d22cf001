/*
 * Reads an INI-style file into a sorted map from section name to FieldImp, each holding that
 * section's key/value pairs, and answers lookups by section and key or by key alone across all
 * sections. The constructor parses the file once through LoadCfg. When the sync flag is set,
 * getProperty re-reads the file into the same map on every call. Values written as ${name} are
 * replaced at load time with that key's value from any section already parsed. The static
 * singleton from createConfig and the cached copy of the OS environment are shared by all callers;
 * close clears the map and drops the singleton.
 */
package com.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class ConfigIniImp implements IConfig
{

	/**
	 * 配置文件
	 */
	private File config;
	
	/**
	 * 各字段的内容
	 */
	private Map<String,IField> global;
	
	/**
	 * When true, text after a "#" inside a line stays part of the value instead of being cut off.
	 */
	private boolean isComment=false;
	/**
	 * When true, getProperty reloads the file before every lookup.
	 */
	private boolean isSyn=false;
	////////////////////////变量值说明/////////////////////////////////
	private final String SYM_COMMENT="#";  //注释
	private final String SYM_SPLIT="="; //分隔
	private final String SYM_FIELD_BEGIN="[";
	private final String SYM_FIELD_END="]";
	/**
	 * Section that receives key lines appearing before any [section] header.
	 */
	private final String SYM_DEF_FIELD="SYSTEM";
		
	private static ConfigIniImp myobj=null;
	private static Properties ENV=null;
    
	
	public ConfigIniImp(File cfgFile,boolean isComment,boolean isSyn) throws Exception
	{
		// Fails before any parsing when the file is null or absent.
		if(cfgFile==null || !cfgFile.exists()) throw new Exception("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd!!!");
		this.config=cfgFile;
		this.isComment=isComment;
		this.isSyn=isSyn;
		LoadCfg(config);
	}

	/**
	 * 缺省不是同步的，默认注释不保存
	 * @param cfgFile
	 * @throws Exception 
	 */
	public ConfigIniImp(File cfgFile) throws Exception
	{
		this(cfgFile,false,false);
	}
	
	/**
	 * Only the first call's file is used; later calls return the same instance whatever file they
	 * pass, until close resets it.
	 */
	public static synchronized  IConfig createConfig(File cfgFile) throws Exception
	{
		if(myobj==null)
		{
			System.out.println("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03e2");
			myobj=new ConfigIniImp(cfgFile);
		}
		
		return myobj;
	}
	
	public static Properties getSysEnv() throws Exception
	{
		if(ENV==null)
		{
			ENV=new Properties();
			String line;
			// Windows is detected by "windows" anywhere in the lowercased OS name; every other
			// system runs "env".
			String OS=System.getProperty("os.name").toLowerCase();
			Process p=null;
			if(OS.indexOf("windows")>-1) p=Runtime.getRuntime().exec("cmd /c set");
			else p=Runtime.getRuntime().exec("env");
			BufferedReader br=new BufferedReader(new InputStreamReader(p.getInputStream()));
			while((line=br.readLine())!=null)
			{
				// Splits at the first "=", so "PATH=/a=b" gives key "PATH" and value "/a=b"; lines
				// without "=" are skipped.
				int i=line.indexOf("=");
				if(i>-1)
				{
					String key=line.substring(0,i);
					String value=line.substring(i+1);
					ENV.setProperty(key, value);
				}
			}
			br.close();
			// Output is read fully before waiting, so the child process is not left blocked on a
			// full output pipe.
			p.waitFor();
		}
		
		return ENV;
	}
	
	public static String getEnvVar(String key)
	{
		try
		{
			// Loads the environment on first use; a failure is only printed, and the lookup then
			// returns null like an absent variable.
			if(ENV==null) ENV=getSysEnv();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return ENV.getProperty(key);
	}
	
	/**
	 * 加载配置文件。
	 * @param config 配置文件
	 */
	private Map<String,IField> LoadCfg(File config)
	{
		BufferedReader reader = null;
		try
		{
			reader = new BufferedReader(new FileReader(config));
			// The existing map is reused on reload, so sections no longer in the file stay, while
			// each header read replaces its section with an empty one.
			if(global==null) global=new TreeMap<String, IField>();
			String sName=null;
			while (true)
			{
				String sLine = reader.readLine();
				if (sLine == null)
				{
					reader.close();
					break;
				}
				sLine=trim(sLine);  //去左右空格
				if(sLine.startsWith(SYM_COMMENT) || sLine.trim().equals("")) //注释行、空行不处理
					continue;
				int index=sLine.indexOf(SYM_COMMENT); //分两种情况：保存注释，不保存注释
				//同一个Key后面的内容也算成注释，不单独作处理
				if(!isComment && index!=0) //且不是一行全是注释，且部分为注释才需要处理
				{
					if(index!=-1)
					{
						sLine=trim(sLine.substring(0,index));
					}
				}
				// "[db]" becomes section "db"; a repeated header discards the entries read under
				// the earlier one.
				if(sLine.startsWith(SYM_FIELD_BEGIN) && sLine.endsWith(SYM_FIELD_END))
				{
					sName=sLine.substring(1,sLine.length()-1);
					global.put(sName, new FieldImp(sName));
				}
				else
				{
					if(sName==null)
					{
						sName=SYM_DEF_FIELD;
						global.put(SYM_DEF_FIELD, new FieldImp(SYM_DEF_FIELD));
					}
					// Splitting at the first "=" keeps later ones in the value: "url=a=b" gives
					// value "a=b"; lines with no "=" are ignored.
					int idx=sLine.indexOf(SYM_SPLIT);
					if(idx==-1) continue;
					/**
					 * Key
					 */
					String sKey=sLine.substring(0,idx);
					sKey=trim(sKey);
					/**
					 * 值
					 */
					String sValue=sLine.substring(idx+1);
					sValue=trim(sValue);
					// Only keys read earlier can resolve: "home=/opt" followed by "dir=${home}"
					// gives "/opt", while an unknown name gives "".
					if(sValue.startsWith("${") && sValue.endsWith("}"))
						sValue=getExpValue(sValue);
					IField field=global.get(sName);
					if(field==null) setProperty(SYM_DEF_FIELD, sKey, sValue);
					field.setParam(sKey, sValue);
				}
			}
		}
		catch (Exception e)
		{
			// A read error is only printed; the map keeps whatever was parsed before it.
			e.printStackTrace();
		}
		finally
		{
			if(reader!=null)
			{
				try
				{
					reader.close();
					reader=null;
				}
				catch (IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return global;
	}
	
	public String getProperty(String field,String key)
	{
		/**
		 * 判断是否同步修改，如果需要修改，则重新读一次文件
		 */
		if(isSyn || global==null) global=LoadCfg(config);
		IField mField=global.get(field);
		// A missing section or key yields "" rather than null.
		if(mField==null) return "";
		String value=mField.getParam(key);
		if(value==null) return "";
		//所有的变量值不作任何转换
		return value;
	}
	
	private void setProperty(String field,String key,String value)
	{
		IField fieldobj=getField(field);
		// Does nothing when the section is absent or still empty.
		if(fieldobj==null||fieldobj.getFieldSize()==0) return;
		fieldobj.setParam(key, value);
	}
	
	private String getExpValue(String sExp)
	{
		String sIndex="";
		if(sExp.startsWith("${") && sExp.endsWith("}"))
		{
			// Takes the text between "${" and the first "}", so "${a}" looks up key "a".
			int begin=sExp.indexOf("${")+2;
			int end=sExp.indexOf("}");
			sIndex=sExp.substring(begin,end);
		}
		return getValueByGloble(sIndex);
	}
	
	/**
	 * Scans sections in sorted name order and returns the value from the first one holding the
	 * key; if [a] and [b] both define "port", [a]'s value wins, and "" means none.
	 */
	public String getValueByGloble(String key)
	{
		Iterator<String> it=global.keySet().iterator();
		while(it.hasNext())
		{
			String sKey=it.next();
			IField field=global.get(sKey);
			Iterator<String> index=field.getKeySet().iterator();
			while(index.hasNext())
			{
				String sIndex=index.next();
				sIndex=trim(sIndex);
				if(sIndex.equals(key))
					return field.getParam(key);
			}
		}
		return "";
	}
	
	public IField getField(String field)
	{
		return global.get(field);
	}
	
	
	public void close() throws Exception
	{
		config=null;
		if(global!=null)
		{
			global.clear();
			global=null;
		}
		// Lets the next createConfig build a fresh instance.
		myobj=null;
	}
	
	public Map<String,IField> getGlobal()
	{
		return global;
	}
	
	private String trim(String value)
	{
		return value==null?"":value.trim();
	}
	
	
	/******************************************************************
	 * IConfig接口实现
	 */
	@Override
	public int getFieldCount() {
		// Counts sections, including SYSTEM when lines appeared before any header.
		return getGlobal().size();
	}

	@Override
	public String getParam(String field, String key) {
		return getProperty(field, key);
	}

	@Override
	public String getParam(String command) {
		// "App:Invoke" splits at the first ":" into section "App" and key "Invoke"; with no colon
		// the key is searched across all sections.
		int index = command.indexOf(":");
		String value = "";
		if (index != -1) {
			String field = command.substring(0, index);
			String key = command.substring(index + 1);
			value = getProperty(field, key);
		}
		else
			value = getValueByGloble(command);
		return value;
	}

	@Override
	public int getConfigType() throws Exception {
		return IConfig.FILE_TYPE_INI;
	}
	
	public static void main(String[] args)
	{
		try
		{
			// The path is resolved against the process working directory.
			File file=new File("./config.ini");
			ConfigIniImp cfg=new ConfigIniImp(file);
			testPrintCfg(cfg);
			testGetValue(cfg);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void testGetValue(ConfigIniImp cfg)
	{
		String key="CsGmtSvr";
		String val="CLIPORT";
		String command=key+":"+val;
		// Queries the same section and key in both forms, so both lines should print the same
		// value.
		System.out.println("["+command+"]["+cfg.getParam(command)+"]");
		System.out.println("["+key+"]["+val+"]["+cfg.getParam(key,val)+"]");
		System.out.println("["+cfg.getFieldCount()+"]");
	}
	
	public static void testPrintCfg(ConfigIniImp cfg)
	{
		try
		{
			Map<String,IField> fields=cfg.global;
			Iterator<String> it=fields.keySet().iterator();
			while(it.hasNext())
			{
				String fieldName=it.next();
				System.out.println("["+fieldName+"]");
				IField field=cfg.getField(fieldName);
				Iterator<String> index=field.getKeySet().iterator();
				while(index.hasNext())
				{
					String sVar=index.next();
					System.out.println("\t["+sVar+"]["+cfg.getProperty(fieldName,sVar)+"]");
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
