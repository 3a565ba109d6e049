/*
 * Hosts a full-screen ad in one of two modes chosen by the "type" extra: "vad" plays a video in a
 * RelativeLayout with a seconds-remaining overlay, and any other type shows a web view. A Timer
 * runs ProgressUpdateTask, which posts mUpdateResults to mHandler to refresh the overlay. The
 * listener classes report tracking events through videoTrack and end or resume playback. Until the
 * video completes or fails, back pauses it and opens a warning dialog; seekTime and dialogShowing
 * carry the position and dialog state across pause, resume and recreation. The JallaTixAdView
 * found by id in sAdViewMap is told when the screen opens and closes.
 */
package com.jallatix.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

final class JallaTixActivityContent extends AsauBaseActivityContent {
    private static final String videoSecondsText = " 秒";
    private static final String videoWillResumeText = "";

    /**
     * Dialog id passed to showDialog from onKeyDown and matched in onCreateDialog.
     */
    private static final int DIALOG_WARNING_ID = 0;
    /**
     * Intent extra holding the key under which the opening JallaTixAdView is stored in sAdViewMap;
     * a missing extra reads as 0.
     */
    public static final String EXTRA_ADVIEW_ID = "adview_id";

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate for video ads.
     */
    private static final String BUNDLE_SEEK_TIME = "seek_time";
    private static final String BUNDLE_DIALOG_SHOWING = "dialog_showing";

    /**
     * Maps an ad view id to its JallaTixAdView. onCreate reports onOpen and onDestroy reports
     * onClose, then removes the entry. Lookups pass an int, which is autoboxed, so entries must be
     * stored under Integer keys.
     */
    static final ConcurrentHashMap sAdViewMap = new ConcurrentHashMap(4);

    /**
     * Read from the intent in onCreate and used again in onDestroy to report the close and drop
     * the map entry.
     */
    private int mAdViewId;

    /**
     * Only set for non-video ads; onKeyDown and onPause check it for a full-screen custom view to
     * hide.
     */
    JallaTixWebChromeClient jallaTixAdWebChromeClient;
    /**
     * Stays null for "vad" ads, which onOptionsItemSelected and onDestroy rely on.
     */
    private JallaTixWebView mainView;

    /**
     * Container holding the video view in the centre and the overlay text pinned to the bottom.
     */
    RelativeLayout jallaTixVideoView;
    JallaTixVideoView mVideoView;

    /**
     * A null here together with a null mVideoView means the views are not built yet; initVideoView
     * builds both only in that case.
     */
    TextView overlayText = null;

    private String pid;
    private String adID;
    private String adGroupID;
    private String token;
    private String customData;

    private String videoPath = "";
    /**
     * Static, so it is shared by every instance; onCreate and onVideoViewDestroy reset it to
     * false, which makes initVideoView pass videoPath as a file path rather than a URI.
     */
    private static boolean streamingVideo = false;

    /**
     * Static flags shared by all instances: videoError silences videoTrack after a playback error,
     * and ConfigurationChange makes VideoStateHandler skip the next start report.
     */
    static boolean videoError = false;
    static boolean ConfigurationChange = false;
    private int timeRemaining = 0;

    protected final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

    /**
     * Set by the completion and error listeners; until then, back opens the warning dialog instead
     * of closing.
     */
    boolean allowBackKey = false;

    /**
     * seekTime is a position in milliseconds from getCurrentPosition; dialogShowing is true while
     * the warning dialog is requested or visible.
     */
    int seekTime = 0;
    boolean dialogShowing = false;
    /**
     * Replaced on every startVideo call and cancelled on error, on back and on destroy.
     */
    Timer timer = null;
    Dialog dialog = null;

    private static int textSize = 16;

    /**
     * The Handler binds to the looper of the thread that constructs this object, so
     * ProgressUpdateTask can hand overlay updates from the Timer thread to that thread.
     */
    final Handler mHandler = new Handler();
    final Runnable mUpdateResults = new OverlayTextUpdater(this);

    public JallaTixActivityContent(Bundle savedInstanceState) {
        super(savedInstanceState);
    }

    /**
     * Returns whole seconds left, truncated: a duration of 30500 ms at position 12000 ms gives
     * 18500 / 1000 = 18. A negative result, such as -1500 / 1000 = -1, becomes 0, and a missing
     * video view also gives 0.
     */
    final int getRemainingVideoTime() {
        int timeRemaining = 0;
        if (mVideoView != null) {
            int remaining = (mVideoView.getDuration() - mVideoView
                    .getCurrentPosition()) / 1000;
            if (remaining >= 0) {
                timeRemaining = remaining;
            }
        }
        return timeRemaining;
    }

