/*
 * Drives banner rotation: each message moves the banner to the next app in the DownloadQueue list
 * for its request type and schedules the next message. Installed apps are passed over by retrying
 * at once; at the end of the list it either requests more apps and stops, or resets the index.
 */
package com.eltaria.other;

import android.os.Handler;
import android.os.Message;

import com.eltaria.OfferBanner;
import com.eltaria.activity.BannerView;
import com.eltaria.appdownload.DownloadReceiver;

public class BannerRotateHandler extends Handler {
    final OfferBanner banner;

    public BannerRotateHandler(OfferBanner banner) {
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Example: with 3 apps and mPlayingIndex 1, 2 < 3 shows the next app; at index 2, 3 < 3
        // fails and the end-of-list branches run.
        if (banner.mPlayingIndex + 1 < DownloadQueue.getList(banner.mRequestType).size()) {
            AppInfo ad = banner.getAppBean(banner.mRequestType);
            banner.mPlayingIndex++;
            // installed apps are skipped; the next one is tried right away
            if (!AppUtil.isPackageInstalled(banner.getContext(), ad.getPackageName())) {
                DownloadReceiver.getInstance().unregisterViewsByKey(banner.getContext().getClass().getName());
                BannerView adView = (BannerView) banner.mBannersSwitcher.getNextView();
                adView.setBannerInfo(ad, banner.mBannerConfig);
                banner.registerShowView(adView);
                banner.mBannersSwitcher.showNext();
                banner.playDelayed(banner.mRefreshInterval);
                return;
            }
        } else if (DownloadQueue.canAdd(banner.mRequestType) || !DownloadQueue.hasLimit(banner.mRequestType)) {
            banner.requestAppInfo();
            banner.stopPlay();
            return;
        } else {
            // No more apps may be fetched, so the index goes back to 0 and the next message runs
            // at once.
            banner.mPlayingIndex = 0;
        }
        banner.playDelayed(0);
    }
}
