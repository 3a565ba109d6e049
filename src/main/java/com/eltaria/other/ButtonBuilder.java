package com.eltaria.other;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Builds a Button step by step; each setter returns the builder.
 */
public class ButtonBuilder {
	private final Context context;
	private final Button button;

	public ButtonBuilder(Context context) {
		this.context = context;
		button = new Button(context);
	}

	public ButtonBuilder setLayoutParams(ViewGroup.LayoutParams params) {
		button.setLayoutParams(params);
		return this;
	}

	public ButtonBuilder setBackgroundImages(String normal, String click) {
		ResourceLoader.setButtonBackground(context, button, normal, click);
		return this;
	}

	public ButtonBuilder setStateImages(String normal, String click) {
		return setBackgroundImages(normal, click);
	}

	public ButtonBuilder setText(String text) {
		button.setText(text);
		return this;
	}

	public ButtonBuilder setTextColor(int color) {
		button.setTextColor(color);
		return this;
	}

	public ButtonBuilder setTextSize(float size) {
		button.setTextSize(size);
		return this;
	}

	public ButtonBuilder setGravity(int gravity) {
		button.setGravity(gravity);
		return this;
	}

	public ButtonBuilder setEnabled(boolean enabled) {
		button.setEnabled(enabled);
		return this;
	}

	public Button build() {
		return button;
	}
}
