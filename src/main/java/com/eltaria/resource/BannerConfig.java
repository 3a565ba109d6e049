package com.eltaria.resource;

import com.eltaria.OfferBanner;

/**
 * The colours and background style of an OfferBanner; the defaults are those its XML attributes
 * fall back to.
 */
public class BannerConfig {
	private int overlayColor = -9523752;
	private int backgroundColor = -15305807;
	private int nameColor = -1;
	private int detailColor = -154;
	private int rewardColor = -10040065;
	private OfferBanner.OfferBannerStyle bannerStyle = OfferBanner.OfferBannerStyle.BLUE;

	public void setOverlayColor(int color) {
		overlayColor = color;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setNameColor(int color) {
		nameColor = color;
	}

	public int getNameColor() {
		return nameColor;
	}

	public void setDetailColor(int color) {
		detailColor = color;
	}

	public void setRewardColor(int color) {
		rewardColor = color;
	}

	public int getRewardColor() {
		return rewardColor;
	}

	public void setBannerStyle(OfferBanner.OfferBannerStyle style) {
		bannerStyle = style;
	}

	public OfferBanner.OfferBannerStyle getBannerStyle() {
		return bannerStyle;
	}
}
