package com.calrovio.call.dmwall.ad.overlay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calrovio.call.dmwall.data.Logger;
import com.calrovio.call.dmwall.data.StringUtils;
import com.calrovio.call.dmwall.data.VideoWallManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Plays a cached video with the overlay over it: progress banner, countdown, cache hint and close
 * button. Closing before the end asks first; the end of the video is reported as finished.
 */
public class VideoPlayer extends RelativeLayout implements Listener {
	static Logger logger = new Logger(VideoPlayer.class.getSimpleName());

	Context context;
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable refreshRunnable = new ViewRefreshRunnable(this);
	Dialog dialog;
	Dialog exitDialog;
	VideoView mediaPlayer;
	View displayView;
	View videoSurface;
	RelativeLayout.LayoutParams videoLayoutParams;
	RelativeLayout overlayContainer;
	RelativeLayout.LayoutParams containerParams;
	int savedWidth;
	int savedHeight;
	int savedPosition;
	int duration;
	int impressionMinTime;
	boolean impressionReported;
	boolean completed;
	boolean prepared;
	private boolean ended;
	Timer impressionTimer;
	Timer progressTimer;
	VideoPlaybackListener playbackListener;
	VideoStateListener stateListener;
	AdOverlay overlay;
	AdConfig playConfig;
	private final String localPath;
	private final String bannerText;
	private final ArrayList<Long> triggerTimes = new ArrayList<Long>();

	/** minPlayTime in seconds; text is the banner's reward text. */
	public VideoPlayer(Context context, String localPath, int width, int height, int minPlayTime, JSONObject videoJson,
			VideoWallManager manager, String text) {
		super(context);
		this.context = context;
		this.localPath = localPath;
		this.savedWidth = width;
		this.savedHeight = height;
		this.impressionMinTime = minPlayTime * 1000;
		this.bannerText = text;
		this.playConfig = new AdConfig(videoJson);
		this.overlay = new AdOverlay(context, playConfig, 0, handler, this);
	}

	/** triggers: play times (ms) of the third-party monitors. Ends by handing the player to the manager. */
	public void load(long[] triggers, VideoWallManager manager) {
		playbackListener = manager;
		stateListener = manager;
		for (long t : triggers) {
			triggerTimes.add(t);
		}
		Collections.sort(triggerTimes);
		mediaPlayer = new VideoView(context);
		videoSurface = mediaPlayer;
		mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
		overlayContainer = new RelativeLayout(context);
		containerParams = new RelativeLayout.LayoutParams(-1, -1);
		addView(overlayContainer, containerParams);
		videoLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
		videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoSurface.setLayoutParams(videoLayoutParams);
		attachView(this, videoSurface);
		attachView(this, overlay.createCacheHint());
		overlay.countdownView = new TextView(context);
		overlay.countdownView.setTextColor(0xffffffff);
		overlay.countdownView.setVisibility(View.GONE);
		attachView(this, overlay.countdownView);
		attachView(this, overlay.createBanner(bannerText));
		attachView(this, overlay.createHiddenCloseButton());
		setOnTouchListener(new OverlayTouchListener(this));
		setFocusableInTouchMode(true);
		setOnKeyListener(new VideoKeyListener(this));
		mediaPlayer.setVideoPath(localPath);
		stateListener.onVideoReady(this);
	}

	/** Playback begins once the video is prepared. */
	public void start() {
		displayView = this;
		requestFocus();
		mediaPlayer.start();
	}

	static void notifyImpressionMin(VideoPlayer player, int position) {
		player.playbackListener.reportImpressionMinTime(position);
	}

	static void notifyTrigger(VideoPlayer player, Long time) {
		player.playbackListener.reportProgress(time);
	}

	static void attachView(VideoPlayer player, View view) {
		if (view != null) {
			player.overlayContainer.addView(view);
		}
	}

	static void detachView(VideoPlayer player, View view) {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	static void restoreSize(VideoPlayer player, int width, int height) {
		player.containerParams.width = width;
		player.containerParams.height = height;
	}

	void startPlayback() {
		mediaPlayer.start();
		playbackListener.onImpressionStart();
		stateListener.onVideoStart();
		stateListener.onAdShown();
		startTimers();
	}

	private void startTimers() {
		stopTimer();
		impressionTimer = new Timer();
		impressionTimer.schedule(new ImpressionTimerTask(this, triggerTimes), 0, 250);
		progressTimer = new Timer();
		progressTimer.schedule(new ProgressTimerTask(this), 0, 500);
	}

	boolean isTimerRunning() {
		return progressTimer != null || impressionTimer != null;
	}

	void stopTimer() {
		if (impressionTimer != null) {
			impressionTimer.cancel();
			impressionTimer = null;
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	boolean isReady() {
		return prepared && mediaPlayer.getDuration() > 0;
	}

	boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	/** The play position (ms), kept for a later restart. */
	int getPosition() {
		if (mediaPlayer != null) {
			savedPosition = mediaPlayer.getCurrentPosition();
		}
		return savedPosition;
	}

	void stopPlayback() {
		if (mediaPlayer != null) {
			mediaPlayer.stopPlayback();
		}
	}

	void adjustVideoLayout() {
		videoSurface.setLayoutParams(videoLayoutParams);
	}

	void pausePlayback() {
		stopTimer();
		handler.post(new VideoPauseRunnable(this));
		playbackListener.onVideoPause();
	}

	void resumePlayback() {
		mediaPlayer.start();
		playbackListener.onVideoResume();
		startTimers();
	}

	void resetState() {
		ended = false;
		savedPosition = 0;
		completed = false;
		prepared = false;
		impressionReported = false;
	}

	void startVideo() {
		mediaPlayer.setVideoPath(localPath);
		mediaPlayer.start();
	}

	/** Plays the video again from its start. */
	void refresh() {
		resetState();
		new PlaybackResetTask(this).run();
		startVideo();
	}

	void updateState() {
		overlay.updateCountdown((duration - getPosition()) / 1000);
	}

	/** Reports the finished play once; a video that stays open then shows its detail page, if it has one. */
	void onPlaybackEnded() {
		if (ended) {
			return;
		}
		ended = true;
		overlay.notifyListener();
		String detail = playConfig.getVideo().getDetail();
		if (!StringUtils.isEmpty(detail) && !playConfig.isRepeatable()) {
			WebAdView page = new WebAdView(context, new WebAdView.UrlHandler() {
				@Override
				public void onUrlIntercepted(String url) {
					stateListener.onOverrideUrl(url);
				}
			});
			page.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
			attachView(this, page);
			page.load(detail);
		}
	}

	void closeVideo() {
		stopTimer();
		stopPlayback();
		if (completed && !ended) {
			ended = true;
			overlay.notifyListener();
		}
		stateListener.onDismissed(completed);
	}

	@Override
	public void onAdSkipped() {
		if (completed) {
			closeVideo();
			return;
		}
		pausePlayback();
		exitDialog = new AlertDialog.Builder(context).setMessage("现在关闭将得不到奖励，确定关闭吗？")
				.setPositiveButton("关闭", new ConfirmClickListener(this))
				.setNegativeButton("继续观看", new DialogClickListener(this)).setCancelable(false).show();
		dialog = exitDialog;
	}

	@Override
	public void onAdFinished() {
		playbackListener.reportImpressionFinish(duration);
	}

	@Override
	public void onImpressionStart() {
		playbackListener.onImpressionStart();
	}

	@Override
	public void onAdShown() {
		stateListener.onAdShown();
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdTimeout() {
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdError() {
	}
}
