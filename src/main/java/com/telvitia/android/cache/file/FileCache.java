/*
 * Lazily builds a single BaseFileCache backed by DiskCache's external store, which falls back to
 * the cache-dir store when free space is short. getInstance is not synchronized. On failure it
 * returns null and retries on the next call.
 */
package com.telvitia.android.cache.file;

import android.content.Context;

import com.telvitia.android.cache.disk.DiskCache;
import com.telvitia.android.common.storage.DiskStore;
import com.telvitia.android.store.file.base.BaseFileCache;

import java.io.IOException;

public class FileCache extends BaseFileCache {
	
	private static FileCache mInstance;
	
	private FileCache(Context context, DiskStore diskCache) throws IOException {
		super(context, diskCache);
	}

	public static FileCache getInstance(Context context) {
        try {
            if (mInstance == null) {
                // The singleton keeps the application context, so it holds no reference to the
                // caller's shorter-lived context.
                Context appContext = context.getApplicationContext();
                mInstance = new FileCache(appContext, DiskCache.getExternalCache(appContext, 1));
            }
        } catch (Throwable throwable) {
        }
        return mInstance;
	}

}
