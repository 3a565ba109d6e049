package com.calrovio.call.ads;

import android.content.Context;
import android.os.Environment;

/**
 * Where the ad server and the local ad files are.
 */
public final class StoragePaths {
	private static final String SERVER = "http://immob.example";
	/** Framework files: conf.data. */
	public static String fwPath = SERVER + "/fw/";
	/** Ad requests: answers the ad page. */
	public static String apiPath = SERVER + "/api";
	/** Click and download reports. */
	public static String statPath = SERVER + "/stat";
	/** Ad material: pictures, media and the advertised apps. */
	public static String advtPath = SERVER + "/advt/";
	/** Local root: the files of an ad unit lie in rootDir + package + "/immob" + adUnitId + "/". */
	public static String rootDir = "/data/data/";

	private StoragePaths() {
	}

	/** Where the advertised apps are saved: shared storage, so that the installer can read them. */
	public static String downloadDir() {
		return Environment.getExternalStorageDirectory().getPath() + "/immob/download";
	}

	static void init(Context context) {
		rootDir = context.getFilesDir().getParentFile().getParent() + "/";
	}
}
