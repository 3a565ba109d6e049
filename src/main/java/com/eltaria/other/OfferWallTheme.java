/*
 * Holds the image file names and accent color used to draw an offer wall, in one of four color
 * presets. applyStyle picks a preset, whose private method fills every field through the public
 * setters, and the getters then hand those values to callers. Single setters can change a value
 * after a preset, but calling applyStyle again overwrites all of them. Until a preset or setter
 * runs, each String field is null and the color is 0.
 */
package com.eltaria.other;

import android.graphics.Color;

import com.eltaria.DianJinPlatform;

public class OfferWallTheme {
	/**
	 * All String fields hold image file names; names ending in .9.png follow Android's nine-patch
	 * convention for stretchable images.
	 */
	private String buttonPressImage;
	private String buttonImage;
	private String navbarImage;
	private String downloadButtonImage;
	private String downloadButtonPressImage;
	private String indicatorImage;
	private String buttonBackground;
	private String buttonBackgroundPress;
	private String buttonDisabledBackground;
	private String buttonBackgroundClick;
	private String commonButtonImage;
	private String commonButtonPressImage;
	private String commonButtonBackground;
	private String commonButtonPressBackground;
	private String installButtonImage;
	private String bigButtonBackground;
	private String bigButtonBackgroundPress;
	private String bigButtonDisabledBackground;
	private String appDetailImage;
	private String appDetailPressImage;
	/**
	 * Each preset stores a pattern with one %s slot: String.format(getProgressStateFormat(), 3) on
	 * the blue pattern gives dianjin_blue_progress_state3.png.
	 */
	private String progressStateFormat;
	/**
	 * An ARGB int from Color.parseColor or Color.rgb; 0, the int default, means no preset has run
	 * and is fully transparent black.
	 */
	private int themeColor;

	/**
	 * 蓝色风格
	 */
	private void applyBlueTheme() {
		// Each of the four presets sets the same 22 fields, so switching presets replaces every
		// value and carries nothing over from the previous style.
		setNavbarImage("dianjin_navbar_blue.png");
		// Each setter only stores its argument, so the order of calls within a preset does not
		// matter.
		setButtonPressImage("dianjin_bt_blue.9.png");
		setButtonImage("dianjin_bt_blue_click.9.png");
		setDownloadButtonImage("dianjin_bt_download_manager_blue.png");
		setDownloadButtonPressImage("dianjin_bt_download_manager_blue_click.png");
		setIndicatorImage("dianjin_indicator_blue.png");
		setButtonBackground("dianjin_button_blue.9.png");
		setButtonBackgroundPress("dianjin_button_blue_click.9.png");
		// In every preset the disabled state reuses the normal background file.
		setButtonDisabledBackground("dianjin_button_blue.9.png");
		setButtonBackgroundClick("dianjin_button_blue_click.9.png");
		// Blue and pink share this install image; brown and orange set their own.
		setInstallButtonImage("dianjin_installed.9.png");

		setCommonButtonImage("dianjin_common_blue.9.png");
		setCommonButtonPressImage("dianjin_common_blue_press.9.png");
		setCommonButtonBackground("dianjin_common_blue.9.png");
		setCommonButtonPressBackground("dianjin_common_blue_press.9.png");
		// Big button backgrounds are plain .png files rather than nine-patch images in every
		// preset.
		setBigButtonBackground("big_button_background_blue.png");
		setBigButtonBackgroundPress("big_button_background_click_blue.png");
		// The disabled big button image and both app detail images are the same files in all four
		// presets.
		setBigButtonDisabledBackground("big_button_disenable_background.png");
		// parseColor gives a #rrggbb string full alpha, so this stores 0xFF1F91F8.
		setThemeColor(Color.parseColor("#1f91f8"));
		setAppDetailImage("dianjin_app_detail.9.png");
		setAppDetailPressImage("dianjin_app_detail_click.9.png");
		setProgressStateFormat("dianjin_blue_progress_state%s.png");
		

	}

