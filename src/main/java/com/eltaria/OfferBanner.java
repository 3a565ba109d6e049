/*
 * Rotating offer banner: a ViewSwitcher holds exactly two BannerViews and swaps between them using
 * the in and out animations chosen by AnimationType. BannerRotateHandler drives the rotation loop
 * through one message code. playDelayed queues that message and stopPlay removes it, and window
 * visibility changes choose between the two. App lists are fetched by requestAppInfo through
 * AppListDataHandler into a BannerRefreshListener. Attaching registers BannerBroadcastReceiver
 * with the filter built in initialize, and detaching undoes that registration along with the
 * DownloadReceiver view registrations.
 */
package com.eltaria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.eltaria.activity.BannerView;
import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.other.AnimationPresets;
import com.eltaria.other.HostAppConfig;
import com.eltaria.other.AppInfo;
import com.eltaria.other.AppInstallState;
import com.eltaria.other.AppListDataHandler;
import com.eltaria.other.AppUtil;
import com.eltaria.other.BannerBroadcastReceiver;
import com.eltaria.other.BannerRefreshListener;
import com.eltaria.other.BannerRotateHandler;
import com.eltaria.other.BannerViewCallback;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.DownloadQueue;
import com.eltaria.other.ImageLoader;
import com.eltaria.other.Logger;
import com.eltaria.other.ResourceLoader;
import com.eltaria.resource.BannerConfig;

import java.util.HashMap;

public class OfferBanner extends RelativeLayout {

	private static final String TAG = "OfferBanner";
	/**
	 * The only message the rotation loop uses; playDelayed and stopPlay both remove pending copies
	 * before acting.
	 */
	private static final int MSG_WHAT_BANNER_LOOP = 1;

	public BannerConfig mBannerConfig;
	public ViewSwitcher mBannersSwitcher;
	/**
	 * Public so the helper classes built with this banner can read and advance it. requestAppInfo
	 * and getAppBean derive list positions from it.
	 */
	public int mPlayingIndex = 0; // Current playing banner.

	/**
	 * Both maps are keyed by AnimationType, and the init methods fill all four types in each map.
	 */
	private HashMap mAnimationInMap;
	private HashMap mAnimationOutMap;
	private static final int DEFAULT_REFRESHINTERVAL = 5000;
	/**
	 * Number of entries requestAppInfo asks for per load.
	 */
	private int mPageSize = 10;
	public int mRefreshInterval = DEFAULT_REFRESHINTERVAL;

	/**
	 * 0 means no cap. onMeasure applies a positive value on the next measure pass.
	 */
	private int mMaxWidth = 0;
	private int mMaxHeight = 0;

	public int mRequestType = DianJinPlatform.REQUEST_ALLAPP;

	/**
	 * Built once in initialize and reused on every attach.
	 */
	private IntentFilter mIntentFilter;

	public OfferBanner(Context context) {
		// Defaults: a 5000 ms interval, the push-up transition and the default BannerConfig, since
		// a null config is ignored.
		this(context, DEFAULT_REFRESHINTERVAL, AnimationType.ANIMATION_PUSHUP, null);
	}

	public OfferBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read from the app's own resource namespace, built from the package name.
		String prefix = getNameSpace(context);
		// Runs first because it creates the BannerConfig that setupBannerConfig fills, and the
		// animation maps that setAnimationType reads.
		initMembers();
		BannerConfig colorConfig = setupBannerConfig(mBannerConfig, prefix,
				attrs);
		int refreshInterval = attrs.getAttributeUnsignedIntValue(prefix,
				"refresh_interval", DEFAULT_REFRESHINTERVAL);
		// The "transition" value indexes AnimationType.values(), so it must be between 0 and 3.
		// Any other value throws ArrayIndexOutOfBoundsException.
		AnimationType type = AnimationType.values()[attrs.getAttributeIntValue(
				prefix, "transition", 0)];
		int requestType = attrs.getAttributeUnsignedIntValue(prefix,
				"request_type", DianJinPlatform.REQUEST_ALLAPP);

