/*
 * Reacts to two broadcasts for one banner: a download broadcast, whose action is the host package
 * name, and the screen-unlock broadcast.
 */
package com.eltaria.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltaria.OfferBanner;

public class BannerBroadcastReceiver extends BroadcastReceiver {
    final OfferBanner banner;

    public BannerBroadcastReceiver(OfferBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A download broadcast always stops rotation; the download info is shown only when the
        // extra holds an AppInfo.
        if (HostAppConfig.appPackageName.equals(action)) {
            AppInfo app = (AppInfo) intent.getSerializableExtra("download");
            if (app != null) {
                banner.showDownLoadInfo(app);
            }
            banner.stopPlay();
        } else if ("android.intent.action.USER_PRESENT".equals(action) && banner.getVisibility() == 0 && !AppDownloader.downloading) {
            banner.playDelayed(banner.mRefreshInterval);
        }
    }
}
