/*
 * Hands out four lazily created DiskStore singletons: two on the app's internal files and cache
 * folders with both limits set to -1, and two on a path under external storage with size and age
 * limits. Each external getter may return an internal store instead, based on a check picked by
 * `space`. With 1, it falls back when StorageUtil.hasFreeSpace reports false for a threshold. With
 * 0, it falls back when external storage is unavailable. Any other value skips the check.
 * Construction errors are swallowed and the field stays null, so the next call retries. None of
 * the getters are synchronized.
 */
package com.telvitia.android.cache.disk;

import android.content.Context;
import android.os.Environment;

import com.telvitia.android.common.codec.StringCodec;
import com.telvitia.android.common.device.StorageUtil;
import com.telvitia.android.common.storage.DiskStore;

import java.io.File;
import java.io.IOException;

public final class DiskCache extends DiskStore {

    private static DiskCache externalCache;
    private static DiskCache largeExternalCache;
    private static DiskCache cacheDirCache;
    private static DiskCache filesDirCache;

    private DiskCache(File cacheDir, long maxCacheDays, long maxDaysToExpires) throws IOException {
        super(cacheDir, maxCacheDays, maxDaysToExpires);
    }

    public static DiskCache getFilesDirCache(Context context) {
        if (filesDirCache == null) {
            try {
                File folder = context.getFilesDir();
                filesDirCache = new DiskCache(folder, -1, -1);
            } catch (Throwable throwable) {
                // nothing to do
            }
        }
        return filesDirCache;
    }

    public static DiskCache getLargeExternalCache(Context context, int space) {
        if (largeExternalCache == null) {
            try {
                File folder = buildExternalFile("");
                // 300 << 20 is 314,572,800. 5*24*60*60*1000L is 432,000,000, which is five days
                // counted in milliseconds.
                largeExternalCache = new DiskCache(folder, 300 << 20, 5 * 24 * 60 * 60 * 1000L);
            } catch (Throwable throwable) {
                // nothing to do
            }
        }
        // The fallback store is created on every call because the argument is evaluated before
        // selectCache runs. If the external store failed to build and the check passes, null is
        // returned. The threshold is 100 << 20, which is 104,857,600.
        return selectCache(context, largeExternalCache, getFilesDirCache(context), space, 100 << 20);
    }

    public static DiskCache getCacheDirCache(Context context) {
        if (cacheDirCache == null) {
            try {
                File folder = context.getCacheDir();
                cacheDirCache = new DiskCache(folder, -1, -1);
            } catch (Throwable throwable) {
                // nothing to do
            }
        }
        return cacheDirCache;
    }

    public static DiskCache getExternalCache(Context context, int space) {
        if (externalCache == null) {
            try {
                File folder = buildExternalFile("");
                // 30*24*60*60*1000 is 2,592,000,000, which is above the int maximum of
                // 2,147,483,647. The L suffix keeps the product from overflowing.
                externalCache = new DiskCache(folder, 100 << 20, 30 * 24 * 60 * 60 * 1000L);
            } catch (Throwable throwable) {
                // nothing to do
            }
        }
        // Falls back to the cache-dir store. The threshold is 10 << 20, which is 10,485,760.
        return selectCache(context, externalCache, getCacheDirCache(context), space, 10 << 20);
    }

    /**
     * Starts from primeCache and only swaps in backupCache when the selected check fails. If a
     * check itself throws, primeCache is still returned.
     */
    private static DiskCache selectCache(Context context, DiskCache primeCache, DiskCache backupCache, int check, long freeSpace) {
        DiskCache selectedCache = primeCache;
        try {
            switch (check) {
                case 1:
                    if (!StorageUtil.hasFreeSpace(context, freeSpace)) {
                        selectedCache = backupCache;
                    }
                    break;
                case 0:
                    if (!StorageUtil.isExternalStorageAvailable()) {
                        selectedCache = backupCache;
                    }
                    break;
                default:
                    break;
            }
        } catch (Throwable throwable) {
        }
        return selectedCache;
    }


    private static String getAppSubdir() {
        String subdir = "";
        try {
            // If decoding throws, the subdirectory stays an empty string.
            subdir = StringCodec.decode("", "");
        } catch (Throwable throwable) {
            // nothing to do
        }
        return subdir;
    }

    private static File buildExternalFile(String name) {
        File file = null;
        try {
            // The path joins the external storage root, the app subdirectory and the name. Any
            // exception, such as from Environment, makes this method return null.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "" + getAppSubdir() + "" + name;
            file = new File(path);
        } catch (Throwable throwable) {
            // nothing to do
        }
        return file;
    }

}
