package com.eltaria.other;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.eltaria.DianJinPlatform;

import java.util.List;
import java.util.Timer;

/**
 * The floating offer-wall button: a small window over the app that opens the offer wall. A poll
 * every second shows it while the app is in front, the screen unlocked and it is set visible.
 */
public class CacheKey {
	/** The preferences file and key of the offer-wall logo URL. */
	public static final String LOGO_KEY = "dianjin_offer_wall_logo";
	private static CacheKey instance;

	final Context context;
	Handler handler;
	boolean visible = true;
	DianJinPlatform.OfferWallStyle style = DianJinPlatform.OfferWallStyle.ORANGE;
	FloatView floatingView;
	private Timer timer;

	private CacheKey(Context context) {
		this.context = context;
	}

	public static synchronized CacheKey getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new CacheKey(context.getApplicationContext());
		}
		return instance;
	}

	public void init() {
		if (handler != null) {
			return;
		}
		handler = new FloatingViewHandler(this, Looper.getMainLooper());
		floatingView = new FloatView(this);
		handler.obtainMessage(110).sendToTarget();
		timer = new Timer(true);
		timer.schedule(new PollTask(this), 1000, 1000);
	}

	public void release() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (handler != null) {
			handler.obtainMessage(111).sendToTarget();
			handler = null;
		}
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setInitialPosition(int x, int y) {
		if (handler != null) {
			handler.obtainMessage(122, new Point(x, y)).sendToTarget();
		}
	}

	public void setOfferWallStyle(DianJinPlatform.OfferWallStyle style) {
		this.style = style;
	}

	boolean canSetPosition() {
		return floatingView != null && floatingView.attached;
	}

	boolean isAppInForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.pid == Process.myPid()) {
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	boolean isKeyguardLocked(Context context) {
		return ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
	}

	/** The button itself, in a window of its own; hidden until the poll shows it. */
	static class FloatView extends ImageView {
		private final WindowManager windowManager;
		private final WindowManager.LayoutParams params;
		boolean attached;

		FloatView(CacheKey owner) {
			super(owner.context);
			windowManager = (WindowManager) owner.context.getSystemService(Context.WINDOW_SERVICE);
			params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			params.gravity = Gravity.TOP | Gravity.LEFT;
			setImageDrawable(ResourceLoader.getDrawable(owner.context, "dianjin_logo.png"));
			setOnClickListener(new OfferClickListener(owner));
			setVisibility(View.GONE);
		}

		void setPosition(int x, int y) {
			params.x = x;
			params.y = y;
			windowManager.updateViewLayout(this, params);
		}

		void attach() {
			try {
				windowManager.addView(this, params);
				attached = true;
			} catch (RuntimeException e) {
				Logger.warn("CacheKey", "no floating window: " + e);
			}
		}

		void detach() {
			if (attached) {
				windowManager.removeView(this);
				attached = false;
			}
		}
	}
}
