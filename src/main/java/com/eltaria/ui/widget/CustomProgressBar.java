package com.eltaria.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.eltaria.DianJinPlatform;
import com.eltaria.activity.BarColor;
import com.eltaria.other.ResourceLoader;

/**
 * A flat bar filled from the left in the colour of its scheme; progress runs from 0 to 100.
 */
public class CustomProgressBar extends View {
	private final Paint paint = new Paint();
	private final int color;
	protected float progress;

	public CustomProgressBar(Context context, BarColor barColor) {
		super(context);
		color = ResourceLoader.getTheme(DianJinPlatform.OfferWallStyle.valueOf(barColor.name())).getThemeColor();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.LTGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(color);
		canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), paint);
	}
}
