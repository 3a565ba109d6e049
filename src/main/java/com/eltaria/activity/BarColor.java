package com.eltaria.activity;

/**
 * Colours for CustomProgressBar. DownloadBar falls back to BLUE when none is given.
 */
public enum BarColor {
	/**
	 * BLUE(蓝色)
	 */
	BLUE,
	/**
	 * BROWN(棕色)
	 */
	BROWN,
	/**
	 * PINK(粉色)
	 */
	PINK,
	/**
	 * ORANGE(橙色)
	 */
	ORANGE,
}
