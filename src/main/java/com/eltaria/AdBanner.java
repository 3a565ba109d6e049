/*
 * Shows a web-view ad banner whose size comes from the display. Attaching to a window reads the
 * app key from Config and, if the key is set, creates a BannerHandler and asks ConfigLoader for
 * banner data through a BannerDataCallback. The helper objects built with this banner
 * (BannerDataCallback, BannerRequestCallback, BannerScreenListener, BannerHandler) read and change
 * its state through the public static accessors at the end. Those accessors add the web view,
 * build the entrance animation and set the ad URL, counter and resume flag. Window focus changes
 * re-post the show message, and detaching drops the held references.
 */
package com.eltaria;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.eltaria.a.ad.AdWebView;
import com.eltaria.other.BannerDataCallback;
import com.eltaria.other.BannerHandler;
import com.eltaria.other.BannerRequestCallback;
import com.eltaria.other.BannerScreenListener;
import com.eltaria.other.Config;
import com.eltaria.other.ConfigLoader;
import com.eltaria.other.OfferCallback;
import com.eltaria.other.SystemInfoUtil;
import com.eltaria.other.TextCallback;

public class AdBanner extends RelativeLayout {

	/**
	 * Set by helpers through setAdUrl. When it is non-null and resumable is true, regaining window
	 * focus posts the show message again.
	 */
	private String adUrl;
	private AdWebView webView;

	private AnimationSet animationSet;
	private AdBannerListener adListener;
	/**
	 * Starts at 0 in both constructors. Helpers read and advance it only through getCounter,
	 * setCounter and nextCounter.
	 */
	private int counter;
	/**
	 * Created in loadAd and cleared by releaseResources. The show and hide senders do nothing
	 * while it is null, so no message is posted before attach or after detach.
	 */
	private Handler handler;

	// 在窗口是否已经获得焦点
	private boolean windowFocused;

	// 是否需要显示广告
	private boolean resumable;

	public AdBanner(Context context) {
		super(context);
		counter = 0;
		windowFocused = true;
		resumable = false;

		setupLayout();
	}

	public AdBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		counter = 0;
		windowFocused = true;

		setupLayout();
	}

	// 设置广告Listener
	public void setAdListener(AdBannerListener adListener) {
		this.adListener = adListener;
	}

	// 设置界面参数
	protected ViewGroup.LayoutParams getParams() {
		Display display = SystemInfoUtil.getDisplay(getContext());
		int w = display.getWidth();
		int h = display.getHeight();
		// Both dimensions come from the shorter display side, keeping a 320:50 ratio. For example,
		// 480x800 gives 480 wide and 480*50/320 = 75 high. Integer division truncates, so 720
		// gives 112 rather than 112.5.
		int min = w >= h ? h : w;
		return new ViewGroup.LayoutParams(min, min * 50 / 320);
	}

	private void setupLayout() {
		setLayoutParams(getParams());
	}

	private void loadAd() {
		String key = Config.getInstance().appKey;
		// With an empty or null app key, nothing is requested and no handler exists.
		// DianJinPlatform.initialize sets the key, so it must run before the banner is attached.
		if (!TextUtils.isEmpty(key)) {
			// Create callback handler
			createHandler();
			// Initialize the loader and make request
			ConfigLoader.getInstance().init(getContext(),
					Config.getInstance().appKey);
			// The handler is created first so that it already exists when the data callback posts
			// back.
			ConfigLoader.getInstance().request(new BannerDataCallback(this));
		}
	}

	private void addWebView() {
		setBackgroundColor(Color.TRANSPARENT);
		// The web view gets the same display-derived size as the banner and starts INVISIBLE (see
		// createWebView).
		webView = createWebView();
		addView(webView, getParams());
	}

	private void createAnimations() {
		// The set passes true, so its children share one interpolator. Both children run for 1000
		// ms: a scale from 0.5 to 1.1 about the view centre, and a fade from 0.5 to full opacity.
		animationSet = new AnimationSet(true);
		ScaleAnimation sa = new ScaleAnimation(0.5f, 1.1f, 0.5f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(1000);
		sa.setInterpolator(AnimationUtils.loadInterpolator(getContext(),
				android.R.anim.accelerate_interpolator));
		AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
		aa.setDuration(1000);
		animationSet.addAnimation(sa);
		animationSet.addAnimation(aa);
	}

	private AdWebView createWebView() {
		AdWebView webView = new AdWebView(getContext(),
				createEventListener(), createCallback());
		webView.setVisibility(INVISIBLE);
		return webView;
	}

	private void createHandler() {
		this.handler = new BannerHandler(this);
	}

	private void sendShowMessage() {
		// Posts empty message 101 to the handler created in loadAd.
		if (handler != null)
			handler.sendEmptyMessage(101);
	}

	private void sendHideMessage() {
		if (handler != null)
			handler.sendEmptyMessage(103);
	}

	private TextCallback createEventListener() {
		return new BannerRequestCallback(this);
	}

	private OfferCallback createCallback() {
		return new BannerScreenListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach triggers a new load, so detaching and reattaching requests the ad again.
		loadAd();
	}

	@Override
	protected void onDetachedFromWindow() {
		// References are dropped before the superclass detach runs.
		releaseResources();
		super.onDetachedFromWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		windowFocused = hasWindowFocus;
		if (windowFocused) {
			// Regaining focus re-shows the ad only if an ad URL has arrived and resumable is set.
			// Losing focus clears resumable, so a later focus gain shows nothing until a helper
			// sets the flag again.
			if (adUrl != null && resumable) {
				sendShowMessage();
			}
		} else {
			resumable = false;
		}
	}

	private void releaseResources() {
		if (adUrl != null)
			adUrl = null;
		if (handler != null)
			handler = null;
		if (webView != null)
			webView = null;
		if (animationSet != null)
			animationSet = null;

		// Sets the shared static ConfigLoader flag on every detach, even when this banner never
		// made a request.
		ConfigLoader.requesting = true;
	}

	// Static accessors used by the banner's helper classes
	public static int setCounter(AdBanner banner, int counter) {
		// Returns the stored value so a helper can assign and use it in one expression.
		banner.counter = counter;
		return counter;
	}

	public static Handler getMessageHandler(AdBanner banner) {
		return banner.handler;
	}

	public static String setAdUrl(AdBanner banner, String adUrl) {
		banner.adUrl = adUrl;
		return adUrl;
	}

	public static boolean setResumable(AdBanner banner, boolean resumable) {
		banner.resumable = resumable;
		return resumable;
	}

	public static void attachWebView(AdBanner banner) {
		banner.addWebView();
	}

	public static void startAnimations(AdBanner banner) {
		banner.createAnimations();
	}

	public static int getCounter(AdBanner banner) {
		return banner.counter;
	}

	public static AdWebView getWebView(AdBanner banner) {
		return banner.webView;
	}

	public static boolean isWindowFocused(AdBanner banner) {
		return banner.windowFocused;
	}

	public static String getAdUrl(AdBanner banner) {
		return banner.adUrl;
	}

	public static void triggerHide(AdBanner banner) {
		banner.sendHideMessage();
	}

	public static AnimationSet getAnimationSet(AdBanner banner) {
		return banner.animationSet;
	}

	public static AdBannerListener getAdListener(AdBanner banner) {
		return banner.adListener;
	}

	// Returns the value before incrementing
	public static int nextCounter(AdBanner banner) {
		// For example, with counter at 2 the call returns 2 and leaves 3.
		return banner.counter++;
	}
}
