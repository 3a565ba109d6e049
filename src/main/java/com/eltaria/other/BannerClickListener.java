/*
 * Forwards a click to the banner's listener callback first, then asks that same banner to download
 * its current app info.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.BannerView;

public class BannerClickListener implements View.OnClickListener {
	final BannerView bannerView;

	public BannerClickListener(BannerView bannerView) {
		super();
		this.bannerView = bannerView;
	}

	@Override
	public void onClick(View v) {
		this.bannerView.mBannerViewListener.onBannerClick();
		this.bannerView.downloadApp(this.bannerView.mAppInfo);
	}
}