	/**
	 * 褐色风格
	 */
	private void applyBrownTheme() {
		// Brown sets the same fields as blue with brown-named files; its theme color, parseColor
		// of #bc7e2c, is stored as 0xFFBC7E2C.
		setNavbarImage("dianjin_navbar_brown.png");
		setButtonPressImage("dianjin_bt_brown.9.png");
		setButtonImage("dianjin_bt_brown_click.9.png");
		setDownloadButtonImage("dianjin_bt_download_manager_brown.png");
		setDownloadButtonPressImage("dianjin_bt_download_manager_brown_click.png");
		setIndicatorImage("dianjin_indicator_brown.png");
		setButtonBackground("dianjin_button_brown.9.png");
		setButtonBackgroundPress("dianjin_button_brown_click.9.png");
		setButtonDisabledBackground("dianjin_button_brown.9.png");
		setButtonBackgroundClick("dianjin_button_brown_click.9.png");
		setInstallButtonImage("dianjin_common_bt_press.9.png");
		setCommonButtonImage("dianjin_common_brown.9.png");
		setCommonButtonPressImage("dianjin_common_brown_click.9.png");
		setCommonButtonBackground("dianjin_common_brown.9.png");
		setCommonButtonPressBackground("dianjin_common_brown_click.9.png");
		setBigButtonBackground("dianjin_big_button_background_brown.png");
		setBigButtonBackgroundPress("big_button_background_click_brown.png");
		setBigButtonDisabledBackground("big_button_disenable_background.png");
		setThemeColor(Color.parseColor("#bc7e2c"));
		setAppDetailImage("dianjin_app_detail.9.png");
		setAppDetailPressImage("dianjin_app_detail_click.9.png");
		setProgressStateFormat("dianjin_brown_progress_state%s.png");

	}

	/**
	 * 桔色风格
	 */
	private void applyOrangeTheme() {
		// The orange preset takes its install, common button and common background images from
		// orange_install files, where blue, brown and pink use common files named after their
		// color.
		setNavbarImage("dianjin_navbar_orange.png");
		setButtonPressImage("dianjin_bt_orange.9.png");
		setButtonImage("dianjin_bt_orange_click.9.png");
		setDownloadButtonImage("dianjin_bt_download_manager_orange.png");
		setDownloadButtonPressImage("dianjin_bt_download_manager_orange_click.png");
		setIndicatorImage("dianjin_indicator_green.png");
		setButtonBackground("dianjin_button_orange.9.png");
		setButtonBackgroundPress("dianjin_button_orange_click.9.png");
		setButtonDisabledBackground("dianjin_button_orange.9.png");
		setButtonBackgroundClick("dianjin_button_orange_click.9.png");
		setInstallButtonImage("dianjin_orange_install_disable.9.png");
		setCommonButtonImage("dianjin_orange_install_normal.9.png");
		setCommonButtonPressImage("dianjin_orange_install_press.9.png");
		setCommonButtonBackground("dianjin_orange_install_normal.png");
		setCommonButtonPressBackground("dianjin_orange_install_press.9.png");
		setBigButtonBackground("big_button_background_orange.png");
		setBigButtonBackgroundPress("big_button_background_click_orange.png");
		setBigButtonDisabledBackground("big_button_disenable_background.png");
		// Color.rgb also sets alpha to 0xFF, giving 0xFF74AF25, the same packed form that
		// parseColor yields in the other presets.
		setThemeColor(Color.rgb(0x74, 0xaf, 0x25));
		setAppDetailImage("dianjin_app_detail.9.png");
		setAppDetailPressImage("dianjin_app_detail_click.9.png");
		setProgressStateFormat("dianjin_orange_progress_state%s.png");

	}

	/**
	 * 粉色风格
	 */
	private void applyPinkTheme() {
		setNavbarImage("dianjin_navbar_pink.png");
		setButtonPressImage("dianjin_bt_pink.9.png");
		setButtonImage("dianjin_bt_pink_click.png");

		// The pink preset takes its download-manager and button background files from images named
		// rosy.
		setDownloadButtonImage("dianjin_bt_download_manager_rosy.png");
		setDownloadButtonPressImage("dianjin_bt_download_manager_rosy_click.png");
		setIndicatorImage("dianjin_indicator_pink.png");
		setButtonBackground("dianjin_button_rosy.9.png");
		setButtonBackgroundPress("dianjin_button_rosy_click.9.png");
		setButtonDisabledBackground("dianjin_button_rosy.9.png");
		setButtonBackgroundClick("dianjin_button_rosy_click.9.png");
		setInstallButtonImage("dianjin_installed.9.png");
		setCommonButtonImage("dianjin_common_pink.9.png");
		setCommonButtonPressImage("dianjin_common_pink_click.9.png");
		setCommonButtonBackground("dianjin_common_pink.9.png");
		setCommonButtonPressBackground("dianjin_common_pink_click.9.png");
		setBigButtonBackground("big_button_background_pink.png");
		setBigButtonBackgroundPress("big_button_background_click_pink.png");
		setBigButtonDisabledBackground("big_button_disenable_background.png");
		// parseColor stores 0xFFE45580 for pink.
		setThemeColor(Color.parseColor("#e45580"));
		setAppDetailImage("dianjin_app_detail.9.png");
		setAppDetailPressImage("dianjin_app_detail_click.9.png");
		setProgressStateFormat("dianjin_pink_progress_state%s.png");
	}

	/**
	 * Null until applyStyle runs with a listed style or setProgressStateFormat is called.
	 */
	public String getProgressStateFormat() {
		return progressStateFormat;
	}

