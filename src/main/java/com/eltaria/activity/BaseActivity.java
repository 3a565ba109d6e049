/*
 * Builds a full-screen Activity base whose real content sits in one FrameLayout, stacked with a
 * network-failure view and a loading view that are shown, hidden or replaced on demand. onCreate
 * creates the frame and the default failure view, and the setContentView overrides insert the
 * caller's layout at index 0 beneath those overlays. showProgress and showFailView create their
 * view lazily when it is missing and bring it to the front before making it visible. Six platform
 * settings held in HostAppConfig and Config are written to the saved-state Bundle and read back
 * under the same keys, and SessionAgent is notified on pause and resume.
 */
package com.eltaria.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltaria.other.ActivityClickListener;
import com.eltaria.other.HostAppConfig;
import com.eltaria.other.Config;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.Logger;
import com.eltaria.other.NinePatchUtils;
import com.eltaria.other.ResourceLoader;
import com.eltaria.other.SessionAgent;

/**
 * Subclasses call setContentView as usual; the call lands inside contentFrame, not directly in the
 * window.
 */
public class BaseActivity extends Activity {
	/**
	 * Root view set on the window in onCreate; every view this class manages is a child of it, so
	 * no method here can run before onCreate.
	 */
	private FrameLayout contentFrame;
	/**
	 * Current failure overlay, either the built-in layout or one supplied through addFailView;
	 * replacing it removes the old one from contentFrame first.
	 */
	private View failView;
	private View progressView;
	/**
	 * Read only while createFailLayout runs, which happens in onCreate through initFailView, so it
	 * has to be set before then to add the bottom spacer.
	 */
	private boolean bottomShow = false;

	/**
	 * One listener instance shared by the built-in failure content and by the retry view found in
	 * a custom failure view.
	 */
	private OnClickListener retryListener = new ActivityClickListener(this);

	/**
	 * 创建网络失败界面
	 */
	private LinearLayout createFailLayout() {
		// Builds a vertical column: an invisible 50 dp spacer at the top, the weighted white
		// content, and a second spacer at the bottom only when bottomShow is true.
		LinearLayout failLayout = new LinearLayout(this);
		failLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		failLayout.setOrientation(LinearLayout.VERTICAL);
		failLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// The invisible spacer still takes up its 50 dp, which keeps the failure content clear of
		// that strip at the top.
		failLayout.addView(createHiddenBottomView());
		failLayout.addView(createFailContent());
		Logger.log("createNetWorkFailView", "mIsBottomShow=" + bottomShow);

		if (bottomShow) {
			failLayout.addView(createHiddenBottomView());
		}
		return failLayout;
	}

