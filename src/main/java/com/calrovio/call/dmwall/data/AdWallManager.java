/*
 * Entry point for the offer wall and video ads. The constructor stores the app and config keys in
 * the static ConfigStore. Each request method builds a parameter map, sends it with an
 * HttpRequest, and passes a callback object that receives this manager, so results come back
 * through the listener fields kept here. Config handling writes server settings into PrefsStore,
 * AdCacheManager and AdSettings. UI work is posted with runOnUiThread, which needs the context to
 * be an Activity. fetchConfig sets up AdSettings through initAds before it loads anything or sends
 * its request.
 */
package com.calrovio.call.dmwall.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.calrovio.call.dmwall.ad.cache.AdCacheManager;
import com.calrovio.call.dmwall.ad.settings.AdSettings;

import java.util.HashMap;
import java.util.Map;

public class AdWallManager {
	/**
	 * 缓存广告请求标识符
	 */
	private static final String iffdKey = "iffd";
	/**
	 * 缓存广告请求标识符，无缓存时传递空字符串
	 */
	private static final String cffdKey = "cffd";

	/**
	 * 消费的积分数
	 */
	private static final String cptKey = "cpt";

	static Logger logger = new Logger(AdWallManager.class.getSimpleName());

	/**
	 * One window shared by requestVideoWall and requestAddWall. For example, a wall request at t=0
	 * causes a video request at t=800 ms to be dropped with no callback, because 800 is not
	 * greater than 1000.
	 */
	private long minIntervalMs = 1000;
	private String appKey;
	private long lastRequestTime = 0;

	/**
	 * Each is cleared by the first accepted request of its kind, and nothing in this class sets it
	 * back to true, so later calls do nothing until other code resets it.
	 */
	public boolean addWallEnabled = true;
	public boolean videoWallEnabled = true;

	Context context;
	String currencyName = "金币";
	OfferWallView offerWallView;

	Dialog wallDialog;
	Dialog loadingDialog;
	OManager.AddWallListener addWallListener;
	OManager.AddVideoWallListener addVideoWallListener;
	OManager.CheckPointsListener checkPointsListener;
	OManager.ConsumeListener consumeListener;
	OManager.CacheVideoAdListener cacheVideoListener;
	private static final String cdKey = "cd";
	private static final String modelVersionKey = "model_v";
	/**
	 * 时间戳
	 */
	private static final String lastTsKey = "last_ts";
	/**
	 * 订单号
	 */
	private static final String oridKey = "orid";
	VideoWallManager wallController;

	boolean ready = true;

	public AdWallManager(final Context context, final String appKey,
			final String configKey) {
		this.context = context;
		this.appKey = appKey;
		// ConfigStore is static, so the keys from the most recently constructed manager apply to
		// all of them. A null or empty configKey is stored as "".
		ConfigStore.setAppKey(this.appKey);
		if (!StringUtils.isEmpty(configKey)) {
			ConfigStore.setConfigKey(configKey);
		} else {
			ConfigStore.setConfigKey("");
		}
	}

	public OManager.AddWallListener getAddWallListener() {
		return addWallListener;
	}

	protected void initAds(final Context context) {
		AdSettings.initialize(context, new VideoCacheCallback(this));
	}

	/**
	 * 请求视频广告，两次请求的间隔须大于最小间隔
	 * 
	 * @param addVideoWallListener
	 */
	public void requestVideoWall(
			final OManager.AddVideoWallListener addVideoWallListener) {
		// The timestamp is refreshed before the enabled check, so a call that the flag blocks
		// still restarts the one-second window.
		if ((System.currentTimeMillis() - this.lastRequestTime) > this.minIntervalMs) {
			this.lastRequestTime = System.currentTimeMillis();
			if (this.videoWallEnabled) {
				this.videoWallEnabled = false;
				this.addVideoWallListener = addVideoWallListener;
				requestVideoAds(true);
			}
		}
	}

	public void requestVideoWallNow(
			final OManager.AddVideoWallListener addVideoWallListener,
			final boolean strict) {
		// This skips both the throttle and the enabled flag, and it replaces any listener stored
		// earlier.
		this.addVideoWallListener = addVideoWallListener;
		requestVideoAds(strict);
	}

