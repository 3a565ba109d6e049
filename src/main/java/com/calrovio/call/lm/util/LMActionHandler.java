package com.calrovio.call.lm.util;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.calrovio.call.ads.IMWebView;
import com.calrovio.call.ads.ImmobView;
import com.calrovio.call.ads.LMAdListener;
import com.calrovio.call.ads.VideoCompletionListener;
import com.calrovio.call.ads.VideoController;
import com.calrovio.call.ads.VideoSeekThread;
import com.calrovio.call.ads.LogUtil;

public class LMActionHandler extends Activity {
	  public static LMAdListener lmAdListener;
	  public static IMWebView lmWebView;
	  public static ImmobView lmmobView;
	  private boolean autoPlay;
	  private boolean controls;
	  private boolean loop;
	  private boolean mute;
	  private boolean isVideoMode;
	  private long seekTime;
	  private boolean isExit;
	  private String url = "";
	  private int playCount = 0;
	  private VideoView videoView;
	  private int savedVolume;
	  private RelativeLayout layout;
	  private VideoController videoController = new VideoController(this);
	  private int savedPosition = -1;

	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);

	    Bundle extras = getIntent().getExtras();
	    this.autoPlay = extras.getBoolean("autoPlay");
	    this.controls = extras.getBoolean("controls");

	    LogUtil.debug("controlscontrolscontrolscontrolscontrolscontrols", "=="+controls);
	    this.loop = extras.getBoolean("loop");
	    this.mute = extras.getBoolean("mute");
	    this.isVideoMode = extras.getBoolean("mode");
	    this.seekTime = extras.getLong("time");
	    this.isExit = extras.getBoolean("isexit");
	    this.url = extras.getString("url");

	    setupPlayer();

	    injectJavaScript();
	  }

	  private void setupPlayer()
	  {
	    createLayout();
	    setVideoUrl(url);
	    if ( (mute) && (isVideoMode) )
	    {
	      muteAudio();
	    }

	    if (controls) {
	      attachMediaController();
	    }

	    setCompletionListener(videoView);

	    if (autoPlay) {
	      startVideo();

	      if (isVideoMode) {
	        new VideoSeekThread(this).start();
	      }
	    }
	    setContentView(layout);
	  }

	  private void setVideoUrl(String url) {
	    try {
	      videoView.setVideoURI(Uri.parse(url));
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	  }

	  private void muteAudio() {
	    AudioManager aMgr = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    this.savedVolume = aMgr.getStreamVolume(3);
	    aMgr.setStreamVolume(3, 0, 4);
	  }

	  private void setCompletionListener(VideoView videoView)
	  {
	    videoView.setOnCompletionListener(new VideoCompletionListener(this));
	  }

	  private void startVideo() {
	    this.videoView.start();
	  }

	  private void attachMediaController() {
	    MediaController mc = new MediaController(this.videoView.getContext());
	    mc.show(0);
	    this.videoView.setMediaController(mc);
	  }

	  private void createLayout() {
	    this.layout = new RelativeLayout(this);
	    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);

	    this.layout.setLayoutParams(layoutParams);
	    this.layout.setGravity(17);

	    this.videoView = new VideoView(this);
	    this.layout.addView(this.videoView);

	    requestWindowFeature(1);
	    getWindow().setFlags(1024, 1024);
	  }

	  public void onClose()
	  {
	    try
	    {
	      if (lmmobView != null) {
	        lmmobView.setAdR(false);
	      }
	      if (lmWebView != null) {
	        lmWebView.close();
	        lmWebView = null;
	      }
	      if (lmAdListener != null) {
	        lmAdListener.onDismissScreen(lmmobView);
	        lmAdListener = null;
	      }
	      lmmobView = null;
	    }
	    catch (Exception e) {
	      LogUtil.error(e);
	    }
	  }

	  @Override
	  protected void onPause()
	  {
	    super.onPause();
	    pause();
	  }

	  @Override
	  protected void onResume()
	  {
	    super.onResume();
	    restart();
	  }

	  public void pause()
	  {
	    if (this.videoView != null) {
	      this.savedPosition = this.videoView.getCurrentPosition();
	      this.videoView.pause();
	    }
	  }

	  public void restart() {
	    if ((this.videoView != null) && (this.savedPosition != -1)) {
	      this.videoView.seekTo((int)this.seekTime);
	      this.videoView.start();
	    }
	  }

	  @Override
	  protected void onStop()
	  {
	    super.onStop();

	    if ( (this.mute) && (this.isVideoMode) )
	      ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(3, this.savedVolume, 4);
	  }

	  public void injectJavaScript()
	  {
	    String mode;
	    if (this.isVideoMode)
	      mode = "video";
	    else {
	      mode = "audio";
	    }
	    String js = "window.immobview.fireChangeEvent({\"" + mode + "\":{ \"elapsetime\": 0}})";
	    if (lmWebView != null)
	      lmWebView.injectJavaScript(js);
	  }

	  public static int setPlayCount(LMActionHandler p0, int p1)
	  {
		  p0.playCount = p1;
		  return p1;
	  }

		public static VideoView getVideoView(LMActionHandler actionHandler) {
			return actionHandler.videoView;
		}

    public static boolean isLoop(LMActionHandler p0) { return p0.loop; }

 	public static void muteAudioFor(LMActionHandler p0)
		  {
		    p0.muteAudio();
		  }

		  public static void startVideoFor(LMActionHandler p0)
		  {
		    p0.startVideo();
		  }

		  public static boolean isVideoMode(LMActionHandler p0)
		  {
		    return p0.isVideoMode;
		  }

		  public static RelativeLayout getLayout(LMActionHandler p0) {
		    return p0.layout;
		  }

		  public static void setupPlayerFor(LMActionHandler p0)
		  {
		    p0.setupPlayer();
		  }

		  public static long getSeekTime(LMActionHandler p0)
		  {
		    return p0.seekTime;
		  }

		  public static boolean isExitEnabled(LMActionHandler p0)
		  {
			  return p0.isExit; 
		  }

		  public static boolean isMute(LMActionHandler p0) { return p0.mute; }

		  public static VideoController getVideoController(LMActionHandler p0) {
		    return p0.videoController;
		  }
}