	/**
	 * INVISIBLE, not GONE, so the view keeps its fixed height of 50 dp converted to pixels while
	 * drawing nothing.
	 */
	private TextView createHiddenBottomView() {
		TextView result = new TextView(this);
		result.setVisibility(View.INVISIBLE);
		
		result.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				DensityUtils.dip2px(this, 50)));
		
		return result;
	}

	/**
	 * 创建失败界面的内容(除了Title和底栏)
	 */
	private LinearLayout createFailContent() {
		LinearLayout result = new LinearLayout(this);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Weight 1 lets the content take all height left over after the fixed-height spacers.
		layoutParams.weight = 1;

		result.setLayoutParams(layoutParams);
		// Clickable with retryListener attached, so a tap anywhere on the white area, not only on
		// the refresh text, goes to the listener.
		result.setClickable(true);
		result.setGravity(Gravity.CENTER);
		result.setOrientation(LinearLayout.VERTICAL);
		result.setBackgroundColor(Color.WHITE);
		result.addView(createFailTipText());
		result.addView(createRetryText());
		result.setOnClickListener(retryListener);

		return result;
	}

	/**
	 * 创建失败界面的提示文本框
	 */
	private TextView createFailTipText() {
		TextView result = new TextView(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		Drawable drawable = ResourceLoader.getDrawable(this, "dianjin_none_data.png");
		// A missing image leaves the drawable null, and the tip text is then shown without a top
		// image instead of failing.
		if (drawable != null) {
			drawable.setBounds(0, 0, DensityUtils.dip2px(this, 133), DensityUtils
					.dip2px(this, 100));
		}

		// Bounds were set by hand above, which setCompoundDrawables needs; the image sits above
		// the text, at 133 by 100 dp.
		result.setCompoundDrawables(null, drawable, null, null);
		result.setGravity(Gravity.CENTER);
		result.setCompoundDrawablePadding(DensityUtils.dip2px(this, 8));

		int paddingValue = DensityUtils.dip2px(this, 24);
		result.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
		result.setTextColor(Color.parseColor("#969696"));
		result.setTextSize(18);
		result.setText("网络不给力，请稍候重试");
		return result;
	}

	/**
	 * 创建失败界面的点击刷新文本框
	 */
	private TextView createRetryText() {
		TextView result = new TextView(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		result.setTextSize(18);
		result.setTextColor(Color.parseColor("#0099ff"));

		int padding = DensityUtils.dip2px(this, 8);
		result.setPadding(padding, padding, padding, padding);
		result.setText("点击刷新");
		return result;
	}

	/**
	 * Full-size transparent layer that centres one row holding a spinner and the loading text.
	 */
	private LinearLayout createProgressLayout() {
		LinearLayout result = new LinearLayout(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		result.setGravity(Gravity.CENTER);
		result.setOrientation(LinearLayout.VERTICAL);
		result.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		result.setBackgroundColor(Color.TRANSPARENT);
		result.addView(createProgressRow());
		return result;
	}

	private LinearLayout createProgressRow() {
		LinearLayout result = new LinearLayout(this);
		result.setOrientation(LinearLayout.HORIZONTAL);
		result.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// A failure to load the nine-patch background is only printed; the row is still built,
		// just without a background.
		try {
			result.setBackgroundDrawable(NinePatchUtils.loadNinePatchDrawable(this, "dianjin_progress_bg.9.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		ProgressBar progressBar = new ProgressBar(this);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		result.addView(progressBar, params2);
		result.setGravity(Gravity.CENTER_VERTICAL);
		result.addView(createProgressText());

		return result;
	}

	private TextView createProgressText() {
		TextView result = new TextView(this);
		result.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		result.setTextSize(15);
		result.setTextColor(Color.WHITE);
		result.setText("努力加载中...");
		return result;
	}

	/**
	 * Replaces the failure overlay with a caller-supplied view and wires retryListener to its
	 * child with the given id. The new view starts INVISIBLE until showFailView is called.
	 */
	public void addFailView(View view, int id) {
		if (failView != null) {
			contentFrame.removeView(failView);
		}

		failView = view;

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params2.gravity = Gravity.CENTER;
		contentFrame.addView(failView, params2);

		// With id -1, which is View.NO_ID, findViewById returns null and no retry listener is
		// attached, as happens through setLoadFailedView.
		View retryButton = failView.findViewById(id);
		if (retryButton != null) {
			retryButton.setOnClickListener(retryListener);
		}

		failView.setVisibility(FrameLayout.INVISIBLE);
	}

	public void setBottomShow(boolean bottomShow) {
		this.bottomShow = bottomShow;
	}

	/**
	 * The default overlay starts GONE, while a custom one from addFailView starts INVISIBLE; both
	 * become VISIBLE through showFailView.
	 */
	protected void initFailView() {
		failView = createFailLayout();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		failView.setVisibility(FrameLayout.GONE);
		contentFrame.addView(failView, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content is set on the window, which is why it runs before
		// super.setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentFrame = new FrameLayout(this);
		initFailView();
		// Calls the superclass method directly, because this class's own setContentView overrides
		// would try to add contentFrame into itself.
		super.setContentView(contentFrame);
	}

	@Override
	protected void onPause() {
		SessionAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Restores the six values written in onSaveInstanceState; each key here matches the one
		// used when saving.
		if (savedInstanceState != null) {
			HostAppConfig.appPackageName = savedInstanceState.getString("packageName");
			HostAppConfig.favoritesFilePath = savedInstanceState.getString("objectCachePath");
			Config.getInstance().token = savedInstanceState.getString("key");
			Config.getInstance().setSdkVersion(savedInstanceState.getInt("appId", 0));
			Config.getInstance().setAppKey(savedInstanceState.getString("appKey"));
			Config.getInstance().channel = savedInstanceState.getString("token");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SessionAgent.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves static platform settings that live outside the Activity, so they can be put back
		// by onRestoreInstanceState when the Activity is recreated.
		outState.putString("packageName", HostAppConfig.appPackageName);
		outState.putString("objectCachePath", HostAppConfig.favoritesFilePath);
		outState.putString("key", Config.getInstance().token);
		outState.putInt("appId", Config.getInstance().sdkVersion);
		outState.putString("appKey", Config.getInstance().appKey);
		outState.putString("token", Config.getInstance().channel);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent means the root's layout_ attributes are not applied; the
		// View overload then fills the frame with MATCH_PARENT.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// Index 0 keeps the content beneath the failure and progress overlays added earlier.
		contentFrame.addView(view, 0, params2);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// With the content plus both overlays already present, the bottom child is dropped first,
		// so a repeated call replaces the content rather than stacking under it.
		if (contentFrame.getChildCount() >= 3) {
			contentFrame.removeViewAt(0);
		}
		contentFrame.addView(view, 0, params);
	}

	public void setLoadFailedView(View view) {
		addFailView(view, -1);
	}

	/**
	 * Replaces any earlier progress view; the new one is centred at its own size and stays
	 * INVISIBLE until showProgress.
	 */
	public void setProgressView(View progressView) {
		if (this.progressView != null) {
			contentFrame.removeView(this.progressView);
		}

		this.progressView = progressView;

		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER;
		contentFrame.addView(this.progressView, params2);
		this.progressView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Creates the default progress layer on first use, then brings it above the content and the
	 * failure view before showing it.
	 */
	public void showProgress() {
		if (progressView == null) {
			initProgressView();
		}

		progressView.bringToFront();

		progressView.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {

		if (progressView != null) {
			progressView.setVisibility(View.INVISIBLE);
		}
	}

	public void showFailView() {

		// Rebuilds the default overlay only when none exists; a custom view from addFailView is
		// kept.
		if (failView == null) {
			initFailView();
		}
		failView.bringToFront();
		failView.setVisibility(View.VISIBLE);
	}

	public void hideFailView() {
		if (failView != null) {
			failView.setVisibility(View.INVISIBLE);
		}
	}

	public void dismissFailView() {

		hideFailView();
	}

	/**
	 * Unlike setProgressView, the default layer fills the whole frame and has a transparent
	 * background, with its row centred inside.
	 */
	protected void initProgressView() {
		progressView = createProgressLayout();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		contentFrame.addView(progressView, params);
	}
}
