/*
 * Navigation button for WebOfferDialog: a LinearLayout that centres one square ImageButton, whose
 * side is the dialog's iconSize in pixels and whose background is an image loaded from assets by
 * name. Layout weight 1 lets the buttons in one bar share its width equally. Clicks go to a
 * NavButtonListener given the button, dialog, image name and context.
 */
package com.eltaria.other;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * 导航按钮控件;
 */
class NavButton extends LinearLayout {
	final WebOfferDialog dialog;
	private ImageButton button;
	
	public NavButton(WebOfferDialog owner, Context context, String imgName) {
		super(context);
		dialog = owner;
		LinearLayout.LayoutParams naviButtonParams;
		button = new ImageButton(context);
		naviButtonParams = new LinearLayout.LayoutParams
				((int) dialog.iconSize, (int) dialog.iconSize);
		button.setLayoutParams(naviButtonParams);
		button.setBackgroundDrawable(dialog.loadAssetDrawable(imgName));
		button.setOnClickListener(new NavButtonListener(this, dialog, imgName, context));
		button.setLayoutParams(new LinearLayout.LayoutParams
				((int) dialog.iconSize, (int) dialog.iconSize));

		this.setLayoutParams(new LinearLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		this.setGravity(Gravity.CENTER);
		
		addView(button);
	}
	

	/**
	 * 设置图片
	 */
	public void setImage(String imgName) {
		// Swaps the icon; loadAssetDrawable returns null when the asset cannot be opened, which
		// leaves no background.
		button.setBackgroundDrawable(dialog.loadAssetDrawable(imgName));
	}
}
