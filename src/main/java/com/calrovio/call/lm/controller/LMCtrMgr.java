package com.calrovio.call.lm.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.JavascriptInterface;

import com.calrovio.call.ads.ActionNames;
import com.calrovio.call.ads.IMWebView;
import com.calrovio.call.ads.ImmobView;
import com.calrovio.call.ads.LMAdListener;
import com.calrovio.call.ads.LogUtil;
import com.calrovio.call.ads.StoragePaths;
import com.calrovio.call.lm.net.DownloadService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * The ad page's bridge, added to its web view as "LMCtrMgrBridge": the page calls the
 * {@link JavascriptInterface} methods, and hears back through window.immobview.
 */
public class LMCtrMgr extends LMController {
	private static final String TAG = "LMCtrMgr";
	private ImmobView lmmobView;
	private LMAdListener adListener;
	private BroadcastReceiver downloadReceiver;

	public LMCtrMgr(IMWebView view, Context c) {
		super(view, c);
	}

	public void setLmmobView(ImmobView view) {
		lmmobView = view;
	}

	public void setLMadListener(LMAdListener listener) {
		adListener = listener;
	}

	/**
	 * Hands the page its start values: the density, the framework configuration and the user's
	 * details; from then on the page hears the download states of its ad unit.
	 */
	public void init(float density, String conf, Hashtable userInfo) {
		String user = userInfo == null ? "{}" : new JSONObject(userInfo).toString();
		imWebView.injectJavaScript("window.immobview.init(" + density + ", " + (conf == null ? "{}" : conf) + ", " + user + ");");
		if (downloadReceiver == null) {
			downloadReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context c, Intent intent) {
					imWebView.adwallchange(String.valueOf(intent.getIntExtra("state", 0)),
							JSONObject.quote(String.valueOf(intent.getStringExtra("packageName"))));
				}
			};
			context.registerReceiver(downloadReceiver, new IntentFilter(ActionNames.getActionName(context, ImmobView.adUnitID)));
		}
	}

	public void stopAllListeners() {
		if (downloadReceiver != null) {
			context.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
	}

	/** Expands the ad over the screen, or shows {@code url} (http, file or fw) in a new view over it. */
	@JavascriptInterface
	public void expand(String url) {
		imWebView.expand(url);
	}

	/** The size in dp of the expanded ad, centred on the screen. */
	@JavascriptInterface
	public void setExpandSize(int width, int height) {
		imWebView.setLmmobWidth(width);
		imWebView.setLmmobHeight(height);
		imWebView.setLmmobX(width);
		imWebView.setLmmobY(height);
	}

	/** Sizes in dp. */
	@JavascriptInterface
	public void resize(int width, int height) {
		imWebView.resize(width, height);
	}

	@JavascriptInterface
	public void close() {
		imWebView.close();
	}

	@JavascriptInterface
	public void hide() {
		imWebView.hide();
	}

	@JavascriptInterface
	public void show() {
		imWebView.show();
	}

	@JavascriptInterface
	public void open(String url, boolean externalBrowser) {
		imWebView.open(url, externalBrowser);
	}

	@JavascriptInterface
	public void playAudio(String url, String properties) {
		imWebView.playAudio(url, properties);
	}

	@JavascriptInterface
	public void playVideo(String url, String properties) {
		imWebView.playVideo(url, properties);
	}

	/** Downloads and installs an advertised app; {@code reportUrl} hears when it is downloaded. */
	@JavascriptInterface
	public void download(String url, String packageName, String displayName, String reportUrl) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra("url", url);
		intent.putExtra("packageName", packageName);
		intent.putExtra("displayname", displayName);
		intent.putExtra("reportUrl", reportUrl);
		intent.putExtra("fileName", packageName + ".apk");
		intent.putExtra("savePath", StoragePaths.downloadDir());
		intent.putExtra("requestMethodName", "GET");
		intent.putExtra("requestType", 0);
		intent.putExtra("requestAction", "download");
		intent.putExtra("adunitid", ImmobView.adUnitID);
		context.startService(intent);
	}

	/** Sends a report (a click, a view) to the ad server. */
	@JavascriptInterface
	public void report(final String url) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					in.close();
					LogUtil.debug(TAG, "report " + conn.getResponseCode() + " " + url);
				} catch (Exception e) {
					LogUtil.error(e);
				}
			}
		}.start();
	}
}
