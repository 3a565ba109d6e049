package com.eltaria.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eltaria.other.DensityUtils;
import com.eltaria.other.ResourceLoader;
import com.eltaria.other.ShowMenuClickListener;

/**
 * The menu button of the offer wall's top bar, with a badge that counts unfinished downloads.
 */
public class ShowMenuLayout extends FrameLayout {
	private final Button button;
	private final TextView badge;

	public ShowMenuLayout(Context context) {
		super(context);
		button = new Button(context);
		button.setBackgroundDrawable(ResourceLoader.createSelector(context, "dianjin_menu_click.png", "dianjin_menu.png"));
		button.setOnClickListener(new ShowMenuClickListener(this));
		int size = DensityUtils.dip2px(context, 31);
		addView(button, new LayoutParams(size, size, Gravity.CENTER_VERTICAL | Gravity.LEFT));
		badge = new TextView(context);
		badge.setTextColor(Color.WHITE);
		badge.setTextSize(10);
		badge.setGravity(Gravity.CENTER);
		badge.setBackgroundColor(Color.RED);
		int badgeSize = DensityUtils.dip2px(context, 16);
		addView(badge, new LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.RIGHT));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		button.setEnabled(enabled);
	}

	public void setText(String text) {
		badge.setText(text);
	}

	public void showBadge() {
		badge.setVisibility(View.VISIBLE);
	}

	public void hideBadge() {
		badge.setVisibility(View.GONE);
	}

	public void showCount() {
		showBadge();
	}

	public void hideCount() {
		hideBadge();
	}
}
