/*
 * Starts an app download only when no download is flagged as running and, if the Wi-Fi-only
 * setting is on, Wi-Fi is connected; otherwise it shows a toast. Both entry points record the app
 * id in the adapter, start the download and then broadcast the app.
 */
package com.eltaria.other;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AppDownloader {

    public static boolean downloading = false;

    /**
     * Unlike startDirectDownload, this also registers the app with the download manager and names
     * the download after the app.
     */
    public static void startDownload(Context context, AppInfo app) {
        if (!downloading) {
            NetworkInfoHelper helper = NetworkInfoHelper.getInstance(context);
            // Passes when Wi-Fi-only is off, or when it is on and Wi-Fi is connected.
            if (!helper.isWifiOnly() || NetworkUtils.isWifiConnected(context)) {
                OfferAppAdapter.selectedAppId = app.getId();
                DownloadManager.getInstance().addDownloadBean(app);
                DownloadHelper.startNamedDownload(context, app.getDownloadUrl(), app.getName());
                sendDownloadBroadcast(context, app);
            } else { // 仅允许在wifi下下载
                Toast.makeText(context, "当前仅允许在WIFI网络下下载", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "若要下载此应用，请先暂停下载中的应用！", Toast.LENGTH_SHORT).show();
        }
    }

    public static void startDirectDownload(Context context, AppInfo app) {
        if (!downloading) {
            NetworkInfoHelper helper = NetworkInfoHelper.getInstance(context);
            if (!helper.isWifiOnly() || NetworkUtils.isWifiConnected(context)) {
                OfferAppAdapter.selectedAppId = app.getId();
                DownloadHelper.startDownload(context, app.getDownloadUrl());
                sendDownloadBroadcast(context, app);
            } else { // 仅允许在wifi下下载
                Toast.makeText(context, "当前仅允许在WIFI网络下下载", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "若要下载此应用，请先暂停下载中的应用！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receivers match on the host package name as the action and read the app from the "download"
     * extra.
     */
    private static void sendDownloadBroadcast(Context context, AppInfo app) {
        Intent intent = new Intent();
        intent.putExtra("download", app);
        intent.setAction(HostAppConfig.appPackageName);
        context.sendBroadcast(intent);
    }
}
