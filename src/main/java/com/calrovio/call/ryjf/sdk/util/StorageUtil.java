package com.calrovio.call.ryjf.sdk.util;

import android.os.Environment;

public final class StorageUtil {

	private StorageUtil() {
	}

	public static Boolean hasExternalStorage() {
		return Boolean.valueOf(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()));
	}
}
