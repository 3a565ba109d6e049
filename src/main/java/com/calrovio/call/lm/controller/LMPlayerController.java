/*
 * Plays audio or video for an ad web view, either inline on top of the activity content or in a
 * separate full-screen activity. playAudio and playVideo resolve the path and record the mode,
 * then post message 1 with the JSON options to a PlayerHandler; if a player is already busy, they
 * post message 2 ahead of it. showMedia parses the options, then either hands them to
 * LMActionHandler through a Bundle and static fields, or builds the inline layout and starts the
 * VideoView. Playback listeners, threads and the handler reach back into this object through the
 * static accessors at the bottom, and tearDown undoes setupView and any muting.
 */
package com.calrovio.call.lm.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.calrovio.call.ads.CompletionListener;
import com.calrovio.call.ads.ErrorListener;
import com.calrovio.call.ads.IMWebView;
import com.calrovio.call.ads.ImmobView;
import com.calrovio.call.ads.LMAdListener;
import com.calrovio.call.ads.LogUtil;
import com.calrovio.call.ads.PlaybackThread;
import com.calrovio.call.ads.PlayerHandler;
import com.calrovio.call.ads.PreparedListener;
import com.calrovio.call.ads.StoragePaths;
import com.calrovio.call.lm.util.LMActionHandler;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A controller class for the PlayAudio and PlayVideo properties<br>
 * This class handles all of the specifics of showing the parts of the UI
 * which implement these properties.
 */
public class LMPlayerController extends LMController {

    /**
     * View ids used to find the inline player layout, and a frame, again by id in the root view;
     * setupView assigns layoutId, and tearDown removes both if found.
     */
    private int layoutId = 1;
    private int frameId =50;
    private boolean autoPlay = true;
    private boolean showControls = false;
    private boolean loop = false;
    /**
     * Minus one means unspecified; setupView turns that into MATCH_PARENT for both dimensions.
     */
    private int width = -1;
    private int height = -1;
    /**
     * A negative left or top makes applyPadding center the player instead of offsetting it.
     */
    private int left = 0;
    private int top = 0;
    private boolean fullscreen = false;
    private boolean exitOnStop = true;
    public String strUrl = "";
    /**
     * True when the "audio" option was true; only acted on in video mode, where the stream volume
     * is zeroed and later restored.
     */
    private boolean mute = false;
    /**
     * True for video, false for audio; set by playVideo or playAudio before showMedia runs.
     */
    public boolean mode;
    private int paddingTop = 0;
    private int paddingLeft = 0;
    private FrameLayout rootFrame = null;
    private IMWebView webView;
    private Context context;
    private VideoView videoView;
    private MediaController mediaController;
    /**
     * Milliseconds; sent to the full-screen activity as "time" and used by restart as the seek
     * target.
     */
    private long seekTime = 5000;
    private int elapsedTime = 0;
    /**
     * Stays -1 until pause has run; restart does nothing while it is -1.
     */
    private int savedPosition = -1;
    private int savedVolume;
    private PlayerHandler handler;
    private LMAdListener adListener;
    private ImmobView immobView;
    /**
     * Set when a play request is posted and cleared in tearDown, so a new request can stop a
     * player that has not started yet.
     */
    private boolean pending = false;

    /**
     * Instantiates a new player controller.
     * @param view An IMWebView corresponding to this controller.
     * @param c Context in which this controller is used.
     */
	public LMPlayerController(IMWebView view, Context c) {
        super(view, c);
		webView = view;
        context = c;
		// The VideoView is built from the web view's context, not from c, and is reused by every
		// play request.
		videoView = new VideoView(webView.getContext());
        handler = new PlayerHandler(this);
	}

    /**
     * Same as the other constructor, but also keeps the ImmobView that a full-screen player
     * receives through LMActionHandler; the other constructor leaves it null.
     */
    public LMPlayerController(IMWebView view, Context c, ImmobView immob) {
        super(view, c);
        immobView = immob;
        webView = view;
        context = c;
        videoView = new VideoView(webView.getContext());
        handler = new PlayerHandler(this);
    }
    /**
     * Returns -1 when the key is absent, null, empty or not an integer. getString yields a JSON
     * number as text, so {"top":20} gives 20, while "20.5" or "abc" fails parsing and gives -1.
     */
    private int readIntOption(JSONObject json, String key) {
        int tempint;

        tempint = -1;

        try {
            if (!json.isNull(key)) {
                String tempstring = json.getString(key);

                if ((tempstring != null) && !"".equals(tempstring)) {
                    tempint = Integer.parseInt(tempstring);
                }
            }
        } catch (NumberFormatException e) {
            // Not an integer, just use the default.
            e.printStackTrace();
        } catch (JSONException e) {
            // Something wrong happened, just use the default.
            e.printStackTrace();
        }

        return tempint;
    }

