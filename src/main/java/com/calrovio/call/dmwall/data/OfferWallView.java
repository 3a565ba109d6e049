/*
 * Hosts the offer wall's HTML page in an AdResult web view and acts as the page's native side. The
 * page signals actions by URLs whose host names the action, and handleUrl turns each one into
 * reporting, a download, an app launch, an in-app dialog or an outside intent. The same object
 * receives download, launch and dialog events and reports each through WallDataBase. Work on the
 * page or UI is posted with runOnUiThread, so the Context must be an Activity.
 */
package com.calrovio.call.dmwall.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calrovio.call.dmwall.data.action.InAppDialog;
import com.calrovio.call.dmwall.data.action.InAppDialogListener;
import com.calrovio.call.dmwall.data.action.LaunchHandler;
import com.calrovio.call.dmwall.data.action.LaunchListener;
import com.calrovio.call.dmwall.download.DownloadManagerListener;
import com.calrovio.call.dmwall.download.DownloadManager;
import com.calrovio.call.dmwall.download.DownloadTask;
import com.calrovio.call.dmwall.download.DownloadTaskListener;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 展示广告积分墙
 */
public class OfferWallView extends RelativeLayout implements LaunchListener,InAppDialogListener,DownloadManagerListener,DownloadTaskListener {
	/**
	 * handleUrl replaces this with the page's callback parameter on initTemplate and refresh,
	 * which leaves null when that parameter is absent.
	 */
	String initTemplateCallbackName = "initTemplateCallback";
	String appealCallbackName ="appealCallback";
	Context context;
	AppActions listener;
	AdResult webView;
	/**
	 * Set true once the page sends initTemplate; if initPending is already true then, the stored
	 * wall info is rendered right away.
	 */
	boolean templateInitialized=false;
	boolean initPending=false;
	/**
	 * Raw list that AdInfo.parse reads when turning a clicked URL into ad details.
	 */
	ArrayList adList= new ArrayList();
	/**
	 * windowHidden latches a GONE visibility so the next VISIBLE can refresh the page.
	 */
	boolean windowHidden, windowFocused;
	WallDataBase reporter;
	AdWallManager dataManager;
	static Logger LOGGER = new Logger(OfferWallView.class.getSimpleName());
	private static final String HOST_INAPP = "inapp";
	private static final String HOST_LAUNCH = "launch";
	private static final String HOST_TOAST = "toast";
	private static final String HOST_DOWNLOAD = "download";
	private static final String HOST_OUTAPP = "outapp";
	private static final String HOST_INIT_TEMPLATE = "initTemplate";
	private static final String HOST_REFRESH = "refresh";
	private static final String HOST_INIT_APPEAL = "initAppeal";
	private static final String HOST_IMP_REPORT = "impReport";
	private static final String HOST_APPEAL_INFO = "appealinfo";
	private static final String HOST_CLOSE = "close";
	private static final String HOST_BACK = "back";
	private static final String PARAM_TRS = "trs";
	private static final String PARAM_IDS = "ids";
	private static final String PARAM_URL = "url";
	private static final String PARAM_MSG = "msg";
	private static final String PARAM_NAME = "name";
	private static final String PARAM_ID = "id";
	private static final String PARAM_EMAIL = "email";
	private static final String PARAM_CALLBACK = "callback";
	private static final String HOST_APPEAL_RESULT = "appealResult";
	public OfferWallView(Context context) {
		this(context, null);
	}
	
	//构造方法
	@SuppressWarnings("deprecation")
	public OfferWallView(Context context, AdWallManager dataManager) {
		super(context);
		this.context=context;
		webView = new AdResult( context);
		reporter = new WallDataBase(this, dataManager);
		this.dataManager = dataManager;
		// Color 0 has zero alpha, so the layout is transparent behind the page.
		this.setBackgroundColor(0);
		webView.setWebClient(new ResultForwarder(this));
		
		// A template at <filesDir>/<appId>_android_ow_tpl/index.html takes precedence over the
		// bundled asset copy.
		String local = getContext().getFilesDir().getAbsolutePath()
				+ File.separator + StringUtils.getAppId() + "_android_ow_tpl/index.html";
		if (new File(local).exists())
			webView.loadUrl("file://" + local);
		else
			webView.loadUrl("file:///android_asset/index.html");
		
		webView.setOnKeyListener( new BackKeyListener( this));
		webView.setOnTouchListener( new NoopTouchListener( this));
		// -1 is MATCH_PARENT for width and height, so the web view fills this layout.
		this.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
	}
	
