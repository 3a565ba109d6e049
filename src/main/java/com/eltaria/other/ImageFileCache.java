/*
 * Stores bitmaps as PNG files named by an MD5 hash of the image path, under dianjin/imgCache on
 * external storage when it is mounted, else under the app's cache directory. Construction trims
 * old files first; put writes only when space allows, and loadBitmap reads files back and deletes
 * any that no longer decode.
 */
package com.eltaria.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

public class ImageFileCache {
    private Context context;
    private int megabyte = 1048576;

    public ImageFileCache(Context context2) {
        context = context2;
        trimCache(getCacheDirectory());
    }

    private int availableMegabytes() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Always measures external storage, even when the cache lives internally; free bytes over
        // a megabyte, truncated: 2,500 blocks of 4,096 bytes is 10,240,000 bytes, which gives 9.
        return (int) ((((double) stat.getAvailableBlocks()) * ((double) stat.getBlockSize())) / ((double) megabyte));
    }

    /**
     * The name is the MD5 hex digest of the whole path, so ".../a/icon.png" and ".../b/icon.png"
     * get different files.
     */
    private String fileNameFor(String imagePath) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(imagePath.getBytes("UTF-8"));
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so names can
            // be shorter than 32 hex digits but stay the same for a given path.
            return new BigInteger(1, digest).toString(16) + ".macache";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // Deletes the oldest cache files when the cache exceeds 10 MB or free space drops below 10 MB.
    private boolean trimCache(String path) {
        File dir = new File(path);
        int size = 0;
        File[] files = dir.listFiles();
        // With no listing, an empty directory or unmounted external storage, nothing is trimmed
        // and the result is true.
        if (files != null && files.length > 0 && isSdCardMounted()) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().contains(".macache")) {
                    // Only names containing .macache count toward the total; other files in the
                    // directory are ignored.
                    size = (int) (((long) size) + files[i].length());
                }
            }
            if (size > megabyte * 10 || 10 > availableMegabytes()) {
                // Forty percent of all listed files plus one, truncated: 10 files give 1 + 4.0 =
                // 5, so the five oldest are considered.
                int removeFactor = (int) (1.0d + (0.4d * ((double) files.length)));
                Arrays.sort(files, new FileModifiedComparator(this));
                for (int i2 = 0; i2 < removeFactor; i2++) {
                    // Entries in that oldest range that are not cache files are skipped but still
                    // use up a slot.
                    if (files[i2].getName().contains(".macache")) {
                        files[i2].delete();
                    }
                }
            }
            // Reports false when free space is still 10 MB or less after deleting.
            if (availableMegabytes() <= 10) {
                return false;
            }
            return true;
        }
        return true;
    }

    private String getRootDirectory() {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    private void saveBitmap(Bitmap bitmap, String imagePath) {
        String filename = fileNameFor(imagePath);
        String dirPathName = getCacheDirectory();
        File dir = new File(dirPathName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirPathName + "/" + filename);
        Logger.debug("file1", "file path" + file.getAbsolutePath());
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            OutputStream outStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect; errors below are only
            // logged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (FileNotFoundException e) {
            Logger.error("ImageFileCache", "FileNotFoundException");
        } catch (IOException e2) {
            Logger.error("ImageFileCache", "IOException");
        }
    }

    public Bitmap loadBitmap(String imagePath) {
        String bitmapFile = getCacheDirectory() + "/" + fileNameFor(imagePath);
        File file = new File(bitmapFile);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile);
            // An unreadable file is removed so a later put can rewrite it, and the call reports a
            // miss.
            if (bitmap == null) {
                file.delete();
                return null;
            }
            FileUtils.touchFile(bitmapFile);
            return bitmap;
        }
        return null;
    }

    public void put(Bitmap bitmap, String url) {
        // Without a mounted card the write goes to internal storage with no free-space check; with
        // one, more than 10 MB must be free.
        if (bitmap != null && (!isSdCardMounted() || 10 < availableMegabytes())) {
            saveBitmap(bitmap, url);
        }
    }

    public String getCacheDirectory() {
        // An empty root means no card is mounted, which selects the context cache directory.
        if (getRootDirectory().equals("")) {
            return this.context.getCacheDir() + "/dianjin/imgCache";
        }
        return getRootDirectory() + "/dianjin/imgCache";
    }
}