    // Check to see if a key/value (expressed in a JSONObject as strings) can be
    // interpreted as a boolean true or otherwise.
    private boolean isOptionEqual(JSONObject json, String key, String value) {
        boolean state;

        state = false;

        if (!json.isNull(key)) {
            try {
                String tempstring = json.getString(key);

                // The value is trimmed and lower-cased before comparing, so " FullScreen " matches
                // "fullscreen"; the expected value must therefore be passed in lower case.
                if ((tempstring != null) && tempstring.trim().toLowerCase().equals(value)) {
                    state = true;
                }
            } catch (JSONException e) {
                // Something wrong happened, just use the default.
                e.printStackTrace();
            }

        }

        return state;
    }

    /**
     * Tear down the player UI components.
     */
    private void tearDown() {
        // Undoes setupView: the VideoView is detached from its layout first so the same view can
        // be added to a new layout by a later play request.
        LinearLayout removeLayout = (LinearLayout)webView.getRootView().findViewById(layoutId);
        if (removeLayout != null) {
            removeLayout.removeView(videoView);
            ((ViewGroup)removeLayout.getParent()).removeView(removeLayout);
        }
        FrameLayout frameLayout = (FrameLayout)webView.getRootView().findViewById(frameId);
        if (frameLayout != null) {
            ViewGroup parent = (ViewGroup)frameLayout.getParent();
            if (parent != null) {
                parent.removeView(frameLayout);
            }
        }
        webView.setVisibility(View.VISIBLE);

        // If muted, restore Volume
        if (mute && mode)
            restoreVolume();
        // Clearing pending tells playAudio/playVideo that nothing needs stopping before the next
        // request.
        pending = false;
    }

