/*
 * Restarts banner rotation after a banner list request ends: whatever the response code, the next
 * switch is scheduled one refresh interval later. The response must be an OfferListParser or null,
 * or the cast throws.
 */
package com.eltaria.other;

import com.eltaria.OfferBanner;
import com.eltaria.webservice.WebServiceListener;

public class BannerRefreshListener extends WebServiceListener {
    final OfferBanner banner;

    public BannerRefreshListener(OfferBanner banner) {
        this.banner = banner;
    }

    public void onBannersLoaded(int respCode, OfferListParser response) {
        banner.playDelayed(banner.mRefreshInterval);
    }

    @Override
    public void onResponse(int code, Object response) {
        onBannersLoaded(code, (OfferListParser) response);
    }
}
