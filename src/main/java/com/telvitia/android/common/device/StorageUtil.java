package com.telvitia.android.common.device;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** State of the external storage. */
public final class StorageUtil {
	public static boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Whether the external storage is there and has bytes free. */
	public static boolean hasFreeSpace(Context context, long bytes) {
		return isExternalStorageAvailable()
				&& new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes() >= bytes;
	}
}
