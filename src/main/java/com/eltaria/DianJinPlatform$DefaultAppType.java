package com.eltaria;

/** 默认应用显示类别 */
public enum DianJinPlatform$DefaultAppType {
	/**
	 * Sent by ordinal in showOfferWall, so constant order matters.
	 */
	APPLICATION,
	GAME
}
