/*
 * Builds the styled buttons for the offer wall screens. createButton picks a private factory by
 * button type. Each factory converts density-independent sizes to pixels, sets layout rules, and
 * passes text, colours and background images to a ButtonBuilder. Back-button image names per
 * colour style come from two static maps that are filled once. Every factory reads the static
 * context in DianJinPlatform, so that context must be set before any button is created.
 */
package com.eltaria.other;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltaria.DianJinPlatform;
import com.eltaria.DianJinPlatform.OfferWallStyle;

import java.util.HashMap;

public class OfferWallButtons {
	/**
	 * Pressed-state and normal-state image names keyed by colour style. Only the back button reads
	 * them, and a style with no entry gets null names.
	 */
	private static HashMap<OfferWallStyle, String> clickImages = new HashMap<>();
	private static HashMap<OfferWallStyle, String> normalImages = new HashMap<>();

	public enum ButtonType {
		BACK, MENU, INSTALL, APP_DETAIL, DOWNLOAD_EDIT
	}

	static {
		// The maps are declared above this block, so they already exist when it fills them. Moving
		// this block above their declarations would leave them null here.
		initImageMap();
	}

	private static Button createBackButton(OfferWallStyle style) {
		Logger.log("createBackButton", "createBackButton--DianJinPlatform.sContext=" + DianJinPlatform.sContext);
		ButtonBuilder builder = new ButtonBuilder(DianJinPlatform.sContext);
		// The button is 61x34 dp in pixels for the current density, vertically centred, with a 6
		// dp left margin.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.toPixels(DianJinPlatform.sContext, 61.0F),
				DensityUtils.toPixels(DianJinPlatform.sContext, 34.0F));
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.leftMargin = DensityUtils.toPixels(DianJinPlatform.sContext, 6.0F);
		builder.setLayoutParams(params).setBackgroundImages(normalImages.get(style), clickImages.get(style)).setText("返回").setTextColor(Color.WHITE)
				.setTextSize(14.0F).setGravity(Gravity.CENTER);
		return builder.build();
	}

	/**
	 * Every ButtonType constant has a case, so the null start value is always replaced by a
	 * factory's result. The style argument is not passed on for DOWNLOAD_EDIT.
	 */
	public static Button createButton(ButtonType btType, OfferWallStyle style) {
		Button bt = null;
		switch (btType) {
		case BACK:
			bt = createBackButton(style);
			break;
		case MENU:
			bt = createMenuButton(style);
			break;
		case INSTALL:
			bt = createInstallButton(style);
			break;
		case APP_DETAIL:
			bt = createAppDetailButton(style);
			break;
		case DOWNLOAD_EDIT:
			bt = createDownloadEditButton();
			break;
		}
		return bt;
	}

	private static void initImageMap() {
		clickImages.put(OfferWallStyle.ORANGE, "dianjin_bt_orange_click.9.png");
		normalImages.put(OfferWallStyle.ORANGE, "dianjin_bt_orange.9.png");
		clickImages.put(OfferWallStyle.BROWN, "dianjin_bt_brown_click.9.png");
		normalImages.put(OfferWallStyle.BROWN, "dianjin_bt_brown.9.png");
		clickImages.put(OfferWallStyle.BLUE, "dianjin_bt_blue_click.9.png");
		normalImages.put(OfferWallStyle.BLUE, "dianjin_bt_blue.9.png");
		clickImages.put(OfferWallStyle.PINK, "dianjin_bt_pink_click.9.png");
		normalImages.put(OfferWallStyle.PINK, "dianjin_bt_pink.9.png");
	}

	/**
	 * Right-aligned and the same 61x34 dp as the back button. It has text but no background
	 * images, and it takes no style.
	 */
	private static Button createDownloadEditButton() {
		int buttonWidth = DensityUtils.toPixels(DianJinPlatform.sContext, 61.0F);
		int buttonHeight = DensityUtils.toPixels(DianJinPlatform.sContext, 34.0F);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		params.rightMargin = DensityUtils.toPixels(DianJinPlatform.sContext, 6.0F);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		ButtonBuilder builder = new ButtonBuilder(DianJinPlatform.sContext);
		builder.setLayoutParams(params).setText("编辑").setTextSize(14.0F).setGravity(Gravity.CENTER).setTextColor(Color.WHITE);
		return builder.build();
	}

	/**
	 * A 28x24 dp image-only button with fixed menu images. The style parameter does not affect it.
	 */
	private static Button createMenuButton(OfferWallStyle style) {
		int buttonWidth = DensityUtils.toPixels(DianJinPlatform.sContext, 28.0F);
		int buttonHeight = DensityUtils.toPixels(DianJinPlatform.sContext, 24.0F);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.topMargin = DensityUtils.toPixels(DianJinPlatform.sContext, 9.0F);
		params.rightMargin = params.topMargin;
		ButtonBuilder builder = new ButtonBuilder(DianJinPlatform.sContext);
		builder.setLayoutParams(params).setStateImages("dianjin_menu.png", "dianjin_menu_click.png");
		return builder.build();
	}

	/**
	 * A right-aligned 66x33 dp button with an 8 dp right margin. It is created disabled, and no
	 * text or background image is set here.
	 */
	private static Button createInstallButton(OfferWallStyle style) {
		int buttonWidth = DensityUtils.toPixels(DianJinPlatform.sContext, 66.0F);
		int buttonHeight = DensityUtils.toPixels(DianJinPlatform.sContext, 33.0F);
		int margin = DensityUtils.toPixels(DianJinPlatform.sContext, 8.0F);
		// Wrapping a plain ViewGroup.LayoutParams copies only width and height into the
		// RelativeLayout params, before rules and margins are added.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(buttonWidth, buttonHeight));
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.setMargins(0, 0, margin, 0);
		ButtonBuilder builder = new ButtonBuilder(DianJinPlatform.sContext);
		builder.setLayoutParams(params).setGravity(Gravity.CENTER).setTextSize(12.0F).setEnabled(false).setTextColor(Color.WHITE);
		return builder.build();
	}

	/**
	 * Unlike the other factories, this one uses LinearLayout params. Its background images come
	 * from the style's theme through ResourceLoader, and it starts disabled with grey text
	 * (146,146,146).
	 */
	private static Button createAppDetailButton(OfferWallStyle style) {
		int buttonWidth = DensityUtils.toPixels(DianJinPlatform.sContext, 96.0F);
		int buttonHeight = DensityUtils.toPixels(DianJinPlatform.sContext, 34.0F);
		ButtonBuilder builder = new ButtonBuilder(DianJinPlatform.sContext);
		builder.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, buttonHeight)).setEnabled(false)
				.setTextColor(Color.rgb(146, 146, 146)).setTextSize(14.0F).setGravity(Gravity.CENTER)
				.setBackgroundImages(ResourceLoader.getTheme(style).getAppDetailImage(), ResourceLoader.getTheme(style).getAppDetailPressImage());
		return builder.build();
	}
}
