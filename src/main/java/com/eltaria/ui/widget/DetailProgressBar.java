package com.eltaria.ui.widget;

import android.content.Context;

import com.eltaria.activity.BarColor;
import com.eltaria.other.ProgressUpdater;

/**
 * The detail screen's bar; progress may come from any thread, the redraw runs on the view's.
 */
public class DetailProgressBar extends CustomProgressBar {
	public DetailProgressBar(Context context, BarColor barColor) {
		super(context, barColor);
	}

	@Override
	public void setProgress(float progress) {
		this.progress = progress;
		post(new ProgressUpdater(this));
	}

	public static void refreshBar(DetailProgressBar bar) {
		bar.invalidate();
	}
}