		setColorConfig(colorConfig);
		setRefreshInterval(refreshInterval);
		setRequestType(requestType);
		// Must follow the config setters because attachBanners builds both BannerViews with the
		// configured style.
		initView();
		setAnimationType(type);
	}

	public OfferBanner(Context context, int refreshInterval,
			AnimationType transation, BannerConfig colorConfig) {
		// -1 is rejected by setRequestType, so this constructor always ends with REQUEST_ALLAPP.
		this(context, refreshInterval, transation, colorConfig, -1);
	}

	public OfferBanner(Context context, int refreshInterval,
			AnimationType transation, BannerConfig colorConfig, int requestType) {
		super(context);
		initMembers();
		setColorConfig(colorConfig);
		setRefreshInterval(refreshInterval);
		setRequestType(requestType);
		initView();
		setAnimationType(transation);
	}

	public void setMaxWidth(int maxWidth) {
		mMaxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		mMaxHeight = maxHeight;
	}

	private void initView() {
		initialize();
		attachBanners();
	}

	private void initMembers() {
		mBannerConfig = new BannerConfig();
		mAnimationInMap = new HashMap();
		mAnimationOutMap = new HashMap();
		mBannersSwitcher = new ViewSwitcher(getContext());

		initBannerInAnimation();
		initBannerOutAnimation();
	}

	private void setColorConfig(BannerConfig colorConfig) {
		// Null keeps the default config created in initMembers.
		if (colorConfig != null) {
			mBannerConfig = colorConfig;
		}
	}

	private BannerConfig setupBannerConfig(BannerConfig colorConfig,
			String prefix, AttributeSet attrs) {
		// Any colour attribute missing from XML falls back to the literal default shown beside it.
		int bgStyle = attrs.getAttributeUnsignedIntValue(prefix,
				"background_color", -15305807);
		int name = attrs.getAttributeUnsignedIntValue(prefix, "name_color", -1);
		int detail = attrs.getAttributeUnsignedIntValue(prefix,
				"content_color", -154);
		int reward = attrs.getAttributeUnsignedIntValue(prefix, "tips_color",
				-10040065);
		int overlay = attrs.getAttributeUnsignedIntValue(prefix,
				"overlay_color", -9523752);

		int bannerStyle = attrs.getAttributeIntValue(prefix, "banner_style", 0);

		colorConfig.setOverlayColor(overlay);
		colorConfig.setBackgroundColor(bgStyle);
		colorConfig.setNameColor(name);
		colorConfig.setDetailColor(detail);
		colorConfig.setRewardColor(reward);
		// The default 0 selects BLUE, and -1 leaves the style unset so only the background colour
		// is used. Any other value must index OfferBannerStyle, from 0 to 3.
		if (bannerStyle != -1) {
			colorConfig.setBannerStyle(OfferBannerStyle.values()[bannerStyle]);
		}
		return colorConfig;
	}

	private BannerView setupBannerView(BannerView bannerView,
			BannerConfig colorConfig) {
		bannerView.setLayoutParams(new LinearLayout.LayoutParams(
				new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT)));
		// The colour is applied first; when a style is set, the style drawable replaces it as the
		// background.
		bannerView.setBackgroundColor(colorConfig.getBackgroundColor());
		if (colorConfig.getBannerStyle() != null) {
			bannerView.setBackgroundDrawable(getBackgroundDrawable(colorConfig
					.getBannerStyle()));
		}

		return bannerView;
	}

	private Drawable getBackgroundDrawable(OfferBannerStyle bannerStyle) {
		return ResourceLoader.loadDrawable(getContext(),
				(String) ResourceLoader.styleNames.get(bannerStyle));
	}

	private String getNameSpace(Context context) {
		return "http://schemas.android.com/apk/res/"
				+ context.getPackageName().toString();
	}

	private void initialize() {
		this.setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_USER_PRESENT);
		// Also listens for a broadcast whose action is the host package name. onAttachedToWindow
		// registers with this filter and onDetachedFromWindow undoes that registration.
		intentFilter.addAction(HostAppConfig.appPackageName);
		mIntentFilter = intentFilter;
	}

	/**
	 * For example, a value of -1 or 0 leaves mRequestType at its previous value, which starts as
	 * REQUEST_ALLAPP.
	 */
	private void setRequestType(int requestType) {
		// 只有媒介或应用的时候才有效
		if (requestType == DianJinPlatform.REQUEST_SOFTWARE
				|| requestType == DianJinPlatform.REQUEST_GAME) {
			mRequestType = requestType;
		}
	}

	private void setRefreshInterval(int refreshInterval) {
		// Clamps to at least 5000 ms: 3000 becomes 5000, while 8000 stays 8000.
		mRefreshInterval = refreshInterval < DEFAULT_REFRESHINTERVAL ? DEFAULT_REFRESHINTERVAL
				: refreshInterval;
	}

	private void initBannerOutAnimation() {
		mAnimationOutMap.put(AnimationType.ANIMATION_FADE,
				AnimationPresets.systemFadeOut(getContext()));
		mAnimationOutMap.put(AnimationType.ANIMATION_HYPERSPACE,
				AnimationPresets.scaleAndRotateOut(getContext()));
		mAnimationOutMap.put(AnimationType.ANIMATION_PUSHLEFT,
				AnimationPresets.slideOutToLeftFade(getContext()));
		mAnimationOutMap.put(AnimationType.ANIMATION_PUSHUP,
				AnimationPresets.slideUpFadeOut(getContext()));
	}

	private void initBannerInAnimation() {
		mAnimationInMap.put(AnimationType.ANIMATION_FADE,
				AnimationPresets.systemFadeIn(getContext()));
		mAnimationInMap.put(AnimationType.ANIMATION_HYPERSPACE,
				AnimationPresets.fadeOutDelayed(getContext()));
		mAnimationInMap.put(AnimationType.ANIMATION_PUSHLEFT,
				AnimationPresets.slideInFromRightFade(getContext()));
		mAnimationInMap.put(AnimationType.ANIMATION_PUSHUP,
				AnimationPresets.slideUpFadeIn(getContext()));
	}

	private void setAnimationType(AnimationType type) {
		// A null type finds nothing in either map, so the switcher gets no animations.
		mBannersSwitcher.setInAnimation((Animation) (mAnimationInMap.get(type)));
		mBannersSwitcher
				.setOutAnimation((Animation) (mAnimationOutMap.get(type)));
	}

	private void attachBanners() {
		// The banner strip height comes from DensityUtils.dpToPx with 70, and the switcher fills
		// the width.
		int height = DensityUtils.dpToPx(getContext(), 70);
		setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

		LinearLayout.LayoutParams container_lilp = new LinearLayout.LayoutParams(
				new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT));
		mBannersSwitcher.setLayoutParams(container_lilp);

		// Both views share one callback, so callback code cannot tell them apart by instance.
		BannerViewCallback callback = new BannerViewCallback(this);

		BannerView banner = new BannerView(getContext(),
				mBannerConfig.getBannerStyle(), callback);

		BannerView banner2 = new BannerView(getContext(),
				mBannerConfig.getBannerStyle(), callback);
		// The switcher alternates between exactly these two views.
		mBannersSwitcher.addView(setupBannerView(banner, mBannerConfig));
		mBannersSwitcher.addView(setupBannerView(banner2, mBannerConfig));

		RelativeLayout.LayoutParams relp = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, height);

		addView(mBannersSwitcher, relp);
	}

	public final void showDownLoadInfo(AppInfo appInfo) {
		// Only the view on screen is updated. Its download bar gets the total size, and the reward
		// line gets its text and a fixed colour.
		BannerView cBannerView = (BannerView) mBannersSwitcher.getCurrentView();
		cBannerView.mDownloadBar.setTotalFileSize(appInfo.getSize());
		cBannerView.mReward.setTextColor(-1);
		cBannerView.mReward.setText(appInfo.getRewardTip("激活获得"));

		ImageLoader.getInstance(getContext(), "dianjin_default_img.png")
				.display(appInfo.getIconUrl(), cBannerView.mLogo);
		cBannerView.setupDownloadInfo(appInfo);
		registerShowView(cBannerView);
	}

	/** 注册下载View */
	public final void registerShowView(BannerView bannerView) {
		// Unregistering before registering stops repeated calls from registering a view twice. The
		// key is the context class name, the same key onDetachedFromWindow uses to remove all
		// registrations. The view must already hold an AppInfo.
		if (!TextUtils.isEmpty(bannerView.getAppInfo().getDownloadUrl())) {
			String key = getContext().getClass().getName();
			DownloadReceiver.getInstance().unregisterView(bannerView);
			DownloadReceiver.getInstance().unregisterView(
					bannerView.mDownloadBar);

			DownloadReceiver.getInstance().registerView(bannerView,
					bannerView.getAppInfo().getDownloadUrl(), key);
			DownloadReceiver.getInstance().registerView(bannerView.mDownloadBar,
					bannerView.getAppInfo().getDownloadUrl(), key);
		} else {
			Logger.warn(TAG, "registerShowView bannerView.url is null");
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		boolean isDownloading = false;
		if (visibility == VISIBLE) {
			// Installed packages are reloaded before the current view is refreshed, so its install
			// state is up to date.
			AppUtil.loadInstalledPackages();
			BannerView bannerView = ((BannerView) this.mBannersSwitcher
					.getCurrentView());
			AppInfo appInfo = bannerView.getAppInfo();
			if (appInfo != null) {
				bannerView.setBannerInfo(appInfo, mBannerConfig);
				isDownloading = (appInfo.getAppInstallState() == AppInstallState.APP_DOWNLOADING);
			}
		} else {
			isDownloading = true;
		}
		// The loop resumes at once when the window is visible and the shown app is not
		// downloading, including when no app info has arrived yet. A hidden window or an app that
		// is downloading stops the loop.
		if (!isDownloading) {
			playDelayed(0);
		} else {
			stopPlay();
		}
	}

	public final void playDelayed(int delay) {
		// Removing first keeps at most one loop message queued, so each call restarts the timer
		// rather than adding another tick.
		this.mHandler.removeMessages(MSG_WHAT_BANNER_LOOP);
		this.mHandler.sendEmptyMessageDelayed(MSG_WHAT_BANNER_LOOP, delay);
	}

	public final void requestAppInfo() {
		// An index of 0 stays 0; any other index requests from one past it, so 3 asks for position
		// 4.
		int mIndex = mPlayingIndex == 0 ? mPlayingIndex : mPlayingIndex + 1;
		AppListDataHandler.loadAppList(mIndex, mPageSize, mRequestType,
				new BannerRefreshListener(this));
	}

	/**
	 * Field initialisers run before the constructor body, so receiver and mHandler already exist
	 * before the receiver is registered.
	 */
	private final BroadcastReceiver receiver = new BannerBroadcastReceiver(this);

	/**
	 * Created during construction and used by playDelayed and stopPlay for the whole life of the
	 * view.
	 */
	private Handler mHandler = new BannerRotateHandler(this);

	public final void stopPlay() {
		this.mHandler.removeMessages(MSG_WHAT_BANNER_LOOP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
		// A cap applies only when it is positive and the offered size is larger. For example, 1080
		// offered with a cap of 720 becomes AT_MOST 720, while 600 offered is left unchanged.
		if ((mMaxWidth > 0) && (maxWidth > mMaxWidth)) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth,
					MeasureSpec.AT_MOST);
		}
		if ((mMaxHeight > 0) && (maxHeight > mMaxHeight)) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final AppInfo getAppBean(int index) {
		// Reads the element after the playing index; for example, mPlayingIndex 0 reads element 1.
		// The list for index must hold more than pos entries, or get throws.
		int pos = mPlayingIndex >= 0 ? mPlayingIndex + 1 : 0;
		return (AppInfo) DownloadQueue.getList(index).get(pos);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers every time the view attaches; the unregister call in onDetachedFromWindow
		// keeps the two calls paired.
		getContext().registerReceiver(this.receiver, mIntentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes every view registration made under this context's key, then the receiver
		// registered in onAttachedToWindow, then stops the loop.
		DownloadReceiver.getInstance().unregisterViewsByKey(
				getContext().getClass().getName());
		getContext().unregisterReceiver(receiver); // 进行注销，
		stopPlay();
	}

	/**
	 * 设置广告平滑过渡模式
	 */
	public enum AnimationType {
		/**
		 * The ordinal is the value of the XML "transition" attribute.
		 */
		ANIMATION_PUSHUP, //向上推入
		ANIMATION_PUSHLEFT, //向左推入
		ANIMATION_FADE, //渐变
		ANIMATION_HYPERSPACE //伸缩
	}

	/**
	 * 广告条背景风格
	 */
	public enum OfferBannerStyle {
		/**
		 * The ordinal is the value of the XML "banner_style" attribute, which looks up the
		 * drawable through ResourceLoader.styleNames.
		 */
		BLUE,
		BROWN,
		ORANGE,
		PINK
	}
}