    private void initVideoView() {
        // Existing children are detached first because the same views are re-added below, and
        // addView throws for a view that still has a parent.
        jallaTixVideoView.removeAllViews();
        jallaTixVideoView.setBackgroundColor(Color.BLACK);
        // Views are built only on the first call; later calls reuse them and only restart playback
        // and re-add them.
        if (mVideoView == null && overlayText == null) {
            mVideoView = new JallaTixVideoView(getActivity());
            mVideoView.setOnPreparedListener(new VideoPreparedListener(this));
            mVideoView.setMediaController(new MediaController(getActivity()));
            mVideoView.setOnCompletionListener(new VideoCompletionListener(this));
            mVideoView.setOnErrorListener(new VideoErrorListener(this));
            mVideoView.setVideoStateListener(new VideoStateHandler(this));
            // Streaming sources are parsed as a URI; otherwise videoPath is used as a plain path.
            if (streamingVideo) {
                mVideoView.setVideoURI(Uri.parse(videoPath));
            } else {
                mVideoView.setVideoPath(videoPath);
            }

            // set up layout parameters for the video view
            RelativeLayout.LayoutParams videoParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mVideoView.setLayoutParams(videoParams);

            timeRemaining = mVideoView.getDuration() / 1000;
            overlayText = new TextView(getActivity());
            overlayText.setTextSize(textSize);
            overlayText.setTypeface(Typeface.create("default", Typeface.BOLD), Typeface.BOLD);

            // set up layout parameters for the overlay text view
            RelativeLayout.LayoutParams overlayParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            overlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            overlayText.setLayoutParams(overlayParams);
        }
        startVideo();
        jallaTixVideoView.addView(mVideoView);
        jallaTixVideoView.addView(overlayText);
    }

    /**
     * Called by the resume listeners to jump to the saved position in milliseconds and start
     * playback again.
     */
    final void seekToStart(int seekTime) {
        mVideoView.seekTo(seekTime);
        mVideoView.requestFocus();
        mVideoView.start();
    }

    private void startVideo() {
        mVideoView.requestFocus();
        // If the warning dialog was showing before recreation, the video only seeks to the saved
        // position and stays paused until the user picks an option.
        if (dialogShowing) {
            mVideoView.seekTo(seekTime);
        } else {
            mVideoView.seekTo(0);
            mVideoView.start();
        }
        // The old timer is cancelled before it is replaced, so only one ProgressUpdateTask keeps
        // running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // The first overlay refresh comes after 500 ms, then one every 100 ms.
        timer.schedule(new ProgressUpdateTask(this), 500, 100);
    }