	/**
	 * 设置积分墙监听
	 * 
	 * @param addWallListener
	 */
	public void setAddWallListener(final OManager.AddWallListener addWallListener) {
		this.addWallListener = addWallListener;
	}

	/**
	 * 缓存视频广告信息
	 * 
	 * @param cacheVideoListener
	 */

	public void cacheVideoAds(final OManager.CacheVideoAdListener cacheVideoListener) {
		// Passing false, not true as requestAddWall does, starts the config thread in its
		// cache-keeping mode.
		this.cacheVideoListener = cacheVideoListener;
		// 缓存广告代码
		startCacheThread(false);
		// The instance returned here is discarded; the call after it is static.
		PrefsStore.getInstance();
		PrefsStore.markVideoEntrance(this.context);

	}

	/**
	 * 查询剩余积分
	 * 
	 * @param checkPointsListener
	 */
	public void checkPoints(final OManager.CheckPointsListener checkPointsListener) {
		this.checkPointsListener = checkPointsListener;
		Map requestParams = new HashMap();
		requestParams.put(lastTsKey, String
				.valueOf(System.currentTimeMillis()));
		// The order id is the current time in milliseconds, so two calls made in the same
		// millisecond send the same orid.
		requestParams.put(oridKey, System.currentTimeMillis() + "");
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.execute(new CheckPointsCallback(this), requestParams);

	}

	/**
	 * 消费积分
	 * 
	 * @param consumeListener
	 */
	public void consumePoints(final OManager.ConsumeListener consumeListener,
			final String integrals) {
		this.consumeListener = consumeListener;
		Map requestParams = new HashMap();
		requestParams.put(cptKey, integrals);

		requestParams.put(oridKey, System.currentTimeMillis() + "");
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.execute(new ConsumeCallback(this), requestParams);
	}

	/**
	 * 重新设置视频广告的信息
	 * 
	 * @param response
	 *            config请求的返回结果
	 * @param report
	 *            是否检查上报建模
	 */
	public void handleConfig(final OfferWallConfigResponse response,
			final boolean report) {
		// A null response leaves every stored setting unchanged.
		if (response != null) {
			PrefsStore.getInstance();
			PrefsStore.saveArp(this.context, response.getArp());
			PrefsStore.getInstance();
			PrefsStore.saveErp(this.context, response.getErp());
			PrefsStore.getInstance();
			PrefsStore.saveCrp(this.context, response.getCrp());
			// 服务器下发的imp_tracker地址
			PrefsStore.getInstance();
			PrefsStore.saveImpTracker(this.context, response.getImpTracker());
			logger.logDebug("ConfigResponse:" + response.toString());
			String imp=response.getImpTracker();
			logger.logDebug("imp_tracker:"+imp);

			// 设置unitName 金币名称
			currencyName = response.getUnitName();
			logger.logDebug("unit_name:"+currencyName);

			// 重置频率，清空缓存频率
			if (response.isFreqReset()) {
				AdCacheManager.resetFrequency(this.context);
			}

			// 最大广告展示频率
			int freqMax = response.getFreqMax();
			// 默认频率，限制为20
			if (freqMax != SdkConstants.defaultFreqMax) {
				AdCacheManager.setFreqMax(response.getFreqMax());
			}
			logger.logDebug("freqMax:" + freqMax);

			// 最大广告缓存数
			int cm=response.getCachedMax();
			AdSettings.setCachedMax(this.context, cm);
			logger.logDebug("cachedMax:" + cm);
			// 模型版本比本地新时上报
			if (report) {
				// The model report needs both a URL and a version that are non-null and non-empty.
				if (response.getModelUrl() != null
						&& !response.getModelUrl().equals("")
						&& response.getModelV() != null
						&& !response.getModelV().equals("")) {
					String version = null;
					PrefsStore.getInstance();
					version = PrefsStore.getModelVersion(this.context);
					// Versions are compared as integers: server "5" against stored "3" triggers
					// sendReport, while "3" against "3" does not. A value that is not numeric
					// makes parseInt throw out of handleConfig.
					if (Integer.parseInt(response.getModelV()) > Integer
							.parseInt(version)) {
						// 上报用户建模
						sendReport(response.getModelUrl(),
								response.getModelV());
					}
				}
			}
		}
	}

