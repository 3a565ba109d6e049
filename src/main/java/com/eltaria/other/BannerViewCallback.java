/*
 * Couples banner view events to rotation: a started download or a click stops the automatic
 * switching, and a pause schedules it again after the refresh interval.
 */
package com.eltaria.other;

import com.eltaria.OfferBanner;
import com.eltaria.activity.BannerViewListener;

public class BannerViewCallback implements BannerViewListener {
    final OfferBanner banner;

    public BannerViewCallback(OfferBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onDownloading() {
        banner.stopPlay();
    }

    /**
     * A click holds the banner on the app it shows.
     */
    @Override
    public void onBannerClick() {
        banner.stopPlay();
    }

    @Override
    public void onPaused() {
        banner.playDelayed(banner.mRefreshInterval);
    }
}
