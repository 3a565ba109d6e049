/*
 * Lazily created single shared instance holding the user name and the unit labels shown for counts
 * and coins.
 */
package com.eltaria.other;

public class AppSettings {
	private static AppSettings instance;

	private AppSettings() {
	}

	public static AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings();
		}
		return instance;
	}

	public String userName;
	/**
	 * 单位
	 */
	public String unitSingle = "个";
	/**
	 * 单位 软妹比例
	 */
	public String unitCoin ="M币";
}
