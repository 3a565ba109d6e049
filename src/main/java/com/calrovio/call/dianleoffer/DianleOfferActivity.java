package com.calrovio.call.dianleoffer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * The offer wall: the server's ad list and ad pages in a WebView, with a title bar, a loading
 * bar, and an error view of its own when the pages can't be had.
 */
public class DianleOfferActivity extends Activity {

	static Activity activity;
	static Context appContext;

	boolean exitFlag;
	String eventName;
	WebView webView;
	/** 1: the ad list, 2: an ad's page. */
	int adMode = 1;
	String exitUrl = ApiConfig.baseUrl + "api/adlist/exit.php";
	String listTitle = "免费赚积分";
	String detailTitle = "应用详情";
	TextView titleView;
	TextView percentText;
	View progressView;
	View errorView;
	Handler handler;
	private Timer progressTimer;
	private ProgressTimerTask progressTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		appContext = getApplicationContext();
		handler = new OfferHandler(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setBackgroundColor(Color.rgb(0, 128, 255));
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		titleView = new TextView(this);
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(18);
		titleView.setGravity(Gravity.CENTER);
		titleView.setText(listTitle);
		titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button close = new Button(this);
		close.setText("关闭");
		close.setOnClickListener(new CloseClickListener(this));
		titleBar.addView(close);
		root.addView(titleBar);

		LinearLayout progress = new LinearLayout(this);
		progress.setGravity(Gravity.CENTER_VERTICAL);
		progress.setBackgroundColor(Color.rgb(231, 231, 231));
		progress.addView(new ProgressBar(this, null, android.R.attr.progressBarStyleSmall));
		percentText = new TextView(this);
		percentText.setTextColor(Color.DKGRAY);
		percentText.setText("0%");
		progress.addView(percentText);
		progress.setVisibility(View.GONE);
		progressView = progress;
		root.addView(progress);

		FrameLayout content = new FrameLayout(this);
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBlockNetworkImage(true);
		webView.setWebViewClient(new OfferWebViewClient(this, settings));
		webView.setWebChromeClient(new OfferChromeClient(this));
		webView.setOnKeyListener(new BackKeyListener(this));
		content.addView(webView);
		LinearLayout error = new LinearLayout(this);
		error.setOrientation(LinearLayout.VERTICAL);
		error.setGravity(Gravity.CENTER);
		TextView errorText = new TextView(this);
		errorText.setTextColor(Color.DKGRAY);
		errorText.setText("网络不给力，积分墙加载失败");
		LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		error.addView(errorText, wrap);
		Button settingsButton = new Button(this);
		settingsButton.setText("设置网络");
		settingsButton.setOnClickListener(new WirelessSettingsClickListener(this));
		error.addView(settingsButton, new LinearLayout.LayoutParams(wrap));
		error.setVisibility(View.GONE);
		errorView = error;
		content.addView(error);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		ApiClient.query(this, new ActivityValueSetter(this));
		String listUrl = ApiConfig.adListUrl + "?app_id=" + ApiClient.encode(ApiConfig.getAppId(this))
				+ "&user_id=" + ApiClient.encode(ApiConfig.getUserId(this));
		// Without the server's address there is no page to load.
		if (Uri.parse(listUrl).getHost() == null) {
			showError();
		} else {
			webView.loadUrl(listUrl);
		}
	}

	@Override
	protected void onDestroy() {
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		if (webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}

	/** The query parameters of url, decoded. */
	static Map<String, String> parseParams(String url) {
		Map<String, String> params = new HashMap<String, String>();
		Uri uri = Uri.parse(url);
		if (uri.isHierarchical()) {
			for (String name : uri.getQueryParameterNames()) {
				params.put(name, uri.getQueryParameter(name));
			}
		}
		return params;
	}

	void resetMode() {
		titleView.setText(adMode == 2 ? detailTitle : listTitle);
	}

	/**
	 * Back with no page to go back to: asks first while ads download or no points were earned yet;
	 * false lets the screen close.
	 */
	boolean handleBack() {
		if (!DianleOfferHelpService.downloadingAds.isEmpty()) {
			AdInfo ad = DianleOfferHelpService.downloadingAds.get(0);
			new AlertDialog.Builder(this).setTitle(ad.getAdName()).setMessage("正在下载，退出后将在后台继续下载")
					.setPositiveButton("退出", new ExitClickListener(this))
					.setNegativeButton("停止下载", new StopDownloadClickListener(this, ad.getAdName(), ad.downloadTask.notificationId))
					.setNeutralButton("取消", new NoOpClickListener(this)).show();
			return true;
		}
		if (exitFlag) {
			exitFlag = false;
			new AlertDialog.Builder(this).setMessage("您还没有获得" + (eventName == null ? "积分" : eventName) + "，确定离开吗？")
					.setPositiveButton("离开", new FinishClickListener(this))
					.setNegativeButton("继续赚", new NoOpClickListener(this))
					.setOnCancelListener(new FinishCancelListener(this)).show();
			return true;
		}
		return false;
	}

	void hideLoading() {
		if (progressTask != null) {
			progressTask.accelerate();
		}
	}

	void showLoading() {
		progressView.setVisibility(View.VISIBLE);
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		progressTimer = new Timer();
		progressTask = new ProgressTimerTask(this);
		progressTimer.schedule(progressTask, 0, 100);
	}

	void showError() {
		hideLoading();
		progressView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
	}

	void showMessage(String text) {
		Message msg = handler.obtainMessage(7);
		msg.getData().putString("toast", text);
		msg.sendToTarget();
	}

	/** The ad that url names (its query parameters), never null. */
	AdInfo findAd(String url) {
		AdInfo ad = new AdInfo();
		for (Map.Entry<String, String> param : parseParams(url).entrySet()) {
			ad.putParam(param.getKey(), param.getValue());
		}
		if (ad.getAdUrl() == null) {
			ad.putParam("ad_url", url);
		}
		// A link without a package names no app (a null package would match any launcher app).
		if (ad.getPackName() == null) {
			ad.putParam("pack_name", "");
		}
		return ad;
	}

	/** Hands the ad to the help service, which downloads it. */
	void startDownload(AdInfo ad) {
		if (ParseFault.serviceClass == null || ad.getPackName().equals("") || ad.getAdDown() == null) {
			showMessage("下载信息不完整");
			return;
		}
		Intent intent = new Intent(this, ParseFault.serviceClass);
		intent.putExtra("app", ad.toString());
		startService(intent);
		showMessage("开始下载" + ad.getAdName());
	}
}
