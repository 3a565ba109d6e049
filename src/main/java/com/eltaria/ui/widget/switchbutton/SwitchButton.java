package com.eltaria.ui.widget.switchbutton;

import android.content.Context;
import android.widget.ToggleButton;

/**
 * An on/off switch for the menu's settings.
 */
public class SwitchButton extends ToggleButton {
	public SwitchButton(Context context) {
		super(context);
		setTextOn("开");
		setTextOff("关");
		setChecked(false);
	}
}