	public void reload() {
		reporter.fetchWallInfo();
		// The listener is optional; without setListener a reload only refetches the wall info.
		if (listener != null)
			listener.onReload(this);
	}
	
	public void setListener(AppActions listener) {
		this.listener = listener;
	}
	
	/**
	 * 处理积分墙页面发出的请求链接
	 */
	boolean handleUrl(AdResult webview/*载入的view*/, String url/*点击广告的url，需要解析*/) {
		
		// Stays false for a URL with no host or an unknown host; each handled action sets it true.
		boolean result = false;
		
		LOGGER.logDebug("Click the Action_url:"+url);
		
		Uri uri = Uri.parse(url);
		String action = uri.getHost();
		if (action == null)
			return result;
		
		if (action.equals(HOST_INIT_TEMPLATE)) { // for OfferWall
			
			initTemplateCallbackName = uri.getQueryParameter(PARAM_CALLBACK);	
			this.templateInitialized = true;
			// Wall data held until the page is ready is rendered here: no items shows the empty
			// tip, otherwise the stored response and items are shown.
			if (initPending) {
				if (reporter.getWallInfo().getItems() == null)
					showEmptyTip();
				else
					showAdList(reporter.getWallInfo().getOriginalResponse(), reporter.getWallInfo().getItems());
			}
			result = true;
			
		} else if (action.equals(HOST_REFRESH)) { // for OfferWall
			
			initTemplateCallbackName = uri.getQueryParameter(PARAM_CALLBACK);	
			reload();
			result = true;
			
		} else if (action.equals(HOST_INIT_APPEAL)) { // for appeal
			
			appealCallbackName = uri.getQueryParameter(PARAM_CALLBACK);	
			showAppeal(appealCallbackName);
			result = true;
			
		} else if (action.equals(HOST_IMP_REPORT)) { // for OfferWall
			
			String type = uri.getQueryParameter(PARAM_TRS);
			String ids = uri.getQueryParameter(PARAM_IDS);
			// Impression report for the ids parameter, with trs as its type.
			reporter.reportIds("show_list", ids, type);
			result = true;
			
		} else if (action.equals(HOST_APPEAL_INFO)) { // for appeal
			
			String unitName = uri.getQueryParameter(PARAM_NAME);
			String wallId = uri.getQueryParameter(PARAM_ID);
			String email = uri.getQueryParameter(PARAM_EMAIL);
			// The wall entry needs a non-empty name, while the email is saved whenever it is
			// non-empty, even without a name.
			if (!StringUtils.isEmpty(unitName))
				reporter.addWall(unitName, wallId, email);
			if (!StringUtils.isEmpty(email))
				PrefsStore.getInstance().saveEmail(context, email);
			result = true;
			
		} else if (action.equals(HOST_CLOSE)) {
			
			((Activity) getContext()).runOnUiThread(new CloseWallTask(this));
			result = true;
			
		} else if (action.equals("video")) {
			LOGGER.logDebug("Click on the  integral wall into the video...");
			if (dataManager != null) {
				// Config is fetched before the video wall is requested, and WallEventListener
				// receives the video wall's events.
				dataManager.fetchConfig();
				dataManager.requestVideoWallNow(new WallEventListener(this), false);
			}
			result = true;
			
		} else {
			
			// Any other host is treated as an ad action; parsing first lets the click report and
			// the handler below share the same ad details.
			AdInfo adInfo = AdInfo.parse(url, adList);
			LOGGER.logDebug("Click on the advertising information:"+adInfo.toString());
			//向服务器上传用于统计从积分墙点击广告数的请求
			if (action.equals(HOST_INAPP) || action.equals(HOST_DOWNLOAD)
					|| action.equals(HOST_LAUNCH) || action.equals(HOST_TOAST)
					|| action.equals(HOST_OUTAPP)) {
				
				// Clicks are reported only for the five ad-action hosts and before the action
				// runs, so a failing action still counts as a click.
				reporter.reportTertiary("item_clicked", adInfo.getAdId(), adInfo.getTrackingUrl());
			}
			if (action.equals(HOST_INAPP)) { // for OfferWall
				
				try {
					// The url parameter arrives URL-encoded and is decoded as UTF-8; any failure
					// is logged and the action still returns true.
					String loadingUrl = uri.getQueryParameter(PARAM_URL);
					new InAppDialog(context, URLDecoder.decode(loadingUrl, "UTF-8"), null, this, adInfo)
							.create().show();
				} catch (Exception e) {LOGGER.logThrowable(e);}
				result = true;
				
			} else if (action.equals(HOST_DOWNLOAD)) { // for OfferWall
				
				LOGGER.logDebug("Click on the advertising information:"+adInfo.getAdId()+"==========tr==========="+adInfo.getTrackingUrl());
				// The manager gets this view as its listener before the task is added, so download
				// events come back to the callbacks below.
				DownloadManager.init(context, this);
				
				DownloadManager.getInstance().addTask(adInfo);
				new DownloadTask(context, uri, adInfo, this).start(context);//点击广告之后进行下载广告任务
				result = true;
				
			} else if (action.equals(HOST_LAUNCH)) { // for OfferWall，启动安装好的App
				
				new LaunchHandler(context, uri, this, adInfo).start();
				result = true;
				
			} else if (action.equals(HOST_TOAST)) { // for OfferWall
				
				showToast(uri.getQueryParameter(PARAM_MSG));
				result = true;
				
			} else if (action.equals(HOST_OUTAPP)) { // for OfferWall
				
				String urlParam = uri.getQueryParameter(PARAM_URL);
				Intent intent = null;
				try {
					// The intent from StringUtils is preferred; if building it throws or yields
					// null, a plain ACTION_VIEW for the same URL is used.
					intent = StringUtils.buildIntent(context, Uri.parse(urlParam));
				} catch (Exception ignored) {
				}
				if (intent == null)
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlParam));
				context.startActivity(intent);
				result = true;

			} else {
				// Unknown hosts are only logged and leave the result false.
				LOGGER.logVerbose("Action_url:"+action);
			}
		}
		return result;
	}
	
	private void showToast(String msg) {
		((Activity) getContext()).runOnUiThread(new ViewState(this, msg));
	}
	
	JSONObject processOfferData(String str) {
		
		List pkgs = DeviceInfo.getInstalledPackages(context);
		JSONObject json = null;
		try {
			json = new JSONObject(new JSONTokener(str));
			JSONArray todos = json.optJSONArray("todo_list");
			if (todos != null) {
				int len = todos.length();
				for (int i = 0 ; i < len ; i++) {
					if (pkgs.contains(todos.getJSONObject(i).optString("pkg")))
						todos.getJSONObject(i).put("installed", true);
					else
						todos.getJSONObject(i).put("installed", false);
				}
			}
			
			JSONObject control = json.optJSONObject("control");
			if (control == null) {
				control = new JSONObject();
				json.put("control", control);
			}
			// Absent means 2. Value 0 gives video_enable false, 1 gives true, 2 gives false when
			// PrefsStore.hasVideoEntrance is true and true otherwise, and any other value gives
			// true.
			int extra = control.optInt("video_entrance", 2);
			LOGGER.logVerbose("Whether ordinary integral wall contains video integral wall entrance=="+extra);
			// 0：不展示视频入口，1：展示，2：由 PrefsStore 决定
			switch (extra) {
				case 0:
					control.put("video_enable", false);
					break;
				case 1:
					control.put("video_enable", true);
					break;
				case 2:
					if (PrefsStore.getInstance().hasVideoEntrance(context))
						control.put("video_enable", false);
					else
						control.put("video_enable", true);
					break;
				default:
					control.put("video_enable", true);
					break;
			}
			OErrorInfo.getInstance(json.toString());
		} catch (Exception e) {
			LOGGER.logThrowable(e);
		}

		return json;
	}

	@Override
	public void onLoadSuccess(AdInfo adInfo) {
		reporter.reportSecondary("load_success", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onLoadFailedWithInfo(String str, AdInfo adInfo) {
		reporter.reportSecondary("la_failed", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onRedirectWithInfo(String str, AdInfo adInfo) {
		// The redirect re-enters handleUrl with the ad id appended (ad 42 adds &id=42), and
		// whether it was handled picks the failsafe success or failure report.
		if (handleUrl(null, str + "&id=" + adInfo.getAdId()))
			reporter.reportSecondary("la_failsafe_success", adInfo.getAdId(), adInfo.getTrackingUrl());
		else
			reporter.reportSecondary("la_failsafe_failed", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onActReport(AdInfo adInfo) {
		// The prompt toast is optional and errors showing it are logged, so the act report below
		// is still sent.
		try {
			String prompt = adInfo.getLaunchPrompt();
			if(prompt != null && !prompt.equals("")){
				Toast.makeText(context, adInfo.getLaunchPrompt(), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {LOGGER.logThrowable(e);}
		reporter.reportPrimary("act", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onLaSuccess(AdInfo adInfo) {
		// A successful launch counts as both the primary act event and a secondary la_success
		// event.
		reporter.reportPrimary("act", adInfo.getAdId(), adInfo.getTrackingUrl());
		reporter.reportSecondary("la_success", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onInstallStarted(AdInfo adInfo) {	
	}

	@Override
	public void onInstallSuccess(AdInfo adInfo) {
		reporter.reportSecondary("install_success", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onDownloadCancel(AdInfo adInfo) {
		reporter.reportSecondary("download_cancel", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onDownloadFinish(AdInfo adInfo) {
		reporter.reportSecondary("download_finish", adInfo.getAdId(), adInfo.getTrackingUrl());
		// Package and name are stored under the ad id once the download completes.
		PrefsStore.getInstance().saveAppPkg(context, adInfo.getAdId(), adInfo.getPackageName());
		PrefsStore.getInstance().saveAppName(context, adInfo.getAdId(), adInfo.getAdName());
	}

	@Override
	public void onDownloadPaused(AdInfo adInfo) {	
	}

	@Override
	public void onDownloadRepeat(AdInfo adInfo) {
		reporter.reportSecondary("download_repeat", adInfo.getAdId(), adInfo.getTrackingUrl());
		try {
			// Tells the user the app is already downloading; toast errors are logged, not thrown.
			Toast.makeText(context, "App下载中", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			LOGGER.logThrowable(e);
		}
	}

	@Override
	public void onDownloadFailed(AdInfo adInfo) {
		reporter.reportSecondary("download_failed", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onDownloadStart(AdInfo adInfo) {
		reporter.reportSecondary("download_start", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onWebViewLoad(String str, WebView webView, AdInfo adInfo) {
	}

	@Override
	public void onVideoAction(String str, String str1, AdInfo adInfo) {
	}
	
	/**
	 * Renders on the UI thread; the cast throws ClassCastException if the view's Context is not an
	 * Activity.
	 */
	protected void showAdList(String unitName, ArrayList list) {
		((Activity) getContext()).runOnUiThread(new PresentWallTask(this, list, unitName));
	}
	
	protected void showEmptyTip() {
		((Activity) getContext()).runOnUiThread(new ProtocolFault(this));
	}
	
	protected void showAppeal(String callback) {
		((Activity) getContext()).runOnUiThread(new WebClient(this));
	}

	protected void closeAppeal() {
		((Activity) getContext()).runOnUiThread(new CloseAppealTask(this));
	}

	protected void refreshWebView() {
		((Activity) getContext()).runOnUiThread(new RefreshRunnable(this));
	}
	
	protected void goBack() {
		((Activity) getContext()).runOnUiThread(new BackRunnable(this));
	}
	
	@Override
	public void onClosePageReport(AdInfo adInfo) {
		reporter.reportSecondary("close_lp", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onLoadFailed(AdInfo adInfo) {
		reporter.reportSecondary("load_failed", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onLoadCancelled(AdInfo adInfo) {
		reporter.reportSecondary("load_cancel", adInfo.getAdId(), adInfo.getTrackingUrl());
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		windowFocused = hasFocus;
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only GONE sets the flag, so only a return from GONE to VISIBLE runs refresh(), once per
		// hide.
		if (visibility == View.GONE)
			windowHidden = true;
		if (windowHidden && visibility == View.VISIBLE) {
			windowHidden = false;
			refreshWebView();
		}
	}
	

}
