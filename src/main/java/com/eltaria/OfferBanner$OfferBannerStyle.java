package com.eltaria;

/**
 * 广告条背景风格
 */
public enum OfferBanner$OfferBannerStyle {
	BLUE,
	BROWN,
	ORANGE,
	PINK
}