	/**
	 * Public, so a caller can override a preset's color after applyStyle; a later applyStyle call
	 * replaces it again.
	 */
	public void setThemeColor(int color) {
		themeColor = color;
	}

	public void applyStyle(DianJinPlatform.OfferWallStyle style) {
		// Only BLUE, BROWN, ORANGE and PINK change anything; a constant without a case here skips
		// the switch and leaves the fields as they were, and a null style throws
		// NullPointerException because switching on an enum calls ordinal().
		switch (style) {
		case BLUE:
			applyBlueTheme();
			break;
		case BROWN:
			applyBrownTheme();
			break;
		case ORANGE:
			applyOrangeTheme();
			break;
		case PINK:
			applyPinkTheme();
			break;
		}

	}

	/**
	 * The pattern is stored unchecked; a value with no %s still formats, just without the state
	 * inserted.
	 */
	public void setProgressStateFormat(String format) {
		progressStateFormat = format;
	}

	/**
	 * Like every getter here it returns the stored value as is, null if no preset or setter has
	 * set it.
	 */
	public String getNavbarImage() {
		return navbarImage;
	}

	public void setNavbarImage(String navbarImage) {
		this.navbarImage = navbarImage;
	}

	public String getBigButtonBackgroundPress() {
		return bigButtonBackgroundPress;
	}

	public void setButtonImage(String buttonImage) {
		this.buttonImage = buttonImage;
	}

	public String getBigButtonBackground() {
		return bigButtonBackground;
	}

	public void setButtonPressImage(String buttonPressImage) {
		this.buttonPressImage = buttonPressImage;
	}

	public String getIndicatorImage() {
		return indicatorImage;
	}

	public void setDownloadButtonImage(String downloadButtonImage) {
		this.downloadButtonImage = downloadButtonImage;
	}

	/**
	 * Returns the packed ARGB int, usable directly with Android methods that take a color int,
	 * such as setTextColor.
	 */
	public int getThemeColor() {
		return themeColor;
	}

	public void setDownloadButtonPressImage(String downloadButtonPressImage) {
		this.downloadButtonPressImage = downloadButtonPressImage;
	}

	public String getButtonBackground() {
		return buttonBackground;
	}

	public void setIndicatorImage(String indicatorImage) {
		this.indicatorImage = indicatorImage;
	}

	public String getButtonBackgroundPress() {
		return buttonBackgroundPress;
	}

	public void setButtonBackground(String buttonBackground) {
		this.buttonBackground = buttonBackground;
	}

	public String getCommonButtonImage() {
		return commonButtonImage;
	}

	public void setButtonDisabledBackground(String buttonDisabledBackground) {
		this.buttonDisabledBackground = buttonDisabledBackground;
	}

	public String getCommonButtonPressImage() {
		return commonButtonPressImage;
	}

	public void setButtonBackgroundPress(String buttonBackgroundPress) {
		this.buttonBackgroundPress = buttonBackgroundPress;
	}

	public String getInstallButtonImage() {
		return installButtonImage;
	}

	public void setButtonBackgroundClick(String buttonBackgroundClick) {
		this.buttonBackgroundClick = buttonBackgroundClick;
	}

	public String getAppDetailImage() {
		return appDetailImage;
	}

	public void setCommonButtonImage(String commonButtonImage) {
		this.commonButtonImage = commonButtonImage;
	}

	public String getBigButtonDisabledBackground() {
		return bigButtonDisabledBackground;
	}

	public void setCommonButtonPressImage(String commonButtonPressImage) {
		this.commonButtonPressImage = commonButtonPressImage;
	}

	public String getAppDetailPressImage() {
		return appDetailPressImage;
	}

	public void setCommonButtonBackground(String commonButtonBackground) {
		this.commonButtonBackground = commonButtonBackground;
	}

	public void setCommonButtonPressBackground(String commonButtonPressBackground) {
		this.commonButtonPressBackground = commonButtonPressBackground;

	}

	public void setInstallButtonImage(String installButtonImage) {
		this.installButtonImage = installButtonImage;
	}

	public void setBigButtonBackground(String bigButtonBackground) {
		this.bigButtonBackground = bigButtonBackground;
	}

	public void setBigButtonBackgroundPress(String bigButtonBackgroundPress) {
		this.bigButtonBackgroundPress = bigButtonBackgroundPress;
	}

	public void setBigButtonDisabledBackground(String bigButtonDisabledBackground) {
		this.bigButtonDisabledBackground = bigButtonDisabledBackground;
	}

	public void setAppDetailImage(String appDetailImage) {
		this.appDetailImage = appDetailImage;
	}

	public void setAppDetailPressImage(String appDetailPressImage) {
		this.appDetailPressImage = appDetailPressImage;
	}
}