    /**
     * Reports an event only when no playback error has occurred and the duration is at least one
     * second, since durations under 1000 ms divide to 0.
     */
    final void videoTrack(String videoEvent) {
        if (!videoError) {
            final int videoDuration = mVideoView.getDuration()/1000;
            if (videoDuration != 0) {
                JallaTixAction ma = new JallaTixAction();
                ma.params.putString("AdGroupID", adGroupID);
                ma.params.putString("AdID", adID);
                ma.params.putString("Token", token);
                if (null != customData) {
                    ma.params.putString("CustomData", customData);
                }
                ma.params.putString("ve", videoEvent);
                // ct and wt are whole seconds: position 12345 ms with duration 30500 ms sends ct
                // "12" and wt "30".
                ma.params.putString("ct", ""+mVideoView.getCurrentPosition()/1000);
                ma.params.putString("wt", String.valueOf(videoDuration));
                ma.params.putString("pid", pid);
                // Queued with action code 2009 on the shared JallaTixTrackModule instance.
                JallaTixTrackModule.getInstance().pushJallaTixAction(2009, ma);

                JallaTixAction ma1 = new JallaTixAction();
                ma1.params.putString("EventType", String.valueOf(2));
                ma1.params.putString("Token", token);
                ma1.params.putString("AdID", adID);
                ma1.params.putString("AdGroupID", adGroupID);
                ma1.params.putString("Tag", "");
                if (null != customData) {
                    ma1.params.putString("CustomData", customData);
                }
                ma1.params.putString("PublisherID", pid);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Marks the next playback start as caused by the change, so it is not reported.
        ConfigurationChange = true;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, which runs later in this
        // method.
        getActivity().requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        getActivity().requestWindowFeature(Window.FEATURE_PROGRESS);
        getActivity().setProgressBarIndeterminateVisibility(true);
        getActivity().setProgressBarVisibility(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        Intent currentIntent = getIntent();
        String adType = currentIntent.getStringExtra("type");
        mAdViewId = currentIntent.getIntExtra(EXTRA_ADVIEW_ID, 0);
        // Tells the registered ad view that the screen opened; nothing is reported when the id has
        // no entry or the entry has no listener.
        JallaTixAdView adView = (JallaTixAdView) sAdViewMap.get(mAdViewId);
        if (adView != null && adView.mListener != null) {
            adView.mListener.onOpen();
        }

        // The orientation extra is a numeric string: "1" locks sensor portrait, "2" locks sensor
        // landscape and anything else leaves it unspecified. A non-numeric value makes parseInt
        // throw NumberFormatException.
        if (currentIntent.hasExtra("orientation")) {
            int orientation;
            switch (Integer.parseInt(currentIntent.getStringExtra("orientation"))) {
            case 1:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                break;
            case 2:
                orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                break;
            default:
                orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                break;
            }
            setRequestedOrientation(orientation);
        }

        // The "type" extra is required, because adType.equals throws NullPointerException when it
        // is absent.
        if (adType.equals("vad")) {
            // Restored before initVideoView because startVideo reads seekTime and dialogShowing to
            // decide whether to start playing.
            if (savedInstanceState != null) {
                seekTime = savedInstanceState.getInt(BUNDLE_SEEK_TIME);
                dialogShowing = savedInstanceState.getBoolean(BUNDLE_DIALOG_SHOWING);
            }

            jallaTixVideoView = new RelativeLayout(getActivity());
            jallaTixVideoView.setLayoutParams(COVER_SCREEN_PARAMS);
            setContentView(jallaTixVideoView);

            // Reset because the field is static and may still hold a value from an earlier
            // instance.
            streamingVideo = false;
            videoPath = currentIntent.getStringExtra("lpg");
            pid = currentIntent.getStringExtra("pid");
            adID = currentIntent.getStringExtra("adid");
            adGroupID = currentIntent.getStringExtra("adgroupid");
            token = currentIntent.getStringExtra("token");
            if (currentIntent.hasExtra("customdata")) {
                customData = currentIntent.getStringExtra("customdata");
            }
            initVideoView();

        } else {
            // Any other type shows the intent's content in a web view, with a chrome client for
            // full-screen custom views and a context menu.
            mainView = new JallaTixAdWebView(getActivity(), currentIntent);
            jallaTixAdWebChromeClient = new JallaTixWebChromeClient(getActivity());
            mainView.setWebChromeClient(jallaTixAdWebChromeClient);
            registerForContextMenu(mainView);
            setContentView(mainView);
        }

    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only web views get a menu, and only for hits that are neither unknown nor editable text;
        // other views never reach super.
        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();
            if (result == null) {
                return;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE
                || type == WebView.HitTestResult.EDIT_TEXT_TYPE) {
                return;
            }
            result.getExtra();
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    protected final Dialog onCreateDialog(int id) {
        // Builds the dialog only while dialogShowing is true, as onKeyDown sets it before
        // showDialog; otherwise it returns whatever the dialog field holds.
        if (!dialogShowing) {
            return dialog;
        }

        switch (id) {
            case DIALOG_WARNING_ID:
                // The negative button and a cancel both resume from seekTime; the positive button
                // stops playback and finishes the activity.
                dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("取消播放?")
                    .setMessage("视频未播放完毕,是否要取消播放视频?")
                    .setNegativeButton(
                        "继续播放",
                        new ResumePlaybackClickListener(this))
                    .setPositiveButton(
                        "不再播放", new CancelPlaybackClickListener(this))
                    .create();
                dialog.setOnCancelListener(new ResumePlaybackCancelListener(this));
                dialog.show();
                dialogShowing = true;
                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0, 1 and 2 match the cases in onOptionsItemSelected. menu.add runs before the
        // icon loads, so if back.png fails, the back item stays without an icon and the later
        // items are not added.
        try {
            menu.add(0, 0, 0, "后退").setIcon(loadAssetDrawable("jallatix/back.png"));
            menu.add(0, 1, 0, "前进").setIcon(loadAssetDrawable("jallatix/foward.png"));
            menu.add(0, 2, 0, "关闭").setIcon(loadAssetDrawable("jallatix/close.png"));
        } catch (IOException e) { }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Decodes an asset image into a Drawable. The stream is closed in every case, and a failing
     * close is ignored.
     */
    private Drawable loadAssetDrawable(String path) throws IOException {
        InputStream in = getActivity().getAssets().open(path);
        try {
            return Drawable.createFromStream(in, null);
        } finally {
            try {
                in.close();
            } catch (IOException e) { }
        }
    }

    @Override
    protected final void onDestroy() {
        // Video resources are released first. Then the ad view is told of the close and its map
        // entry is removed, so a later lookup with the same id finds nothing.
        onVideoViewDestroy();
        final JallaTixAdView adView = (JallaTixAdView) sAdViewMap.get(mAdViewId);
        if (adView != null) {
            if (adView.mListener != null) {
                adView.mListener.onClose();
            }
            sAdViewMap.remove(mAdViewId);
        }
        if (mainView != null) {
            // The web view is taken out of its parent's layout before it is destroyed.
            ViewGroup parent = (ViewGroup) mainView.getParent();
            if (parent != null) {
                parent.removeView(mainView);
            }
            mainView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A full-screen custom view from the web chrome client is closed first, and this
            // consumes the key.
            if (jallaTixAdWebChromeClient != null
                    && jallaTixAdWebChromeClient.isCustomViewShowing()) {
                jallaTixAdWebChromeClient.onHideCustomView();
                return true;
            }
            if (mVideoView != null) {
                // Before completion or error, back saves the position in milliseconds, pauses and
                // shows the warning dialog; onCreateDialog builds it because dialogShowing is
                // already true.
                if (!allowBackKey) {
                    seekTime = mVideoView.getCurrentPosition();
                    mVideoView.pause();
                    dialogShowing = true;
                    getActivity().showDialog(DIALOG_WARNING_ID);
                    return true;
                } else if (mVideoView.isPlaying()) {
                    mVideoView.stopPlayback();
                    mVideoView.clearFocus();
                    if (timer != null) {
                        timer.cancel();
                    }
                    finish();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Back and forward act only on the web view; close finishes the activity in both modes.
        switch (menuItem.getItemId()) {
            case 0:
                if (mainView != null) {
                    mainView.goBack();
                }
                break;
            case 1:
                if (mainView != null) {
                    mainView.goForward();
                }
                break;
            case 2:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
        return true;
    }

    @Override
    protected final void onPause() {
        super.onPause();
        // The position is saved only while playing, so pausing while the warning dialog is up
        // keeps the position that onKeyDown recorded.
        if (mVideoView != null && mVideoView.isPlaying()) {
            seekTime = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        if (jallaTixAdWebChromeClient != null
                && jallaTixAdWebChromeClient.isCustomViewShowing()) {
            jallaTixAdWebChromeClient.onHideCustomView();
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // A seekTime of 0 means nothing was saved, and playback is left as it is. Otherwise
        // playback starts again unless the warning dialog exists and is on screen.
        if (mVideoView != null && seekTime > 0) {
            mVideoView.seekTo(seekTime);
            if (!dialogShowing || dialog == null || !dialog.isShowing()) {
                mVideoView.start();
            }
        }
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the live position and the dialog state for onCreate to restore, then pauses a
        // playing video.
        if (mVideoView != null) {
            seekTime = mVideoView.getCurrentPosition();
            outState.putBoolean(BUNDLE_DIALOG_SHOWING, dialogShowing);
            outState.putInt(BUNDLE_SEEK_TIME, seekTime);
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            }
        }
    }

    /**
     * Cancels the timer, detaches the state listener and drops the views. It also resets both
     * static flags so the next instance does not inherit them. Any exception is swallowed, so
     * onDestroy still goes on to the ad view and the web view.
     */
    protected final void onVideoViewDestroy() {
        try {
            if (timer != null) {
                timer.cancel();
                timer=null;
            }
            if(mVideoView != null) {
                mVideoView.destroyDrawingCache();
                mVideoView.setVideoStateListener(null);
                mVideoView=null;
            }
            if (overlayText != null) {
                overlayText.destroyDrawingCache();
                overlayText=null;
            }
            streamingVideo = false;
            videoError = false;
            if (jallaTixVideoView != null) {
                jallaTixVideoView.removeAllViews();
                jallaTixVideoView = null;
            }
        } catch (Exception e) {
        }
    }
}
