package com.eltaria;

public enum DianJinPlatform$Oriention {
	/**
	 * Sent to the offer wall by ordinal; keep this order stable.
	 */
	LANDSCAPE, // 横屏全屏
	PORTRAIT, 	// 竖屏全屏
	SENSOR 	//传感器控制横竖屏全屏
}
