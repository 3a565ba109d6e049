/*
 * Drives one video wall ad. The constructor takes the first video of a VideoWallConfig, keeps its
 * url, point, freq array and tr, and caches ads for that freq array. The class is the callback
 * target for the player, the in-app dialog, the launch handler and the download code, and it turns
 * most callbacks into tracking requests sent through ReportSender. When tr is set, each request is
 * signed with a random value and a signature. handleUrl routes action urls by scheme and host, and
 * closing dismisses the dialog and notifies the wall listener.
 */
package com.calrovio.call.dmwall.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import com.calrovio.call.dmwall.ad.cache.AdCacheManager;
import com.calrovio.call.dmwall.ad.overlay.VideoPlaybackListener;
import com.calrovio.call.dmwall.ad.overlay.VideoPlayer;
import com.calrovio.call.dmwall.ad.overlay.VideoStateListener;
import com.calrovio.call.dmwall.ad.settings.AdSettings;
import com.calrovio.call.dmwall.ad.storage.CachedVideo;
import com.calrovio.call.dmwall.data.action.InAppDialog;
import com.calrovio.call.dmwall.data.action.InAppDialogListener;
import com.calrovio.call.dmwall.data.action.LaunchHandler;
import com.calrovio.call.dmwall.data.action.LaunchListener;
import com.calrovio.call.dmwall.download.DownloadManagerListener;
import com.calrovio.call.dmwall.download.DownloadManager;
import com.calrovio.call.dmwall.download.DownloadTask;
import com.calrovio.call.dmwall.download.DownloadTaskListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;

