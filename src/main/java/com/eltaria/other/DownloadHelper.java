/*
 * Static download helpers: they map a URL to an .apk path, start callDownloadService with numbered
 * commands, and keep per-URL state in the download_share preferences. State uses three keys per
 * URL: url + _key_url holds the status (downloading, waiting or pause), url + _key_file_name the
 * file name, and url + _progress a progress string. initDownloadDirs must run after
 * HostAppConfig.appPackageName is set, because the download directory, the service action and the
 * receiver action are all built from it.
 */
package com.eltaria.other;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.appdownload.callDownloadService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadHelper {

    /**
     * Computed once at class load, with a trailing separator so names can be appended directly.
     */
    protected static final String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    /**
     * Depends on HostAppConfig.appPackageName. initDownloadDirs recomputes it from the current value.
     */
    protected static String downloadDir = (baseDir + HostAppConfig.appPackageName + File.separator + "download");
    /**
     * URL of the running download; pauseDownloads reads it to mark that download paused, then
     * clears it.
     */
    public static String lastDownloadUrl = "";

    public static String fileNameFor(String url) {
        // Example: any URL gives its String.hashCode plus .apk, which begins with a minus sign
        // when the hash is negative; null or empty gives null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.hashCode() + ".apk";
    }

    public static void initDownloadDirs() {
        downloadDir = (baseDir + HostAppConfig.appPackageName + File.separator + "download");
        callDownloadService.ACTION = HostAppConfig.appPackageName;
        DownloadReceiver.ACTION = (HostAppConfig.appPackageName + ".downloader");
        // The list data is loaded on a separate thread by DownloadInitRunnable, so it may not be
        // ready when this method returns.
        new Thread(new DownloadInitRunnable()).start();
    }

    public static void pauseDownloads(Context context) {
        // Sends the pause-all command (7) when a download runs; the in-memory state below is reset
        // only if lastDownloadUrl is also set, and the manager is saved in every case.
        if (AppDownloader.downloading) {
            sendDownloadCommand(context, 7, null, null);
        }
        if (AppDownloader.downloading && !TextUtils.isEmpty(lastDownloadUrl)) {
            AppInfo bean = DownloadManager.getInstance().getDownloadBeanByUrl(lastDownloadUrl);
            if (bean != null) {
                bean.setAppInstallState(AppInstallState.APP_DOWNLOAD_PAUSE);
            }
            AppDownloader.downloading = false;
            lastDownloadUrl = "";
        }
        DownloadManager.getInstance().save();
    }

    private static void sendDownloadCommand(Context context, int downloadType, String url) {
        sendDownloadCommand(context, downloadType, url, null);
    }

    /**
     * Starts the download service with a type code: 3 pause, 4 delete, 5 continue, 6 add with a
     * name, 7 pause all. The url and name extras are added only when non-null.
     */
    private static void sendDownloadCommand(Context context, int downloadType, String url, String name) {
        Logger.log("DownloadManager", "executeDownloadCommand called.");
        Intent intent = new Intent(callDownloadService.ACTION);
        intent.setClass(context, callDownloadService.class);
        if (url != null) {
            intent.putExtra("file_url", url);
        }
        if (name != null) {
            intent.putExtra("file_name", name);
        }
        intent.putExtra("type", downloadType);
        context.startService(intent);
    }

    public static void startDownload(Context context, String url) {
        sendDownloadCommand(context, 5, url, null);
    }

    public static void startNamedDownload(Context context, String url, String name) {
        sendDownloadCommand(context, 6, url, name);
    }

    private static void saveDownloadState(Context context, String url, String name, String status) {
        PrefsHelper helper = PrefsHelper.getInstance(context, "download_share");
        helper.putString(url + "_key_url", status);
        helper.putString(url + "_key_file_name", name);
        // Starting a download drops any saved progress so an old value is not read back for the
        // new run.
        if ("downloading".equalsIgnoreCase(status)) {
            helper.remove(url + "_progress");
        }
        helper.commit();
    }

    public static String getDownloadDir(Context context) {
        // Without external storage, files go to the app's internal directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return downloadDir;
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static void pauseDownload(Context context, String url) {
        sendDownloadCommand(context, 3, url, null);
    }

    protected static void saveDownloading(Context context, String url, String name) {
        saveDownloadState(context, url, name, "downloading");
    }

    protected static List loadSavedDownloads(Context context) {
        List downloads = new ArrayList();
        // Builds one entry for each key ending in _key_url; the file name is null when its key is
        // missing.
        Map all = PrefsHelper.getInstance(context, "download_share").getAll();
        for (Object entry : all.entrySet()) {
            String key = (String) ((Map.Entry) entry).getKey();
            if (key.endsWith("_key_url")) {
                String url = key.replace("_key_url", "");
                String name = (String) all.get(url + "_key_file_name");
                downloads.add(new DownloadEntry(url, name));
            }
        }
        return downloads;
    }

    public static void deleteDownload(Context context, String url) {
        sendDownloadCommand(context, 4, url, null);
    }

    protected static void saveWaiting(Context context, String url, String name) {
        saveDownloadState(context, url, name, "waiting");
    }

    public static String getDownloadPath(Context context, String url) {
        // Example: with storage mounted this gives downloadDir + separator + the hash-based name;
        // an empty or null URL gives an empty string.
        if (!TextUtils.isEmpty(url)) {
            return getDownloadDir(context) + File.separator + fileNameFor(url);
        }
        return "";
    }

    protected static void savePaused(Context context, String url, String p) {
        PrefsHelper helper = PrefsHelper.getInstance(context, "download_share");
        // Marks the URL paused and stores its progress; the file name key is left as it was.
        helper.putString(url + "_progress", p);
        helper.putString(url + "_key_url", "pause");
        helper.commit();
    }

    public static String getSavedProgress(Context context, String url) {
        // An empty string means no progress is saved.
        return PrefsHelper.getInstance(context, "download_share").getString(url + "_progress", "");
    }

    public static String getSavedUrl(Context context, String name) {
        // Returns the status saved under that key, such as pause, or an empty string when none is
        // saved.
        return PrefsHelper.getInstance(context, "download_share").getString(name + "_key_url", "");
    }

    protected static void clearDownloadState(Context context, String url) {
        PrefsHelper helper = PrefsHelper.getInstance(context, "download_share");
        helper.remove(url + "_key_url");
        helper.remove(url + "_key_file_name");
        helper.remove(url + "_progress");
        helper.commit();
    }
}