    /**
     * Set up the player UI components.
     */
    private void setupView() {
        // Use match-parent for both dimensions when either is unspecified
        if (width == -1 || height == -1) {
            // MATCH_PARENT is -1, so both values become match-parent. For example, width 300 with
            // height -1 gives a full-size player rather than a 300-wide one.
            width =-1;
            height = -1;
        }

        FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(
                width, height);

        videoView.setLayoutParams(videoLayoutParams);
        // The id lets other code find the VideoView by lookup in the view tree.
        videoView.setId(10);
        LinearLayout layout = new LinearLayout(webView.getContext());
        layout.setId(layoutId);

        // Only video is positioned; audio uses a 1x1 view, so it gets no offset or centering.
        if (mode)
        // Set the position of the player
        applyPadding(layout);

        // The player layout is stacked on the activity's content frame, filling it, so it sits
        // above the web view.
        rootFrame = (FrameLayout) webView.getRootView().findViewById(android.R.id.content);
        rootFrame.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Kept after padding so callers can read the applied offset through getPaddingLeft and
        // getPaddingTop.
        paddingLeft=layout.getPaddingLeft();
        paddingTop=layout.getPaddingTop();


        // A view may have only one parent, so the reused VideoView is detached from any earlier
        // layout before being added.
        if(videoView.getParent()!=null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        layout.addView(videoView);
        webView.setVisibility(View.VISIBLE);

    }

    /**
     * Offsets are relative to the web view's on-screen position, clamped to zero. For example,
     * left 20 and top 40 with the web view at (0, 75) give padding (20, 115).
     */
    private void applyPadding(LinearLayout layout) {
        // Set the position of the player
        if((left<0)||(top<0)){
            layout.setGravity(Gravity.CENTER_VERTICAL| Gravity.CENTER_HORIZONTAL);
        }else{
            int [] viewLoc = new int[2];
            webView.getLocationOnScreen(viewLoc);
            int x = viewLoc[0];
            int y = viewLoc[1];
            if(y<0){
                y=0;
            }
            if(x<0){
                x=0;
            }
            layout.setPadding(left + x, top + y, 0, 0);
        }
    }

    /**
     * Positions the controller by padding its bottom. For example, screen height 1280, top 100,
     * controller height 60 and web view y 75 give bottom padding 1280-100-60-75 = 1045; left is
     * offset as in applyPadding.
     */
    private void applyControllerPadding(MediaController mediaController) {
        // Set the position of the controller
        if((left>=0)&&(top>=0)){
            int [] viewLoc = new int[2];
            webView.getLocationOnScreen(viewLoc);
            int x = viewLoc[0];
            int y = viewLoc[1];
            if(y<0){
                y=0;
            }
            if(x<0){
                x=0;
            }
            mediaController.setPadding(left + x, 0,0, getScreenHeight() - top - mediaController.getHeight() - y);

        }
    }

    /**
     * Parse the options and show the player, either full screen or inline.
     */
    private void showMedia(String json) {

        // Options are parsed only when JSON is given; otherwise the values from the previous call
        // or the field defaults apply.
        LogUtil.log("LMPlayerController","json is "+json);
        if ((json != null) && !"".equals(json)) {
            parseOptions(json);
        }
        // Full screen skips the inline layout entirely; the activity receives the options in the
        // Bundle and the web view, listener and ImmobView through the static fields set just
        // below.
        if(fullscreen) {
            // The full-screen player reports back to this ad through these static fields.
            LMActionHandler.lmWebView = webView;
            LMActionHandler.lmAdListener = adListener;
            LMActionHandler.lmmobView = immobView;
            Bundle dataBundle = new Bundle();
            dataBundle.putString("url",strUrl);
            dataBundle.putBoolean("autoPlay",autoPlay);
            dataBundle.putBoolean("controls",showControls);
            dataBundle.putBoolean("loop",loop);
            dataBundle.putBoolean("mute",mute);
            dataBundle.putBoolean("mode",mode);
            dataBundle.putLong("time",seekTime);
            dataBundle.putBoolean("isexit",exitOnStop);
            webView.setVisibility(View.VISIBLE);

            Intent intent =new Intent(webView.getContext(),LMActionHandler.class);
            intent.putExtras( dataBundle);
            webView.getContext().startActivity(intent);
        }else {

            // Audio plays through a 1x1 VideoView so nothing visible is shown; this overrides any
            // size from the options.
            if(!mode){
                //若为音频播放，不显示video
                width=1;
                height=1;
            }
            if (mute && mode)
                // Mute audio
                muteAudio();

            setupView();
            setSource(strUrl);

            // The controller is attached after setSource, once the VideoView is in its layout.
            if (showControls) {
                attachMediaController();
            }

            // Set listeners - for detecting end of prep, error, and end of file
            videoView.setOnPreparedListener(new PreparedListener(this));
            videoView.setOnErrorListener(new ErrorListener(this));
            videoView.setOnCompletionListener(new CompletionListener(this));

            if (autoPlay) {
                // Start playback
                startPlayback();
                //若为视频播放，启动播放线程
                if(mode){
                    new PlaybackThread(this).start();
                }
            }
            // Reports elapsedTime to the page as soon as the inline player is set up, using the
            // value last stored by setElapsedTime.
            onClose();
        }
    }

    private void startPlayback() {
        videoView.start();
    }

    /**
     * A parse or URI error is only printed; the VideoView then keeps whatever source it had
     * before.
     */
    private void setSource(String sourceUrl) {
        Uri videoUri;

        try {
            videoUri = Uri.parse(sourceUrl);
            LogUtil.log("uriuriuriuriuri============",videoUri+"");
            videoView.setVideoURI(videoUri);
        } catch (Exception e) {
        	e.printStackTrace();
        }

    }

    /**
     * Attach a MediaController to the video player.
     */
    private void attachMediaController() {

        mediaController = new MediaController(videoView.getContext());
        videoView.setMediaController(mediaController);
        // Set the controller placement
        if (!mode) {
            applyControllerPadding(mediaController);
        }
        videoView.requestFocus();
    }

    /**
     * Parse the json string containing the JSON parameters.
     * @param data  Optional JSON string as passed to method.
     */
    private void parseOptions(String data) {
        JSONTokener json_options = new JSONTokener(data);

        try {
            // A non-object top-level value causes a ClassCastException, which the catch below
            // handles; options set before a failure keep their new values and the rest keep their
            // old ones.
            JSONObject json_data = (JSONObject) json_options.nextValue();
            // Process Audio (mute) Option
            if (!json_data.isNull("audio")) {
                // The "audio" key sets the mute flag directly, so {"audio":true} means mute.
                mute = json_data.getBoolean("audio");
            }
            // Process AutoPlay
            if (!json_data.isNull("autoplay")) {
                autoPlay = json_data.getBoolean("autoplay");
            }
            // Process Controls Option
            if (!json_data.isNull("controls")) {
                showControls = json_data.getBoolean("controls");
            }

            // Process Loop Option
            if (!json_data.isNull("loop")) {
                loop = json_data.getBoolean("loop");
            }

            if (!json_data.isNull("position")) {
                String POSITION_STRING = "position";
                String position_str = json_data.getString(POSITION_STRING);
                // A boolean-looking position ("true" or "false") resets geometry to unspecified,
                // giving a centered, full-size player.
                if ( ("true".equals(position_str)) || ("false".equals(position_str)) ){
                    top = -1;
                    left = -1;
                    width = -1;
                    height = -1;
                }else{
                    // Each missing or invalid field inside position becomes -1 through
                    // readIntOption, so {"position":{"left":10}} leaves top negative and the
                    // player centered.
                    JSONObject position_obj = json_data.getJSONObject("position");
                    if(position_obj!=null){
                        top = this.readIntOption(position_obj, "top");
                        left = this.readIntOption(position_obj, "left");
                        width = this.readIntOption(position_obj, "width");
                        height = this.readIntOption(position_obj, "height");
                    }else{
                        top = -1;
                        left = -1;
                        width = -1;
                        height = -1;
                    }
                }
            } else {
                top = -1;
                left = -1;
                width = -1;
                height = -1;
            }

            // Process Full Screen Start Option
            fullscreen = this.isOptionEqual(json_data, "startStyle", "fullscreen");

            // Process Exit on Stop Option
            exitOnStop = this.isOptionEqual(json_data, "stopStyle", "exit");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Print out the options for debugging purposes.
        LogUtil.log("mute", String.valueOf(mute));

        LogUtil.log("autoPlay", String.valueOf(autoPlay));

        LogUtil.log("controls", String.valueOf(showControls));

        LogUtil.log("loop", String.valueOf(loop));

        LogUtil.log("top", String.valueOf(top));

        LogUtil.log("left", String.valueOf(left));

        LogUtil.log("width", String.valueOf(width));

        LogUtil.log("height", String.valueOf(height));

        LogUtil.log("isfullscreen", String.valueOf(fullscreen));

        LogUtil.log("isexit", String.valueOf(exitOnStop));
    }
    private int getScreenHeight() {
        if ( this.context != null) {
            // The context must be an Activity; any other Context fails the cast, and a null
            // context raises the RuntimeException below.
            return ((Activity) this.context).getWindowManager().getDefaultDisplay().getHeight();
        } else {
            throw new RuntimeException("the arguments is null");
        }
    }

    /**
     * Do all of the processing to mute any of the device sound.
     */
    private void muteAudio() {
        AudioManager audioManager = (AudioManager) webView.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Save Device Volume for Later Restoration
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Do all of the processing to restore any of the device sound.
     */
    private void restoreVolume() {
        AudioManager audioManager = (AudioManager) webView.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    public void restart() {
        // Acts only after pause has stored a position and only for inline play. It seeks to
        // seekTime rather than to savedPosition.
        if (videoView != null && savedPosition != -1 && !fullscreen) {
        	videoView.seekTo((int)seekTime);
        	videoView.start();
        }
    }
    public void pause() {
        if (videoView != null) {
        	// Recording the position is what enables restart.
        	savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /**
     * Set the ad listener
     */
    public void setLMAdListener(LMAdListener adListener) {
        this.adListener = adListener;
    }
    public void playAudio(String path, String json) {
        if (path != null) {
        	// A path without "://" after its first character is treated as a local file name. For
        	// example, "a.mp3" becomes rootDir + packageName + "/immob" + adUnitID + "/a.mp3", and
        	// the call returns silently if that file does not exist.
        	if (path.indexOf("://") <= 0) {
        		String FOLDER = "immob" + ImmobView.adUnitID+"/";
        		String localPath = StoragePaths.rootDir + context.getApplicationInfo().packageName+"/"+FOLDER;
				path = localPath + path;
				if (!fileExists(path))
					return;
        	}

            // An active or still-pending player is stopped, and message 2 is queued before the new
            // message 1, so the handler sees the stop before the new show request.
            if (videoView.isPlaying() || pending) {
                videoView.stopPlayback();
                Message msg =new Message();
                msg.what=2;
                handler.sendMessage(msg);
            }
            // The URL and mode are stored here for showMedia to read when the handler processes
            // message 1.
            this.pending = true;
            strUrl = path;
            mode=false;//false为audio,true为video
            Bundle dataBundle = new Bundle();
            dataBundle.putString("properties",json);

            // Only the JSON options travel in the message, under "properties"; the path and mode
            // go through the fields above.
            Message msg =new Message();
            msg.what=1;
            msg.setData(dataBundle);
            handler.sendMessage(msg);

        }
    }
    public void playVideo(String path, String json) {
        LogUtil.log("ppppppppppppppppppppppppppppppp",json+"===");
        if (path != null) {

        	// Same local-path rule as playAudio; a missing local file ends the call without any
        	// message.
        	if (path.indexOf("://") <= 0) {
				String FOLDER = "immob" +ImmobView.adUnitID+"/";
        		String localPath = StoragePaths.rootDir + context.getApplicationInfo().packageName+"/"+FOLDER;
				path = localPath + path;
				if (!fileExists(path))
					return;
        	}

            // As in playAudio, the previous player is stopped and message 2 is queued before the
            // new request.
            if (videoView.isPlaying() || pending) {
                videoView.stopPlayback();
                Message msg =new Message();
                msg.what=2;
                handler.sendMessage(msg);
            }
            this.pending = true;
            strUrl = path;
            // Video mode enables positioning, muting and the PlaybackThread in showMedia.
            mode=true;//false为audio,true为video
            Bundle dataBundle = new Bundle();
            dataBundle.putString("properties",json);

            Message msg =new Message();
            msg.what=1;
            msg.setData(dataBundle);
            handler.sendMessage(msg);
        }
    }

    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public void onClose() {
        // Builds a JavaScript call for the page; for video with 1200 elapsed it becomes
        // window.immobview.fireChangeEvent({"video":{ "elapsetime": 1200}}).
        String url = "window.immobview.fireChangeEvent({\"" +(mode ?"video":"audio")+"\":{ \"elapsetime\": "+elapsedTime+"}})";
        webView.injectJavaScript(url);
    }

    /**
     * @return the videoView
     */
    public static VideoView getVideoView(LMPlayerController playerController)
    {
        // These static accessors expose private state to callers that hold a controller instance,
        // such as listeners and the handler.
        return playerController.videoView;
    }

    /**
     * @return the seekTime
     */
    public static long getSeekTime(LMPlayerController playerController)
    {
        return playerController.seekTime;
    }

    /**
     * @param elapsedTime the elapsedTime to set
     */
    public static int setElapsedTime(LMPlayerController playerController, int elapsedTime)
    {
        // Returns the stored value; onClose later reports it to the page.
        playerController.elapsedTime = elapsedTime ;

        return playerController.elapsedTime ;
    }

    /**
     * @return the exitOnStop
     */
    public static boolean isExitOnStop(LMPlayerController playerController)
    {
        return playerController.exitOnStop;
    }

    /**
     * @return the webView
     */
    public static IMWebView getWebView(LMPlayerController playerController)
    {
        return playerController.webView;
    }

    /**
     * @return the showControls
     */
    public static boolean isShowControls(LMPlayerController playerController)
    {
        return playerController.showControls;
    }

    /**
     * @return the Context
     */
    public static Context getContext(LMPlayerController playerController)
    {
        return playerController.context;
    }

    /**
     * @param paddingTop the paddingTop to set
     */
    public static int setPaddingTop(LMPlayerController playerController, int paddingTop)
    {
        // Overwrites the value that setupView captured from the layout padding.
        playerController.paddingTop = paddingTop;
        return playerController.paddingTop ;
    }

    /**
     * @return the paddingTop
     */
    public static int getPaddingTop(LMPlayerController playerController)
    {
        return playerController.paddingTop;
    }

    /**
     * @return the paddingLeft
     */
    public static int getPaddingLeft(LMPlayerController playerController)
    {
        return playerController.paddingLeft;
    }

    /**
     * @return the top
     */
    public static int getTop(LMPlayerController playerController)
    {
        return playerController.top;
    }

    /**
     * @return the loop
     */
    public static boolean isLoop(LMPlayerController playerController)
    {
        return playerController.loop;
    }

    /**
     * @return the Frame
     */
    public static FrameLayout getRootFrame(LMPlayerController playerController)
    {
        return playerController.rootFrame;
    }

    /**
     * @return the mediaController
     */
    public static MediaController getMediaController(LMPlayerController playerController)
    {
        return playerController.mediaController;
    }

    /**
     * Tear down the player UI components.
     */
    public static void tearDownOf(LMPlayerController playerController)
    {
        // Lets outside callers run the private teardown, which also restores volume and clears
        // pending.
        playerController.tearDown();
    }

    /**
     * Start the VideoView
     */
    public static void startPlayer(LMPlayerController playerController)
    {
        playerController.videoView.start();
    }

    /**
     * @return the handler
     */
    public static PlayerHandler getHandler(LMPlayerController playerController)
    {
        return playerController.handler;
    }

    /**
     * @return the frameId
     */
    public static int getFrameId(LMPlayerController playerController)
    {
        return playerController.frameId;
    }

    /**
     * Show the player with the given JSON options.
     */
    public static void showMediaFor(LMPlayerController playerController, String json)
    {
        // Entry point for the private showMedia; playAudio/playVideo must have set strUrl and mode
        // before this is called.
        playerController.showMedia(json);

    }
}