public class VideoWallManager implements VideoPlaybackListener, VideoStateListener, LaunchListener,
		InAppDialogListener, DownloadManagerListener, DownloadTaskListener {

	/**
	 * Hosts that handleUrl recognises for non-http action urls, together with videoclose; any
	 * other host makes it return false.
	 */
	private static final String HOST_INAPP = "inapp";
	private static final String HOST_LAUNCH = "launch";
	private static final String HOST_TOAST = "toast";
	private static final String HOST_DOWNLOAD = "download";
	private static final String HOST_OUTAPP = "outapp";
	private static final String KEY_MSG = "msg";
	private static final String KEY_URL = "url";
	private static final String HOST_VIDEOCLOSE = "videoclose";
	/**
	 * Every report built here, except those sent through sendTrackingRequest, carries entr_type
	 * with this value.
	 */
	private static final String VALUE_ENTR_TYPE_2 = "2";
	private static final String KEY_ENTR_TYPE = "entr_type";
	protected static final String KEY_RP_URL = "rpURL";

	protected static final String KEY_TYPE = "type";
	protected static final String KEY_IDS = "ids";
	protected static final String KEY_TRS = "trs";

	protected static final String KEY_ID = "id";
	private static final String KEY_IFFD = "iffd";
	private static final String KEY_CFFD = "cffd";

	private static final String KEY_CD = "cd";
	private static final String KEY_VIDEO_ID = "id";

	private static final String KEY_VIDEO_TYPE = "type";

	private static final String KEY_RP_URL_VIDEO = "rpURL";

	private static final String KEY_PHASE = "phase";

	private static final String KEY_TOTAL = "total";
	private static final String KEY_VIDEO_URL = "url";
	private static final String KEY_SID = "sid";
	private static final String KEY_ORID = "orid";

	private static final String KEY_GROUP_ID = "groupID";
	private static final String KEY_RESOURCE_ID = "resourceID";

	private static final String KEY_DOWNLOAD_URL = "downloadUrl";
	private static final String VALUE_DOMOB = "domob";

	private static final String KEY_TR = "tr";
	private static final String KEY_RND = "rnd";
	private static final String KEY_VCODE = "vcode";

	/**
	 * Dismissed by closeVideoWall and by onDismissed when it is non-null.
	 */
	Dialog dialog = null;

	static Logger LOG = new Logger(VideoWallManager.class.getSimpleName());

	/**
	 * Bound to the main looper, so the AdLaunchTask posted by playLocalVideo runs on the UI
	 * thread.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper());

	Context context;

	String adId;
	String groupId;
	/**
	 * Both are copied from the first video. When tr is non-null, every report adds tr plus a
	 * random value and a signature derived from it.
	 */
	private String tr, url;

	private AdWallManager wallRequest;
	OManager.AddVideoWallListener listener;
	/**
	 * Read by reportProgress under keys of the form d_<phase>; each value is a String array of
	 * monitor urls. When null, those extra sends are skipped.
	 */
	HashMap monitorUrls;

	public VideoWallManager(Context context, AdWallManager wallRequest, VideoWallConfig config,
			OManager.AddVideoWallListener listener) {

		this.context = context;

		this.wallRequest = wallRequest;
		this.listener = listener;

		// A config with no videos leaves url, point, freqArray and tr null, and no ads are cached.
		Video video = config.getFirstVideo();
		unitName = config.getUnitName();
		LOG.logDebug("unit name:" + config.getUnitName());
		if (video != null) {
			LOG.logDebug("video info:" + video.toString());
			String url = video.getUrl();
			String rid = video.getRid();
			String urlurl = video.getRedirectUrl();
			this.url = video.getUrl();
			this.point = video.getPoint();
			this.freqArray = video.getFreq();
			// reportLaunchEvent later clears this cache using the same freq array.
			AdCacheManager.cacheAds(context, freqArray);
			LOG.logDebug("url:" + url + "urlrid:" + rid + "urlurl:" + urlurl);

			String videoCache = String.format("domob://cache/?rgid=%s&rid=%s", rid, rid);
			LOG.logDebug("videoCache:" + videoCache);

			tr = video.getTr();
		}

	}

	// Keys have the form "<prefix>_<time>"; keys without a numeric time part are skipped.
	long[] parseTriggerTimes(HashMap map) {
		ArrayList arraylist = new ArrayList();
		if (map != null) {
			for (String key : (Set<String>) map.keySet()) {
				long time;
				try {
					String parts[] = key.split("_");
					if (parts.length > 1) {
						time = Long.parseLong(parts[1]);
					} else {
						time = -1L;
					}
				} catch (NumberFormatException numberFormatException) {
					LOG.logThrowable(numberFormatException);
					time = -1L;
				}
				// -1 is the skip marker, so a key such as d_-1 is dropped as well. Keys d_5000,
				// d_10000 and total give 5000 and 10000, in the HashMap's iteration order, which
				// is not sorted.
				if (time != -1L) {
					arraylist.add(new Long(time));
				}
			}
		}

		long[] times = new long[arraylist.size()];
		for (int i = 0; i < times.length; i++) {
			times[i] = ((Long) arraylist.get(i)).longValue();
		}

		return times;

	}

	/**
	 * Returns true when the url was handled. Any url starting with http is reported as detail_jump
	 * and opened with the intent from StringUtils.buildIntent, or a plain VIEW intent when that is
	 * null. Other urls are dispatched by host; a missing host counts as empty and falls to the
	 * unknown case.
	 */
	private boolean handleUrl(String url2) {
		boolean flag;
		if (url2.startsWith("http")) {
			Intent intent = StringUtils.buildIntent(context, Uri.parse(url2));
			if (intent == null) {
				intent = new Intent("android.intent.action.VIEW", Uri.parse(url2));
			}

			reportVideoEvent("detail_jump", adId);
			context.startActivity(intent);
			flag = true;
		} else {
			Uri uri = Uri.parse(url2);
			String s = uri.getHost() == null ? "" : uri.getHost();
			if (s.equals(HOST_VIDEOCLOSE)) {
				closeVideoWall();
			} else if (s.equals(HOST_INAPP)) {

				reportVideoEvent("detail_jump", adId);
				try {
					String s2 = uri.getQueryParameter(KEY_URL);
					// The dialog opens only when a url parameter is present; its value is
					// URL-decoded as UTF-8 first, and any failure is logged rather than thrown.
					if (s2 != null) {
						(new InAppDialog(context, URLDecoder.decode(s2, "UTF-8"), null, this, null)).create().show();
					}
				} catch (Exception exception2) {
					LOG.logThrowable(exception2);
				}
			} else if (s.equals(HOST_DOWNLOAD)) {
				reportVideoEvent("detail_download", adId);
				String downloadUrl = uri.getQueryParameter("url");
				String fileName = uri.getQueryParameter("name");
				String appPackageName = uri.getQueryParameter("pkg");
				String appName = uri.getQueryParameter("vn");
				// The AdInfo takes url as its target, name as its ad name, pkg as its package, vn
				// as its version name and auto_run as its run action.
				String autoRun = uri.getQueryParameter("auto_run");

				AdInfo adInfo = new AdInfo();

				adInfo.setAdId(adId);
				adInfo.setAdName(fileName);
				adInfo.setRunAction(autoRun);
				adInfo.setTargetUrl(downloadUrl);
				adInfo.setVersionName(appName);
				adInfo.setPackageName(appPackageName);

				try {
					URLDecoder.decode(downloadUrl, "UTF-8");

				} catch (Exception e) {
					e.printStackTrace();
				}

				DownloadManager.init(context, this);
				DownloadManager manager = DownloadManager.getInstance();

				// The same AdInfo goes both to the shared manager and to a separate DownloadTask
				// that is started right away.
				manager.addTask(adInfo);

				DownloadTask downloadTask = new DownloadTask(context, uri, adInfo, this);
				downloadTask.start(context);

			} else if (s.equals(HOST_LAUNCH)) {
				(new LaunchHandler(context, uri, this, null)).start();
			} else if (s.equals(HOST_TOAST)) {
				showToast(uri.getQueryParameter(KEY_MSG));
			} else {
				// Unknown hosts log and return false here, never reaching the shared true below.
				if (!s.equals(HOST_OUTAPP)) {
					LOG.logVerbose((new StringBuilder("Action_url:")).append(s).toString());
					flag = false;
					return flag;
				}

				String s3 = uri.getQueryParameter(KEY_URL);
				if (s3 != null) {
					Intent intent1 = null;
					try {
						// A buildIntent failure falls back to a plain VIEW intent, the same as a
						// null result.
						intent1 = StringUtils.buildIntent(context, Uri.parse(s3));
					} catch (Exception exception) {
						intent1 = null;
					}
					if (intent1 == null) {
						intent1 = new Intent("android.intent.action.VIEW", Uri.parse(s3));
					}
					context.startActivity(intent1);
				}
			}
			// Every recognised host ends here, including videoclose, launch and toast.
			flag = true;
		}
		return flag;
	}

	private void showToast(final String message) {

		// context must be an Activity or this cast throws; the ToastTask is posted to its UI
		// thread.
		Activity ctx = (Activity) context;
		ctx.runOnUiThread(new ToastTask(this, message));

	}

	/**
	 * Dismisses the dialog if one is set, then notifies the wall listener. Any exception is logged
	 * rather than thrown, so handleUrl still returns true after videoclose.
	 */
	final void closeVideoWall() {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}

			if (listener != null) {
				listener.onAddWallClose();
			}
		} catch (Exception e) {
			LOG.logThrowable(e);
		}
	}

	@Override
	public void onDeleteLocalFile() {

		// Removes the cached file recorded under groupId, which playLocalVideo sets.
		AdSettings.deleteLocal(context, groupId);
		LOG.logDebug("Delete local file" + "：" + "id:" + adId + "mVideoGroupID:" + groupId);
	}

	@Override
	public void reportProgress(long phase) {
		// Sends a progress impression, then the monitor urls stored for that phase; e.g. phase
		// 5000 looks up d_5000 and sends each non-empty url in its array.
		reportVideoImpression(adId, "progress", "" + phase);
		LOG.logDebug(("Video playback phase:" + phase));

		if (monitorUrls != null) {
			String s = "d_" + String.valueOf(phase);
			String as[] = (String[]) monitorUrls.get(s);
			if (as != null) {
				for (int l2 = 0; l2 < as.length; l2++) {
					if (!StringUtils.isEmpty(as[l2])) {
						ReportSender.send(context, as[l2], (new StringBuilder("third monitor( ")).append(phase)
								.append(" )").toString());
					}
				}

			}
		}
	}

	@Override
	public void onVideoReady(VideoPlayer vp) {
		LOG.logDebug("When video ready to succeed");
		Activity ctx = (Activity) context;
		// context must be an Activity; the player is shown on its UI thread through ShowViewTask.
		ctx.runOnUiThread(new ShowViewTask(this, vp));
	}

	@Override
	public void onLoadSuccess(AdInfo adInfo) {
		reportEventWithSecondaryRp("load_success", adId, tr);
	}

	@Override
	public void onOverrideUrl(String url) {
		LOG.logDebug((new StringBuilder("overrideURL::")).append(url).toString());
		handleUrl(url);

	}

	@Override
	public void onWebViewLoad(String url, WebView webView, AdInfo adInfo) {

	}

	/**
	 * Stores groupId, looks up the cached video and, when it has a local path, posts an
	 * AdLaunchTask with that path to the main-thread handler. Nothing happens if the lookup or the
	 * path is null.
	 */
	public void playLocalVideo(String adConHolder, VideoWallConfig config, String groupId, String resourceId) {

		this.groupId = groupId;
		LOG.logDebug(("groupID:" + this.groupId + "resourceID:" + groupId));
		CachedVideo local = AdSettings.findLocal(context, groupId, groupId);
		if (local != null) {
			String localPath = local.getLocalPath();
			LOG.logDebug(("video Local Path:" + localPath));
			if (localPath != null) {
				handler.post(new AdLaunchTask(this, config, localPath));
			}
		}

	}

	@Override
	public void onLoadFailedWithInfo(String reason, AdInfo adInfo) {
		reportEventWithSecondaryRp("la_failed", adId, tr);
	}

	/**
	 * Sends an event of the given type for the given id to the crp report url from PrefsStore.
	 */
	protected void reportVideoEvent(String actionType, String id) {
		HashMap params = new HashMap();
		String rp;

		params.put(KEY_ID, id);
		params.put(KEY_TYPE, actionType);
		params.put(KEY_RP_URL, rp = PrefsStore.getInstance().getCrp(context));
		params.put(KEY_ENTR_TYPE, VALUE_ENTR_TYPE_2);
		if (tr != null) {
			// The signature is built from the app key, the device id and tr.
			SignedParams signedParams = RequestSigner.buildSignedParams(ConfigStore.getAppKey(),
					CommonUtil.getDeviceId(context), tr);
			params.put(KEY_TR, tr);
			params.put(KEY_RND, signedParams.getRandom());
			params.put(KEY_VCODE, signedParams.getSignature());
		}
		ReportSender.send(context, params);
	}

	@Override
	public void onVideoAction(String action, String value, AdInfo adInfo) {

	}

	/**
	 * Sends a video_imp report to the impression tracker url. phase names the milestone (start,
	 * min, progress or finish) and total carries its number, e.g. progress with 5000.
	 */
	protected void reportVideoImpression(String id, String phase, String total) {
		String rp = PrefsStore.getInstance().getImpTracker(context);
		HashMap params = new HashMap();
		params.put(KEY_RP_URL, rp);
		params.put(KEY_TYPE, "video_imp");
		params.put(KEY_PHASE, phase);
		params.put(KEY_TOTAL, total);
		params.put(KEY_TOTAL, total);
		params.put(KEY_ID, id);
		params.put(KEY_ENTR_TYPE, VALUE_ENTR_TYPE_2);
		if (tr != null) {
			SignedParams signedParams = RequestSigner.buildSignedParams(ConfigStore.getAppKey(),
					CommonUtil.getDeviceId(context), tr);
			params.put(KEY_TR, tr);
			params.put(KEY_RND, signedParams.getRandom());
			params.put(KEY_VCODE, signedParams.getSignature());
		}
		ReportSender.send(context, params);
	}

	/**
	 * Shared sender for the reportEventWith helpers: the caller chooses the report url, and id is
	 * added only when non-null. Unlike the other builders here, it adds no entr_type.
	 */
	protected void sendTrackingRequest(String rp, String type, String id, String tr) {
		HashMap params = new HashMap();
		params.put(KEY_RP_URL, rp);
		if (id != null) {
			params.put(KEY_ID, id);
		}
		params.put(KEY_TYPE, type);
		if (tr != null) {
			SignedParams signedParams = RequestSigner.buildSignedParams(ConfigStore.getAppKey(),
					CommonUtil.getDeviceId(context), tr);
			params.put(KEY_TR, tr);
			params.put(KEY_RND, signedParams.getRandom());
			params.put(KEY_VCODE, signedParams.getSignature());
		}
		ReportSender.send(context, params);
	}

	/**
	 * Takes the same steps as closeVideoWall, but without the exception guard.
	 */
	@Override
	public void onDismissed(boolean flag) {
		if (dialog != null) {
			dialog.dismiss();
		}

		if (listener != null) {
			listener.onAddWallClose();
		}
	}

	@Override
	public void onAdShown() {

	}

	@Override
	public void onVideoStart() {

	}

	@Override
	public void reportImpressionMinTime(long min) {

		reportVideoImpression(adId, "min", "" + min);
		LOG.logVerbose("onimpressionMinTime...");
	}

	@Override
	public void onLoadFailed(AdInfo adInfo) {
		reportEventWithSecondaryRp("load_failed", adId, tr);
	}

	@Override
	public void onRedirect(final String url) {

	}

	@Override
	public void onRedirectWithInfo(final String url, final AdInfo adInfo) {

	}

	/**
	 * Reports to the arp url and then clears the ads cached for freqArray, so every play-action
	 * report drops the cache filled by the constructor.
	 */
	protected void reportLaunchEvent(String actionType, String id) {
		HashMap params = new HashMap();

		params.put(KEY_ID, id);
		params.put(KEY_TYPE, actionType);
		params.put(KEY_RP_URL, PrefsStore.getInstance().getArp(context));
		params.put(KEY_ENTR_TYPE, VALUE_ENTR_TYPE_2);
		if (tr != null) {
			SignedParams signedParams = RequestSigner.buildSignedParams(ConfigStore.getAppKey(),
					CommonUtil.getDeviceId(context), tr);
			params.put(KEY_TR, tr);
			params.put(KEY_RND, signedParams.getRandom());
			params.put(KEY_VCODE, signedParams.getSignature());
		}
		ReportSender.send(context, params);
		AdCacheManager.clearCache(context, freqArray);
	}

	// Always reports the current video's url and id; the id and url arguments are not used.
	protected void reportVideoAction(String type, String id, String videoUrl) {
		HashMap params = new HashMap();

		params.put(KEY_VIDEO_URL, url);
		params.put(KEY_ID, adId);
		params.put(KEY_TYPE, type);
		params.put(KEY_RP_URL, PrefsStore.getInstance().getErp(context));
		params.put(KEY_ENTR_TYPE, VALUE_ENTR_TYPE_2);
		if (tr != null) {
			SignedParams signedParams = RequestSigner.buildSignedParams(ConfigStore.getAppKey(),
					CommonUtil.getDeviceId(context), tr);
			params.put(KEY_TR, tr);
			params.put(KEY_RND, signedParams.getRandom());
			params.put(KEY_VCODE, signedParams.getSignature());
		}
		ReportSender.send(context, params);
	}

	@Override
	public void onLoadCancelled(AdInfo adInfo) {
		reportEventWithSecondaryRp("load_cancel", adId, tr);
	}

	@Override
	public void reportImpressionFinish(long id) {
		// A finished impression also sends video_play_act, which in turn clears the ad cache.
		reportVideoImpression(adId, "finish", "" + id);
		reportLaunchEvent("video_play_act", adId);
		LOG.logDebug("onimpressionFinish...");
	}

	@Override
	public void onDownloadClick(String id) {
		// This and onJumpClick report the id passed in rather than adId.
		reportVideoEvent("detail_download", id);

	}

	/**
	 * The three reportEventWith helpers differ only in the stored url they report to: crp, erp or
	 * arp.
	 */
	protected void reportEventWithPrimaryRp(String type, String adId, String tr) {
		String rp = PrefsStore.getInstance().getCrp(context);
		sendTrackingRequest(rp, type, adId, tr);
	}

	/**
	 * Filled by the constructor from the config and its first video.
	 */
	String point;
	private JSONArray freqArray = null;
	String unitName;

	@Override
	public void onVideoPause() {
		reportVideoAction("video_pause", adId, url);
	}

	@Override
	public void onClosePageReport(AdInfo adInfo) {
		reportEventWithSecondaryRp("close_lp", adId, tr);
	}

	@Override
	public void onJumpClick(String id) {
		reportVideoEvent("detail_jump", id);
	}

	protected void reportEventWithSecondaryRp(String type, String adId, String tr) {
		String rp = PrefsStore.getInstance().getErp(context);
		sendTrackingRequest(rp, type, adId, tr);
	}

	@Override
	public void onVideoResume() {
		reportVideoAction("video_resume", adId, url);
	}

	@Override
	public void onPlayActEvent(String id) {

		reportLaunchEvent("video_play_act", id);
	}

	protected void reportEventWithTertiaryRp(String type, String adId, String tr) {
		String rp = PrefsStore.getInstance().getArp(context);
		sendTrackingRequest(rp, type, adId, tr);
	}

	@Override
	public void onInstallSuccess(AdInfo adInfo) {
		// Load, install and download callbacks each report a fixed type to the erp url, using this
		// manager's adId and tr rather than values from the AdInfo passed in.
		reportEventWithSecondaryRp("install_success", adId, tr);

	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onVideoStopped() {
		reportVideoAction("video_stop", adId, url);
	}

	@Override
	public void onActReport(AdInfo adinfo) {
		reportEventWithTertiaryRp("act", adId, tr);
	}

	@Override
	public void onImpressionStart() {
		// A start impression always carries total 0.
		reportVideoImpression(adId, "start", "0");
		LOG.logDebug("onimpressionStart...");

	}

	@Override
	public void onLaSuccess(AdInfo adInfo) {

		// Two reports go out: act to the arp url, then la_success to the erp url.
		reportEventWithTertiaryRp("act", adId, tr);
		reportEventWithSecondaryRp("la_success", adId, tr);
	}

	/**
	 * Reports video_entrance with entrance type 0 to the erp url, including the current video url
	 * and adId.
	 */
	protected void reportVideoEntrance() {
		HashMap params = new HashMap();
		String rp;

		params.put(KEY_VIDEO_URL, url);
		params.put(KEY_ID, adId);
		params.put(KEY_TYPE, "video_entrance");
		params.put("video_entrance_type", "0");
		params.put(KEY_RP_URL, rp = PrefsStore.getInstance().getErp(context));
		params.put(KEY_ENTR_TYPE, VALUE_ENTR_TYPE_2);
		SignedParams signedParams;
		if (tr != null) {
			signedParams = RequestSigner.buildSignedParams(ConfigStore.getAppKey(), CommonUtil.getDeviceId(context), tr);
			params.put(KEY_TR, tr);
			params.put(KEY_RND, signedParams.getRandom());
			params.put(KEY_VCODE, signedParams.getSignature());
		}
		ReportSender.send(context, params);
	}

	@Override
	public void onDownloadFinish(AdInfo adInfo) {
		reportEventWithSecondaryRp("download_finish", adId, tr);
	}

	@Override
	public void onDownloadFailed(AdInfo adInfo) {
		reportEventWithSecondaryRp("download_failed", adId, tr);

	}

	@Override
	public void onInstallStarted(AdInfo adInfo) {

	}

	@Override
	public void onDownloadStart(AdInfo adInfo) {
		reportEventWithSecondaryRp("download_start", adId, tr);
	}

	@Override
	public void onDownloadCancel(AdInfo adInfo) {
		reportEventWithSecondaryRp("download_cancel", adId, tr);
	}

	@Override
	public void onDownloadRepeat(AdInfo adInfo) {
		reportEventWithSecondaryRp("download_repeat", adId, tr);
		// The toast runs after the report, and any exception from it is only logged.
		try {
			Toast.makeText(context, "App下载中", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			LOG.logThrowable(e);
		}
	}

	@Override
	public void onDownloadPaused(AdInfo adInfo) {

	}

}
