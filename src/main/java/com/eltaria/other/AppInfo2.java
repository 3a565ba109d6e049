package com.eltaria.other;

public class AppInfo2 {

	public String title;
	public String url;
	public String filePath;
	public String packageName;
	public int versionCode;

	public int status;

}
