/*
 * Helpers for APK file names and the external storage path.
 */
package com.eltaria.other;

import android.os.Environment;

public class StorageUtils
{
	public static String getApkFileName(String apkFile)
	{
		String apkName =null;
		// "/sdcard/dl/Game.APK" gives "Game.APK"; with no slash lastIndexOf is -1, so the whole
		// string returns; other extensions give null.
		if (apkFile.toLowerCase().endsWith(".apk")) {
			apkName = apkFile.substring(apkFile.lastIndexOf("/")+1, apkFile.length());
		}
		
		return apkName;
	}
	public static boolean isExternalStorageMounted(){
		String mounted = Environment.getExternalStorageState();
		return mounted.equals(Environment.MEDIA_MOUNTED);
	}
	
	public static String getExternalStoragePath(){
		String externalStoragePath=null;
		// Null unless the state is MEDIA_MOUNTED.
		if (isExternalStorageMounted()) {
			externalStoragePath=Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return externalStoragePath;
		
	}
}
