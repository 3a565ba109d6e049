package com.eltaria;

/**
 * 设置插屏显示风格
 */
public enum DianJinPlatform$OfferWallStyle {
	/**
	 * Sent by ordinal in showOfferWall, so constant order matters.
	 */
	BLUE,
	BROWN,
	PINK,
	ORANGE
}
