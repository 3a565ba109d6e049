package com.telvitia.android.push;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telvitia.android.common.system.Permissions;

public class FloatingWindow {
	
	private WindowManager.LayoutParams layoutParams;
	protected View contentView;
	protected WindowManager windowManager;
	protected LinearLayout container;
	private int gravity = Gravity.CENTER;
	private boolean shown = false;
	protected int windowFormat = PixelFormat.OPAQUE;
	private Context context;
	
	
	public FloatingWindow(Context paramContext, View contentView) {
		this.context = paramContext;
		this.contentView = contentView;
		setupView();
	}
	
    public void setupView() {
    	this.container = new LinearLayout(this.context);
		this.container.setBackgroundColor(Color.TRANSPARENT);
		this.windowManager = (WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE);
		this.layoutParams = new WindowManager.LayoutParams();
		this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		this.layoutParams.alpha = 1.0F;
		this.layoutParams.format = PixelFormat.TRANSPARENT;
		this.layoutParams.gravity = this.gravity;
		try {
			boolean alertEnable = Permissions.canDrawOverlays(this.context);
			if (alertEnable) {
				this.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			} else {
				this.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
		} catch (Throwable e) {
		}
		this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		this.container.addView(this.contentView);
	}
    
	public void show() {
		try {
			this.windowManager.addView(this.container, this.layoutParams);
			this.shown = true;
			return;
		} catch (Throwable t) {}
	}
    
	public void hide() {
		try {
			this.shown = false;
			this.container.setVisibility(View.INVISIBLE);
			this.windowManager.removeView(this.container);
			this.container.removeView(this.contentView);
			this.contentView = null;
			this.container = null;
			return;
		} catch (Throwable t) {}
	}
}
