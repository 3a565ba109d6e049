package com.calrovio.call.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.util.Hashtable;

/**
 * The rich-media ad view: fetches an ad for its ad unit, tells the listener, and shows the ad page in
 * an {@link IMWebView} when {@link #display()} is called.
 */
public class ImmobView extends FrameLayout {
	/** The ad unit of the latest view; the players and the web view find their local files by it. */
	public static String adUnitID = "";
	private final IMWebView webView;
	private Hashtable<String, String> userInfo = new Hashtable<String, String>();
	private LMAdListener adListener;
	private AdRequest request;
	private String pagePath;
	/** An ad is at hand, from its arrival until it is closed. */
	private boolean adR;
	private int adtype;
	private boolean jsInitialized;
	private int fwState;
	private long initJsTime;

	public ImmobView(Context context, String adUnitId) {
		super(context);
		adUnitID = adUnitId == null ? "" : adUnitId.trim();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		Devices.density = dm.density;
		Devices.screenWidth = Math.round(dm.widthPixels / dm.density);
		Devices.screenHeight = Math.round(dm.heightPixels / dm.density);
		StoragePaths.init(context);
		webView = new IMWebView(context, adUnitID);
		webView.setLmmobView(this);
		webView.getmgr().setLmmobView(this);
		webView.setVisibility(GONE);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!adR && request == null) {
			resetAndReload();
		}
	}

	public void setUserInfo(Hashtable<String, String> info) {
		userInfo = info;
	}

	public Hashtable getUserInfo() {
		return userInfo;
	}

	public void setAdListener(LMAdListener listener) {
		adListener = listener;
		webView.setLmadListener(listener);
	}

	/** Shows the ad at hand, unless its page runs already. */
	public void display() {
		if (!adR || jsInitialized) {
			return;
		}
		webView.setInitJSAble(true);
		webView.setmLocalFilePath(pagePath);
		webView.setVisibility(VISIBLE);
		webView.loadUrl("file://" + pagePath);
	}

	/** Drops the ad at hand and fetches another. */
	public void resetAndReload() {
		adR = false;
		webView.setVisibility(GONE);
		request = new AdRequest(this, ApkUtil.getAppPath(getContext(), adUnitID), userInfo);
		request.start();
	}

	void adLoaded(String path, int type) {
		request = null;
		pagePath = path;
		adtype = type;
		fwState = 1;
		adR = true;
		if (adListener != null) {
			adListener.onAdReceived(this);
		}
	}

	void adFailed() {
		request = null;
		if (adListener != null) {
			adListener.onFailedToReceiveAd(this, 0);
		}
	}

	public void destroy() {
		adListener = null;
		webView.getmgr().stopAllListeners();
		removeAllViews();
		webView.destroy();
	}

	public void onPause() {
		webView.onPause();
	}

	public void onResume() {
		webView.onResume();
	}

	public void setAdR(boolean ready) {
		adR = ready;
	}

	/** The ad type from the framework configuration; 2 asks for a new ad after each one. */
	public int getAdtype() {
		return adtype;
	}

	public void setJsInitialized(boolean initialized) {
		jsInitialized = initialized;
	}

	/** 1: framework configuration fetched; 2: the ad page's script initialised. */
	public void saveFwState(int state) {
		fwState = state;
		jsInitialized = state == 2;
	}

	public void setInitJsTime(long time) {
		initJsTime = time;
	}
}