	/**
	 * 发送建模
	 * 
	 * @param modelUrl
	 * @param model_v
	 */
	public void sendReport(String modelUrl, String model_v) {

		AdReporter.report(modelUrl, DeviceInfo.collect(this.context), model_v, context);
	}

	/**
	 * 开启关闭广告缓存
	 */
	public void startCacheThread(boolean closeCache) {
		// closeCache is true from requestAddWall and false from cacheVideoAds.
		new ConfigFetchThread(AdWallManager.this, closeCache).start();
	}

	public void showMessage(boolean checked, String message) {
		((Activity) context).runOnUiThread(new NoVideoDialogRunnable(this,
				message, checked));
	}

	public void loadConfig() {
		// The static loaded flag makes the load happen at most once per process, across all
		// managers. Failures are only passed to the logger.
		if (!ConfigLoader.loaded) {
			try {
				ConfigLoader configLoader = new ConfigLoader(this.context);
				configLoader.load();
			} catch (WallException e) {
				logger.logThrowable(e);
			}
		}
	}

	/**
	 * 请求积分墙，两次请求的间隔须大于最小间隔
	 * 
	 * @param addWallListener
	 */
	public void requestAddWall(final OManager.AddWallListener addWallListener) {
		if ((System.currentTimeMillis() - this.lastRequestTime) > this.minIntervalMs) {
			this.lastRequestTime = System.currentTimeMillis();
			if (this.addWallEnabled) {
				this.addWallEnabled = false;
				this.addWallListener = addWallListener;

				startCacheThread(true);
			}
		}
	}

	public void requestVideoAds(boolean checkCached) {
		Map<String, String> requestParams = new HashMap();
		requestParams.put(cdKey, AdSettings.getCacheData(this.context));
		requestParams.put(oridKey, System.currentTimeMillis() + "");
		// 加入缓存广告标识符
		String[] cache = AdCacheManager.getCacheIds(context);

		// An empty string is sent when an id is missing, so the iffd and cffd keys are always
		// present in the request.
		if (!StringUtils.isEmpty(cache[0])) {
			requestParams.put(iffdKey, cache[0]);
		} else {
			// 表示本地无缓存广告包
			requestParams.put(iffdKey, "");
		}
		if (!StringUtils.isEmpty(cache[1])) {
			requestParams.put(cffdKey, cache[1]);
		} else {
			// 表示本地无缓存广告包
			requestParams.put(cffdKey, "");
		}
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.execute(new VideoInfoCallback(this, checkCached), requestParams);

	}

	/**
	 * 在Application Layer获取配置
	 */
	public void fetchConfig() {
		// AdSettings is initialized with the video cache callback before the cache report and the
		// config request are started.
		initAds(context);
		loadConfigAsync();
		Map<String, String> requestParams = new HashMap();
		// 加入缓存广告标识符
		String[] cache = AdCacheManager.getCacheIds(context);
		if (!StringUtils.isEmpty(cache[0])) {
			requestParams.put(iffdKey, cache[0]);
		} else {
			requestParams.put(iffdKey, "");
		}
		if (!StringUtils.isEmpty(cache[1])) {
			requestParams.put(cffdKey, cache[1]);
		} else {
			requestParams.put(cffdKey, "");
		}

		requestParams.put(cdKey, AdSettings.getCacheData(context));
		requestParams.put(oridKey, System.currentTimeMillis() + "");
		HttpRequest httpRequest = new HttpRequest(context);
		httpRequest.execute(new ReportCallback(this), requestParams);
	}

	/**
	 * 在需要显示积分墙触发该方法
	 * 
	 */
	public void showWall() {
		((Activity) context).runOnUiThread(new ShowWallDialogRunnable(
				AdWallManager.this));
	}

	/**
	 * 关闭插屏
	 */
	public void closeWall() {
		// The listener is notified before the view and the loading dialog references are cleared.
		// The stored listener itself stays set.
		if (this.addWallListener != null) {
			this.addWallListener.onAddWallClose();
		}
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		this.offerWallView = null;
		this.loadingDialog = null;
	}

	/**
	 * 异步请求，结果由CacheReportCallback处理
	 */
	protected void loadConfigAsync() {
		AdSettings.requestCacheReport(new CacheReportCallback(this));
	}

}
