/*
 * Hosts an ad's HTML page in a WebView and drives its display states (default, resized, expanded,
 * hidden, closed) on request from page script and from the ad container. Most public entry points
 * post messages to the AppActions handler, which calls back into the do* methods. State changes
 * are reported back to the page by injecting fireChangeEvent calls, and those calls are queued
 * through the same handler. Expanding either moves this view into a full-window overlay, leaving a
 * placeholder so resetContents can put it back, or opens a child IMWebView that links back through
 * preWebView. Static helpers start browser, mail and phone activities.
 */
package com.calrovio.call.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CacheManager;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calrovio.call.lm.controller.LMCtrMgr;
import com.calrovio.call.lm.controller.LMPlayerController;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sizes in lmmobWidth/lmmobHeight, viewX/viewY and the saved and original fields are pixels.
 * Values exchanged with page script or child views are divided or multiplied by Devices.density
 * where they cross that boundary.
 */
public final class IMWebView
  extends WebView
  implements View.OnFocusChangeListener, ViewTreeObserver.OnGlobalLayoutListener
{
  /**
   * Bundle keys. EXPAND_URL and PLAYER_PROPERTIES equal the literal keys that the methods below
   * put and read, so changing only one side breaks the lookup.
   */
  public static final String DIMENSIONS = "expand_dimensions";
  public static final String EXPAND_URL = "expand_url";
  public static final String PLAYER_PROPERTIES = "player_properties";
  public static final int VISIABLITYTYPE_MYSELF = 1;
  /**
   * Language code of the default locale. Every constructor call refreshes it and all instances
   * share it; openNewBrowser uses it to pick its error messages.
   */
  public static String language = null;
  private String adUnitId;
  private int backgroundColor;
  private float backgroundOpacity;
  /**
   * Index this view held in its original parent before changeContentArea moved it. resetContents
   * puts the view back at this index.
   */
  private int contentChildIndex;
  /**
   * Child web view opened by doExpand for a URL. doResize and removeExpandedView drop it by
   * removing the parent's last child.
   */
  private IMWebView expandedWebView;
  private GestureDetector gestureDetector;
  /**
   * State at the time of the last doHide. Once set, doShow reports this value instead of the
   * current state.
   */
  private ViewState hiddenState;
  private Handler handler;
  /**
   * True once the page's script bridge may be used. initJs, doShow and doHide only talk to page
   * script while it is set.
   */
  boolean initJsAble;
  ImmobView lmmobView;
  LMAdListener lmadListener;
  private LMCtrMgr mgr;
  /**
   * Ad size in pixels. doExpand and addNewWebView convert it to density-independent units before
   * handing it to script or to a child view.
   */
  private int lmmobWidth;
  private int lmmobHeight;
  /**
   * Pixel offsets of the ad inside its overlay, applied as the left and top padding of the
   * wrapping frame.
   */
  private int viewX;
  private int viewY;
  /**
   * True for a child created by addNewWebView. Such a view ignores doExpand, and closeExpanded
   * makes it remove itself instead of restoring a layout.
   */
  public boolean isOpenNewWebView;
  /**
   * The web view that opened this child. removeNewWebView makes it visible again and closes it.
   */
  private IMWebView preWebView;
  /**
   * Layout size and offsets captured by saveLayoutState before the first resize; closeResized
   * restores the size.
   */
  private int savedWidth;
  private int savedHeight;
  private int savedX;
  private int savedY;
  private String localFilePath;
  /**
   * Layout size captured on the first attach to a window; resetLayout restores it.
   */
  private boolean originalSizeSaved;
  private int originalHeight;
  private int originalWidth;
  private boolean useCustomClose;
  protected ViewState viewState;
  /**
   * State to return to when restoreViewState brings the view back after doHide.
   */
  private ViewState viewStateBeforeHidden;
  /**
   * State to return to when closeResized undoes a resize.
   */
  private ViewState viewStateBeforeResized;
  private boolean modal;
  private boolean lockOrientation;
  private boolean useBackground;
  String tag;
  boolean touchDisabled;
  boolean scrollAble;
  
  public IMWebView(Context context, String adUnitId)
  {
    super(context);
    this.useCustomClose = false;
    this.modal = false;
    this.lockOrientation = false;
    this.useBackground = true;
    this.backgroundColor = 0;
    this.tag = getClass().getSimpleName();
    this.lmadListener = null;
    this.mgr = null;
    this.viewState = ViewState.DEFAULT;
    this.viewStateBeforeHidden = ViewState.DEFAULT;
    this.viewStateBeforeResized = ViewState.DEFAULT;
    this.lmmobView = null;
    this.adUnitId = null;
    this.isOpenNewWebView = false;
    this.initJsAble = false;
    this.touchDisabled = false;
    this.scrollAble = false;
    // Every posted message goes to this AppActions handler, so it must exist before any public
    // method that posts is called.
    this.handler = new AppActions(this);
    this.adUnitId = adUnitId;
    // Writes the shared static field, so a later instance created under another default locale
    // changes it for all instances.
    language = Locale.getDefault().getLanguage();
    initialize();
  }
  
  void doExpand(Bundle paramBundle)
  {
    LogUtil.logD(this.tag, "doExpand() -- width:" + this.lmmobWidth + ";height:" + this.lmmobHeight);
    LogUtil.logI(this.tag, "doExpand: lmmobView: " + this.lmmobView + ",mViewState is:" + this.viewState);
    if (this.viewState != ViewState.EXPANDED)
    {
      String str1 = paramBundle.getString("expand_url");
      IMWebView localIMWebView = null;
      if (!this.isOpenNewWebView)
      {
        if ((str1 != null) && ((URLUtil.isValidUrl(str1)) || (str1.trim().toLowerCase().startsWith("fw://")) || (str1.trim().toLowerCase().startsWith("file://"))))
        {
          String str2 = resolveUrl(str1);
          LogUtil.logD(this.tag, "doExpand() -- the url is:" + str2);
          localIMWebView = addNewWebView(str2);
          this.expandedWebView = localIMWebView;
          if (localIMWebView != null)
          {
            LogUtil.logI(this.tag, "doexpand -- the height222222222=" + localIMWebView.getLayoutParams().height + "width=" + localIMWebView.getLayoutParams().width);
            LogUtil.logI(this.tag, "doexpand -- the height222222222=" + localIMWebView.isOpenNewWebView);
          }
        }
        else
        {
          FrameLayout localFrameLayout = changeContentArea();
          if (this.useBackground) {
            // Alpha is the opacity scaled to 0..255 and moved into the top byte by multiplying by
            // 2^24. For example, opacity 0.5 gives 127, so colour 0x00FF0000 becomes 0x7FFF0000.
            // Any alpha bits already in backgroundColor are ORed in as well.
            localFrameLayout.setBackgroundColor((int)(this.backgroundOpacity * 255.0F) * 16777216 | this.backgroundColor);
          }
        }
        // With a child view, the reported size is the child's layout size; otherwise it is this
        // view's last measured size.
        if ((localIMWebView != null) && (localIMWebView.isOpenNewWebView))
        {
          this.lmmobHeight = localIMWebView.getLayoutParams().height;
          this.lmmobWidth = localIMWebView.getLayoutParams().width;
          LogUtil.logI(this.tag, "doexpand -- the height5555555552=" + this.lmmobHeight + "width=" + this.lmmobWidth);
        }
        else
        {
          this.lmmobHeight = getHeight();
          this.lmmobWidth = getWidth();
          LogUtil.logI(this.tag, "doexpand -- the height=" + this.lmmobHeight + "width=" + this.lmmobWidth);
        }
        // Script receives density-independent units. At density 1.5, a 480 by 720 pixel ad is
        // reported as 320 by 480.
        injectJavaScript("window.immobview.fireChangeEvent({ state: 'expanded', size: { width: " + Math.round(this.lmmobWidth / Devices.density) + ", height: " + Math.round(this.lmmobHeight / Devices.density) + "} });");
        // Only DEFAULT and RESIZED move to EXPANDED. Other states such as HIDDEN stay as they are,
        // even though the event above says expanded.
        if ((this.viewState == ViewState.DEFAULT) || (this.viewState == ViewState.RESIZED)) {
          this.viewState = ViewState.EXPANDED;
        }
        if (localIMWebView != null) {
          LogUtil.logD(this.tag, "doExpand() -- view.ViewState is:" + localIMWebView.getViewState());
        }
        LogUtil.logI(this.tag, "doExpand: lmmobView: " + this.lmmobView);
      }
    }
  }
  
  /**
   * Handles a resize posted by resize(). The message carries pixel sizes under resize_width and
   * resize_height, and a missing key keeps the current layout value.
   */
  void doResize(Message localMessage)
  {
    // The snapshot must be taken before the layout params change below, so that closeResized can
    // return to the size before the resize.
    saveLayoutState();
    if ((this.viewState == ViewState.EXPANDED) && (this.expandedWebView != null))
    {
      ViewGroup localViewGroup = (ViewGroup)getParent();
      LogUtil.logD(this.tag, "doResize() -- vg:" + localViewGroup);
      if (localViewGroup != null) {
        LogUtil.logD(this.tag, "doResize() -- vg.getChildCount():" + localViewGroup.getChildCount());
      }
      // doExpand's addNewWebView appended the child's frame last to the parent, so removing the
      // last child takes that frame out.
      localViewGroup.removeViewAt(-1 + localViewGroup.getChildCount());
      this.expandedWebView = null;
    }
    // DEFAULT or EXPANDED becomes RESIZED. A repeated resize keeps RESIZED and the earlier
    // snapshot.
    if ((this.viewState == ViewState.DEFAULT) || (this.viewState == ViewState.EXPANDED)) {
      this.viewState = ViewState.RESIZED;
    }
    ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
    localLayoutParams.height = localMessage.getData().getInt("resize_height", localLayoutParams.height);
    localLayoutParams.width = localMessage.getData().getInt("resize_width", localLayoutParams.width);
    // The size sent here is the layout value in pixels. It is not divided by density as it is in
    // doExpand.
    String str = "window.immobview.fireChangeEvent({ state: '" + ViewState.RESIZED.toString().toLowerCase() + "', " + "size: { width: " + localLayoutParams.width + ", height: " + localLayoutParams.height + "}" + "});";
    LogUtil.logD(this.tag, "doResize() -- the injection is:" + str);
    injectJavaScript(str);
    // Needed so the changed layout params take effect.
    requestLayout();
  }
  
  /**
   * Runs script at once through a javascript: URL, unlike injectJavaScript, which queues it
   * through the handler. Null is ignored, and any exception from the load is logged and swallowed.
   */
  void loadJavascript(String paramString)
  {
    if (paramString != null)
    {
      try
      {
        super.loadUrl("javascript:" + paramString);
      }
      catch (Exception localException)
      {
        Log.e(this.tag, "super webkit is null,so can't loadUrl!");
      }
    }
  }
  
  /**
   * With paramBoolean false, the URL opens in the in-app BrowserActivity and the listener is
   * always told the app is being left. With true, openNewBrowser handles it, and the listener is
   * told only when that returns true.
   */
  final void openUrl(String paramString, boolean paramBoolean)
  {
    LogUtil.logD(this.tag, "open() -- the url is:" + paramString + "; isExternalBroswer is:" + paramBoolean);
    String str = resolveUrl(paramString);
    LogUtil.logD(this.tag, "doOpen() -- url is:" + str);
    if (!paramBoolean)
    {
      Intent localIntent = new Intent();
      localIntent.setClass(getContext(), BrowserActivity.class);
      Bundle localBundle = new Bundle();
      localBundle.putString("url", str);
      localIntent.putExtras(localBundle);
      getContext().startActivity(localIntent);
      if (this.lmadListener != null) {
        this.lmadListener.onLeaveApplication(this.lmmobView);
      }
    }
    else if ((openNewBrowser(getContext(), str)) && (this.lmadListener != null))
    {
      this.lmadListener.onLeaveApplication(this.lmmobView);
    }
  }
  
  private String resolveUrl(String paramString)
  {
    String str = paramString;
    if (paramString == null) {
      str = "";
    }
    if (str.trim().toLowerCase().startsWith("fw://"))
    {
      String path = str.replace("fw://", "");
      if (!path.startsWith("/")) {
        path = "/" + path;
      }
      str = "file://" + ApkUtil.getAppPath(getContext(), ImmobView.adUnitID) + path;
    }
    return str;
  }
  
  /**
   * Each call creates a new LMPlayerController and passes it the URL and player properties from
   * the bundle that playAudio built.
   */
  private void doPlayAudio(Bundle paramBundle)
  {
    String url = paramBundle.getString("expand_url");
    String properties = paramBundle.getString("player_properties");
    LMPlayerController localLMPlayerController = new LMPlayerController(this, getContext());
    localLMPlayerController.playAudio(url, properties);
  }
  
  /**
   * Builds a child IMWebView over this one and returns it, or returns null for a null or blank
   * URL. The child sits in a MATCH_PARENT frame padded by viewX and viewY, which is appended to
   * this view's parent. It takes this view's pixel size and links back through preWebView with
   * isOpenNewWebView set. It starts GONE while its page loads.
   */
  private IMWebView addNewWebView(String paramString)
  {
    LogUtil.logD(this.tag, "addNewWebView() -- the url is:" + paramString);
    LogUtil.logI(this.tag, "addNewWebView() -- width=" + this.lmmobWidth + "height=" + this.lmmobHeight);
    IMWebView localIMWebView;
    if ((paramString != null) && (!"".equals(paramString.trim())))
    {
      if (paramString.trim().toLowerCase().startsWith("fw://")) {
        // Unlike resolveUrl, this path uses this instance's adUnitId and always inserts a slash.
        paramString = "file://" + ApkUtil.getAppPath(getContext(), this.adUnitId) + "/" + paramString.replace("fw://", "");
      }
      FrameLayout localFrameLayout = new FrameLayout(getContext());
      localIMWebView = new IMWebView(getContext(), this.adUnitId);
      localFrameLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
      localFrameLayout.setPadding(this.viewX, this.viewY, 0, 0);
      LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(this.lmmobWidth, this.lmmobHeight);
      localIMWebView.setLayoutParams(localLayoutParams1);
      localIMWebView.setLmmobView(this.lmmobView);
      localIMWebView.getManager().setLmmobView(this.lmmobView);
      // setLmmobHeight and setLmmobWidth expect density-independent units and multiply by density
      // again, so the pixel size round-trips. For example, 300 px at density 1.5 becomes 200 and
      // then 300 again.
      localIMWebView.setLmmobHeight(Math.round(this.lmmobHeight / Devices.density));
      localIMWebView.setLmmobWidth(Math.round(this.lmmobWidth / Devices.density));
      localIMWebView.setFocusableInTouchMode(true);
      localIMWebView.getSettings().setJavaScriptEnabled(true);
      localIMWebView.setViewX(this.viewX);
      localIMWebView.setViewY(this.viewY);
      localIMWebView.setScrollAble(this.scrollAble, false);
      LogUtil.logD(this.tag, "addNewWebView() -- the webView height is:" + localIMWebView.getLmmobHeight() + "; the webview width is:" + localIMWebView.getLmmobWidth() + "; the  x is:" + localIMWebView.getViewX() + "; the webView y is:" + localIMWebView.getViewY());
      LogUtil.logD(this.tag, "addNewWebView() -- the webView.getViewState() is:" + localIMWebView.getViewState());
      // The child's constructor already created its own manager and exposed it to script; setMgr
      // replaces only the field the child uses from Java.
      LMCtrMgr localLMCtrMgr = new LMCtrMgr(localIMWebView, getContext());
      localLMCtrMgr.setLmmobView(this.lmmobView);
      localIMWebView.setMgr(localLMCtrMgr);
      localIMWebView.setPreWebView(this);
      localIMWebView.setOpenNewWebView(true);
      ViewGroup localViewGroup2 = (ViewGroup)getParent();
      localFrameLayout.addView(localIMWebView, localLayoutParams1);
      // Because the frame is added to the parent after this view, it ends up as the parent's last
      // child, which doResize and removeExpandedView rely on.
      localViewGroup2.addView(localFrameLayout);
      localIMWebView.setVisibility(8);
      localIMWebView.loadUrl(paramString);
      localIMWebView.getSettings().setUseWideViewPort(true);
      // Moves focus to the child so it receives key input. The next line casts the context to
      // Activity, so this view must be created with an Activity context. That line also sets the
      // window to resize for the soft keyboard.
      localIMWebView.requestFocus(130);
      ((Activity)localIMWebView.getContext()).getWindow().setSoftInputMode(16);
    }
    else
    {
      localIMWebView = null;
    }
    return localIMWebView;
  }
  
  /**
   * Skips the snapshot while already RESIZED. So after resizing from 320x50 to 300x250 and then to
   * 200x200, closeResized still returns to 320x50.
   */
  private void saveLayoutState()
  {
    if (this.viewState != ViewState.RESIZED)
    {
      ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
      this.viewStateBeforeResized = this.viewState;
      this.savedWidth = localLayoutParams.width;
      this.savedHeight = localLayoutParams.height;
      this.savedX = this.viewX;
      this.savedY = this.viewY;
    }
  }
  
  /**
   * Moves the view into the full-window overlay like the non-URL branch of doExpand, but sends no
   * script event and leaves viewState unchanged. The size recorded afterwards is the last measured
   * one, since no layout pass has run since the move.
   */
  final void fillContentArea()
  {
    FrameLayout localFrameLayout = changeContentArea();
    if (this.useBackground) {
      localFrameLayout.setBackgroundColor((int)(this.backgroundOpacity * 255.0F) * 16777216 | this.backgroundColor);
    }
    this.lmmobHeight = getHeight();
    this.lmmobWidth = getWidth();
  }
  
  /**
   * Moves this view out of its parent into a new frame with id 101, which is added to the root
   * FrameLayout with id 16908290. A placeholder frame with id 100, sized to the current measured
   * size, takes this view's index so siblings keep their layout. resetContents finds these ids and
   * uses contentChildIndex to undo the move.
   */
  private FrameLayout changeContentArea()
  {
    LogUtil.logD(this.tag, "changeContentArea()");
    FrameLayout localContentLayout = (FrameLayout)getRootView().findViewById(16908290);
    ViewGroup localViewGroup = (ViewGroup)getParent();
    FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(this.lmmobWidth, this.lmmobHeight);
    LogUtil.logD(this.tag, "changeContentArea() -- width is:" + this.lmmobWidth + "; height:" + this.lmmobHeight + "; x:" + this.viewX + "; y:" + this.viewY);
    int i = localViewGroup.getChildCount();
    int j;
    // find this view's position in its parent
    for (j = 0; (j < i) && (localViewGroup.getChildAt(j) != this); j++) {}
    // If this view is not found, the index ends equal to the child count, so the placeholder is
    // appended at the end.
    this.contentChildIndex = j;
    FrameLayout localPlaceholder = new FrameLayout(getContext());
    localPlaceholder.setId(100);
    // The placeholder is inserted while this view is still in the parent, so index j is this
    // view's slot and this view shifts to j+1 before being removed.
    localViewGroup.addView(localPlaceholder, j, new ViewGroup.LayoutParams(getWidth(), getHeight()));
    LogUtil.logD(this.tag, "changeContentArea() -- remove this, the lmmobView is:" + this.lmmobView);
    localViewGroup.removeView(this);
    LogUtil.logD(this.tag, "changeContentArea() -- have removed this, the lmmobView is:" + this.lmmobView);
    FrameLayout localBackground = new FrameLayout(getContext());
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(-1, -1);
    localBackground.setId(101);
    // The padding places the ad at viewX, viewY inside the full-size frame, while the ad keeps its
    // size of lmmobWidth by lmmobHeight pixels.
    localBackground.setPadding(this.viewX, this.viewY, 0, 0);
    localBackground.setLayoutParams(localLayoutParams1);
    LogUtil.logD(this.tag, "changeContentArea() -- backGround add this");
    localBackground.addView(this, localLayoutParams);
    localContentLayout.addView(localBackground);
    return localBackground;
  }
  
  /**
   * Restores the layout size captured on the first attach, if one was captured, and makes the view
   * VISIBLE again.
   */
  private void resetLayout()
  {
    LogUtil.logD(this.tag, "resetLayout() -- mState:" + this.viewState.toString());
    ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
    if (this.originalSizeSaved)
    {
      localLayoutParams.height = this.originalHeight;
      localLayoutParams.width = this.originalWidth;
    }
    setVisibility(0);
    requestLayout();
  }
  
  /**
   * Undoes an expand or a resize according to the current state, then stops the manager's
   * listeners and restores the original size. In any other state the undo step is skipped and only
   * the cleanup runs.
   */
  private void reset()
  {
    LogUtil.logD(this.tag, "reset() -- mViewState is:" + this.viewState.toString());
    if (this.viewState == ViewState.EXPANDED) {
      closeExpanded();
    } else if (this.viewState == ViewState.RESIZED) {
      closeResized();
    }
    invalidate();
    if (this.mgr != null) {
      this.mgr.stopAllListeners();
    }
    resetLayout();
  }
  
  /**
   * Called once from the constructor. Removes scroll bars, makes the background transparent,
   * enables script, and exposes a new LMCtrMgr to page script under the name LMCtrMgrBridge before
   * the WebView clients are installed.
   */
  private void initialize()
  {
    LogUtil.logD(this.tag, "initialize()");
    setScrollContainer(false);
    setVerticalScrollBarEnabled(false);
    setHorizontalScrollBarEnabled(false);
    setBackgroundColor(Color.parseColor("#00000000"));
    this.gestureDetector = new GestureDetector(new GestureListener(this));
    // Records this WebView's user agent in the shared Devices field.
    Devices.userAgent = getSettings().getUserAgentString();
    getSettings().setJavaScriptEnabled(true);
    this.mgr = new LMCtrMgr(this, getContext());
    addJavascriptInterface(this.mgr, "LMCtrMgrBridge");
    setWebViewClient(new WebClient(this));
    setWebChromeClient(new ChromeClient(this));
    getViewTreeObserver().addOnGlobalLayoutListener(this);
  }
  
  /**
   * Clears both script-initialised flags, so the next initJs call only sets the flag again. Only
   * ad type 2 is then reset and reloaded.
   */
  final void requestNextAd()
  {
    LogUtil.logD(this.tag, "requestnextAd() -- the lmmobView is:" + this.lmmobView);
    if (this.lmmobView != null)
    {
      int i = this.lmmobView.getAdtype();
      this.initJsAble = false;
      this.lmmobView.setJsInitialized(false);
      if (i == 2)
      {
        this.lmmobView.setAdR(false);
        this.lmmobView.resetAndReload();
      }
    }
  }
  
  /**
   * First tries the stock browser component, and if that is not installed, any activity that
   * handles ACTION_VIEW for the URL. Returns true only when a startActivity call returned without
   * throwing. Each failure, and a null or blank URL, shows a short toast instead. Any other
   * exception from the first attempt goes to the outer catch and skips the fallback.
   */
  public static boolean openNewBrowser(Context paramContext, String paramString)
  {
    boolean bool = false;
    LogUtil.logD("web", "open browser -- url:" + paramString);
    if ((paramString != null) && (!"".equals(paramString.trim())))
    {
      Intent localIntent1 = new Intent();
      localIntent1.setAction("android.intent.action.VIEW");
      Uri localUri = Uri.parse(paramString);
      localIntent1.setData(localUri);
      localIntent1.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
      // The message is looked up before starting any activity so that each catch below can show
      // it.
      String str = ApkUtil.getMessage(language, "messagedata_lmerror_notfindsyswebbrower");
      try
      {
        paramContext.startActivity(localIntent1);
        bool = true;
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        LogUtil.logException(localActivityNotFoundException);
        // fall back to any activity that can view the url
        Intent localIntent2 = new Intent();
        localIntent2.setAction("android.intent.action.VIEW");
        localIntent2.setData(localUri);
        try
        {
          paramContext.startActivity(localIntent2);
          bool = true;
        }
        catch (ActivityNotFoundException localActivityNotFoundException2)
        {
          LogUtil.logException(localActivityNotFoundException2);
          Toast.makeText(paramContext, str, 0).show();
        }
        catch (Exception localException2)
        {
          LogUtil.logException(localException2);
          Toast.makeText(paramContext, str, 0).show();
        }
      }
      catch (Exception localException)
      {
        LogUtil.logException(localException);
        Toast.makeText(paramContext, str, 0).show();
      }
    }
    else
    {
      Toast.makeText(paramContext, ApkUtil.getMessage(language, "messagedata_lmerror_urlnull") + ApkUtil.getMessage(language, "messagedata_lmerror_notopenweb"), 0).show();
    }
    return bool;
  }
  
  /**
   * Handles only mailto: and tel: URLs. It returns false for any other scheme, a null context, or
   * a null or blank URL. mailto: becomes a SEND intent with recipient, cc, bcc, subject and body
   * extras. tel: becomes a CALL intent, but only when CALL_PHONE is granted. Returns true once the
   * intent has been tried, even if no activity could take it.
   */
  public static boolean startLocal(Context paramContext, String paramString)
  {
    boolean bool;
    if (paramContext == null)
    {
      Log.e("AdWeb", "the context is null.so can't open the url...");
      bool = false;
    }
    else
    {
      LogUtil.logD("AdWeb", "url:" + paramString);
      // This local shadows the static language field and is read fresh from the default locale.
      String language = Locale.getDefault().getLanguage();
      LogUtil.logD("AdWeb", "the language is:" + language);
      if ((paramString != null) && (!"".equals(paramString.trim())))
      {
        if ((!paramString.startsWith("mailto:")) && (!paramString.startsWith("tel:")))
        {
          bool = false;
        }
        else
        {
          String errorMessage = "";
          String action = "android.intent.action.VIEW";
          if (paramString.startsWith("mailto:"))
          {
            errorMessage = MessageResources.getMessage(language, "message_nomail");
            action = "android.intent.action.SEND";
          }
          else if (paramString.startsWith("tel:"))
          {
            action = "android.intent.action.CALL";
            errorMessage = MessageResources.getMessage(language, "message_nophone");
            // A result other than 0 (PERMISSION_GRANTED) means the permission is missing, so the
            // method shows a toast and returns false without starting anything.
            if (paramContext.checkCallingOrSelfPermission("android.permission.CALL_PHONE") != 0)
            {
              Toast.makeText(paramContext, MessageResources.getMessage(language, "message_nophonepermission"), 0).show();
              return false;
            }
          }
          Intent localIntent = new Intent(action, Uri.parse(paramString));
          try
          {
            if (paramString.startsWith("mailto:"))
            {
              String receiver = paramString.replace("mailto:", "");
              if ((receiver != null) && (!"".equals(receiver.trim())) && (receiver.contains("?"))) {
                receiver = receiver.substring(0, receiver.indexOf("?"));
              }
              String cc = "";
              String bcc = "";
              String subject = "";
              String body = "";
              // The query is everything after the first '?'. With no '?', indexOf returns -1, so
              // the query is the whole URL, which matches none of the keys below and leaves them
              // all empty.
              String query = paramString.substring(paramString.indexOf("?") + 1);
              LogUtil.logD("adweb", "nopre:" + query);
              if ((query != null) && (!"".equals(query.trim())))
              {
                // Each key=value pair is matched by prefix, and its value is URL-decoded as UTF-8,
                // so subject=Hi%20there yields 'Hi there'. A value starts just after the first
                // '=', so a pair without '=' keeps its whole text. A bcc pair does not match the
                // cc check, because bcc does not start with cc.
                String[] params = query.split("&");
                if (params != null)
                {
                  LogUtil.logD("adweb", "params:" + params.length);
                  for (int i = 0; i < params.length; i++)
                  {
                    String param = params[i];
                    LogUtil.logD("adweb", "ss:" + param);
                    if ((param != null) && (!"".equals(param.trim())))
                    {
                      String trimmed = param.trim();
                      String parseError = "";
                      if (trimmed.startsWith("cc"))
                      {
                        cc = trimmed.substring(trimmed.indexOf("=") + 1);
                        try
                        {
                          cc = URLDecoder.decode(cc, "UTF-8");
                        }
                        catch (Exception localException)
                        {
                          LogUtil.logException(localException);
                          parseError = "\u89e3\u6790\u6284\u8fbe\u5730\u5740\u51fa\u9519!";
                        }
                      }
                      if (trimmed.startsWith("bcc"))
                      {
                        bcc = trimmed.substring(trimmed.indexOf("=") + 1);
                        try
                        {
                          bcc = URLDecoder.decode(bcc, "UTF-8");
                        }
                        catch (Exception localException)
                        {
                          LogUtil.logException(localException);
                          parseError = "\u89e3\u6790bcc\u51fa\u9519!";
                        }
                      }
                      if (trimmed.startsWith("subject"))
                      {
                        subject = trimmed.substring(trimmed.indexOf("=") + 1);
                        try
                        {
                          subject = URLDecoder.decode(subject, "UTF-8");
                        }
                        catch (Exception localException)
                        {
                          LogUtil.logException(localException);
                          parseError = "\u89e3\u6790\u4e3b\u9898\u51fa\u9519!";
                        }
                      }
                      if (trimmed.startsWith("body"))
                      {
                        body = trimmed.substring(trimmed.indexOf("=") + 1);
                        try
                        {
                          body = URLDecoder.decode(body, "UTF-8");
                        }
                        catch (Exception localException)
                        {
                          LogUtil.logException(localException);
                          parseError = "\u89e3\u6790\u90ae\u4ef6\u5185\u5bb9\u51fa\u9519!";
                        }
                      }
                      // A decoding failure keeps the raw value and shows the fixed message set in
                      // that catch. A later failure in the same pair replaces the message.
                      if (!"".equals(parseError)) {
                        LogUtil.showMessage(paramContext, parseError);
                      }
                    }
                  }
                }
              }
              LogUtil.logD("adweb", "st is:" + receiver);
              LogUtil.logD("adweb", "cc is:" + cc);
              LogUtil.logD("adweb", "bcc is:" + bcc);
              LogUtil.logD("adweb", "subject is:" + subject);
              LogUtil.logD("adweb", "body is:" + body);
              // cc and bcc are always attached, as one-element arrays that may hold an empty
              // string.
              localIntent.setType("plain/text");
              LogUtil.logD("adweb", "the receiver is:" + receiver);
              localIntent.putExtra("android.intent.extra.EMAIL", new String[] { receiver });
              localIntent.putExtra("android.intent.extra.CC", new String[] { cc });
              localIntent.putExtra("android.intent.extra.BCC", new String[] { bcc });
              localIntent.putExtra("android.intent.extra.SUBJECT", subject);
              localIntent.putExtra("android.intent.extra.TEXT", body);
            }
            // For tel:, this starts the CALL intent built above, with no extras.
            paramContext.startActivity(localIntent);
          }
          catch (ActivityNotFoundException localActivityNotFoundException)
          {
            LogUtil.logException(localActivityNotFoundException);
            if ((errorMessage != null) && (!"".equals(errorMessage))) {
              Toast.makeText(paramContext, errorMessage, 0).show();
            }
          }
          catch (Exception localException)
          {
            LogUtil.logException(localException);
          }
          // Reached after any attempt, including ones whose exceptions were caught above.
          bool = true;
        }
      }
      else
      {
        Toast.makeText(paramContext, MessageResources.getMessage(language, "messagedata_lmerror_urlnull"), 0).show();
        bool = false;
      }
    }
    return bool;
  }
  
  /**
   * First brings back a HIDDEN or CLOSE view. Then, only once script is initialised, it tells the
   * listener the ad is on screen and reports a state to the page. hiddenState, once doHide has set
   * it, is reported in place of the current state.
   */
  protected final void doShow()
  {
    restoreViewState();
    LogUtil.logD(this.tag, "lmadListener() -- lmadListener is:" + this.lmadListener + ";  initJSAble:" + this.initJsAble);
    if (this.initJsAble)
    {
      if (this.lmadListener != null) {
        this.lmadListener.onPresentScreen(this.lmmobView);
      }
      LogUtil.logD(this.tag, "doShow() -- hiddenState:" + this.hiddenState);
      String str;
      if (this.hiddenState != null) {
        str = "window.immobview.fireChangeEvent({ state: '" + this.hiddenState.toString().toLowerCase() + "' });";
      } else {
        str = "window.immobview.fireChangeEvent({ state: '" + this.viewState.toString().toLowerCase() + "' });";
      }
      injectJavaScript(str);
    }
  }
  
  /**
   * Records the current state in hiddenState. From DEFAULT, RESIZED or EXPANDED it moves to HIDDEN
   * and remembers the previous state for restoreViewState; other states are kept. The view is set
   * GONE in every case, and the page hears the resulting state only when script is initialised.
   */
  protected final void doHide(int paramInt)
  {
    LogUtil.logD(this.tag, "doHide() -- mViewState is:" + this.viewState);
    this.hiddenState = this.viewState;
    switch (this.viewState)
    {
    case RESIZED: 
    case EXPANDED: 
    case DEFAULT: 
      this.viewStateBeforeHidden = this.viewState;
      this.viewState = ViewState.HIDDEN;
      break;
    default: 
      break;
    }
    setVisibility(8);
    if (this.initJsAble) {
      injectJavaScript("window.immobview.fireChangeEvent({ state: '" + this.viewState.toString().toLowerCase() + "' });");
    }
  }
  
  protected final void setPreWebView(IMWebView paramIMWebView)
  {
    this.preWebView = paramIMWebView;
  }
  
  protected final void setOpenNewWebView(boolean paramBoolean)
  {
    this.isOpenNewWebView = paramBoolean;
  }
  
  /**
   * Exposes paramObject to page script under the name paramString.
   */
  public final void addJavascriptObject(Object paramObject, String paramString)
  {
    addJavascriptInterface(paramObject, paramString);
  }
  
  /**
   * paramString2 is placed into the script without quotes, so callers must pass a valid script
   * value, such as a quoted string.
   */
  public final void adwallchange(String paramString1, String paramString2)
  {
    String str = "window.immobview.fireChangeEvent({ state:'" + paramString1 + "'," + "packagename" + ":" + paramString2 + "});";
    LogUtil.logI(this.tag, "adwallchange: injection: " + str);
    injectJavaScript(str);
  }
  
  /**
   * From HIDDEN or CLOSE, returns to viewStateBeforeHidden, shows the view and takes focus. Other
   * states are left alone.
   */
  protected final void restoreViewState()
  {
    if ((this.viewState == ViewState.HIDDEN) || (this.viewState == ViewState.CLOSE))
    {
      LogUtil.logI(this.tag, "setViewState");
      this.viewState = this.viewStateBeforeHidden;
      setVisibility(0);
      requestFocus();
    }
  }
  
  public final float backgroundOpacity()
  {
    return this.backgroundOpacity;
  }
  
  /**
   * For an overlay expand, returns to DEFAULT, removes any child frame, moves this view back into
   * its original slot and reports the restored size to the page. A child web view instead removes
   * itself and closes its opener. The method is synchronized on this view.
   */
  protected final synchronized void closeExpanded()
  {
    LogUtil.logD(this.tag, "closeExpanded() -- isOpenNewWebView is:" + this.isOpenNewWebView);
    if (!this.isOpenNewWebView)
    {
      this.viewState = ViewState.DEFAULT;
      removeExpandedView();
      resetContents();
      // The sizes here come from resetContents and are in pixels, not density-independent units.
      String str1 = "window.immobview.fireChangeEvent({ state: '" + ViewState.DEFAULT.toString().toLowerCase() + "', " + "size: { width: " + this.lmmobWidth + ", " + "height: " + this.lmmobHeight + "}});";
      LogUtil.logI(this.tag, "closeExpanded: injection44444444444: " + str1);
      injectJavaScript(str1);
    }
    else
    {
      removeNewWebView();
    }
  }
  
  /**
   * Deletes the direct entries of the WebView cache base directory and then the directory itself.
   * Called each time the view is detached.
   */
  public final void clearCacheFiles()
  {
    File localFile1 = CacheManager.getCacheFileBaseDir();
    if ((localFile1 != null) && (localFile1.exists()) && (localFile1.isDirectory()))
    {
      File[] arrayOfFile = localFile1.listFiles();
      for (File localFile2 : arrayOfFile) {
        localFile2.delete();
      }
      localFile1.delete();
    }
  }
  
  /**
   * Besides clearing the page, undoes any expand or resize through reset().
   */
  @Override
  public final void clearView()
  {
    super.clearView();
    LogUtil.logD(this.tag, "clearView()");
    reset();
  }
  
  /**
   * Does nothing when the state is already CLOSE; otherwise it posts message 100015, so the close
   * happens later, when the handler processes it.
   */
  public final void close()
  {
    LogUtil.logD(this.tag, "close() -- the mViewState is:" + this.viewState.toString());
    LogUtil.logD(this.tag, "close() -- this is:" + this);
    if (this.viewState == ViewState.CLOSE)
    {
      LogUtil.logD(this.tag, "close() -- the mViewState is close so can't do again~~");
      return;
    }
    this.handler.sendEmptyMessage(100015);
  }
  
  /**
   * Relies on the child frame from addNewWebView being the parent's last child, and acts only
   * while a child is tracked.
   */
  protected final void removeExpandedView()
  {
    if (this.expandedWebView != null)
    {
      ViewGroup localViewGroup = (ViewGroup)getParent();
      if (localViewGroup != null) {
        localViewGroup.removeViewAt(-1 + localViewGroup.getChildCount());
      }
      this.expandedWebView = null;
    }
  }
  
  /**
   * The opener is made visible and its child flag is cleared before its close() is posted. So if
   * the opener then runs closeExpanded, it takes the non-child branch. Finally this view leaves
   * its parent.
   */
  protected final void removeNewWebView()
  {
    LogUtil.logI(this.tag, "removeNewWebView: remove curr view and show preView ,and the preWebView is:" + this.preWebView);
    ViewGroup localViewGroup = (ViewGroup)getParent();
    LogUtil.logD(this.tag, "removeNewWebView() -- the parent is:" + localViewGroup);
    if (this.preWebView != null)
    {
      this.preWebView.setVisibility(0);
      this.preWebView.setOpenNewWebView(false);
      this.preWebView.close();
    }
    if (localViewGroup != null) {
      localViewGroup.removeView(this);
    }
  }
  
  /**
   * Posts message 100042, which carries no URL.
   */
  public final void expand()
  {
    LogUtil.logD(this.tag, "ep_rsi");
    Message localMessage = this.handler.obtainMessage(100042);
    this.handler.sendMessage(localMessage);
  }
  
  /**
   * Posts message 100018 with the URL under expand_url, the key that doExpand reads.
   */
  public final void expand(String paramString)
  {
    LogUtil.logD(this.tag, "expand() -- the url is:" + paramString);
    Message localMessage = this.handler.obtainMessage(100018);
    Bundle localBundle = new Bundle();
    localBundle.putString("expand_url", paramString);
    localMessage.setData(localBundle);
    this.handler.sendMessage(localMessage);
  }
  
  /**
   * Restores the state, layout size and ad size that saveLayoutState captured, and reports them to
   * the page in pixels.
   */
  protected final void closeResized()
  {
    this.viewState = this.viewStateBeforeResized;
    LogUtil.logD(this.tag, "closeResized() -- mViewState_beforeHiddenState is:" + this.viewStateBeforeHidden);
    ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
    localLayoutParams.width = this.savedWidth;
    this.lmmobWidth = this.savedWidth;
    localLayoutParams.height = this.savedHeight;
    this.lmmobHeight = this.savedHeight;
    requestLayout();
    String str = "window.immobview.fireChangeEvent({ state: '" + this.viewState.toString().toLowerCase() + "', " + "size: { width: " + this.lmmobWidth + ", " + "height: " + this.lmmobHeight + "}});";
    LogUtil.logI(this.tag, "closeResized: injection: " + str);
    injectJavaScript(str);
  }
  
  /**
   * Reads conf.data from the ad's app path and uses JsonParser to merge a 'server' map of the
   * StoragePaths locations into it. It then swaps double quotes for single quotes before handing
   * the text to the manager. The manager is initialised only if initJsAble was already true on
   * entry, and the flag is set true on exit either way. So after requestNextAd clears the flag,
   * the first call only sets it and a later call initialises.
   */
  protected final void initJs()
  {
    LogUtil.logD(this.tag, "initJS() -- the webView state:" + getVisibility() + ";  the viewState is:" + getViewState());
    LogUtil.logD(this.tag, "initJS() -- the webView height is:" + getHeight() + "; the webView width is:" + getWidth());
    String content = ApkUtil.readFileText(ApkUtil.getAppPath(getContext(), this.adUnitId) + "/conf.data");
    LogUtil.logD(this.tag, "initJS() -- content is:" + content);
    if (content != null)
    {
      HashMap localHashMap = new HashMap();
      localHashMap.put("fw", StoragePaths.fwPath);
      localHashMap.put("api", StoragePaths.apiPath);
      localHashMap.put("stat", StoragePaths.statPath);
      localHashMap.put("advt", StoragePaths.advtPath);
      try
      {
        JSONObject localJSONObject = JsonParser.putMapIntoJson(content, "server", localHashMap);
        if (localJSONObject != null) {
          content = localJSONObject.toString();
        }
        LogUtil.logD(this.tag, "initJs() -- the content is:" + content);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      // If the JSON merge throws, the unmerged file text is still passed on, with its quotes
      // swapped.
      content = content.replace("\"", "'");
    }
    LogUtil.logI(this.tag, "initJs() -- the initJSAble is:" + this.initJsAble + "; the mgr is:" + this.mgr);
    if ((this.mgr != null) && (this.initJsAble))
    {
      this.lmmobView.saveFwState(2);
      this.lmmobView.setInitJsTime(System.currentTimeMillis());
      Hashtable localHashtable = this.lmmobView.getUserInfo();
      this.mgr.init(Devices.density, content, localHashtable);
      if (this.lmadListener != null) {
        this.lmadListener.onPresentScreen(this.lmmobView);
      }
    }
    this.initJsAble = true;
  }
  
  /**
   * Fills paramArrayOfInt, which needs at least two slots, with this view's position in its
   * window; the method itself only logs the values.
   */
  public final void getADLocationInWindow(int[] paramArrayOfInt)
  {
    getLocationInWindow(paramArrayOfInt);
    int i = paramArrayOfInt[0];
    int j = paramArrayOfInt[1];
    LogUtil.logD(this.tag, "getLocationInWindow() -- the x is:" + i + ";  the y is:" + j);
  }
  
  public final int getBackgroundColor()
  {
    return this.backgroundColor;
  }
  
  public final int getLmmobHeight()
  {
    return this.lmmobHeight;
  }
  
  public final int getLmmobWidth()
  {
    return this.lmmobWidth;
  }
  
  public final boolean getUseCustomClose()
  {
    return this.useCustomClose;
  }
  
  public final ViewState getViewState()
  {
    return this.viewState;
  }
  
  public final int getViewX()
  {
    return this.viewX;
  }
  
  public final int getViewY()
  {
    return this.viewY;
  }
  
  public final LMCtrMgr getmgr()
  {
    return this.mgr;
  }
  
  protected final LMCtrMgr getManager()
  {
    return this.mgr;
  }
  
  /**
   * Posts message 100016, so hiding happens when the handler processes it.
   */
  public final void hide()
  {
    LogUtil.logD(this.tag, "hide()");
    this.handler.sendEmptyMessage(100016);
  }
  
  /**
   * Does not run the script at once. It posts message 100038 with the text under javascriptStr, so
   * injected scripts run in the order they were posted, after whatever the handler is currently
   * processing.
   */
  public final void injectJavaScript(String paramString)
  {
    LogUtil.logD(this.tag, "injectJavaScript() -- the str is:" + paramString);
    Message localMessage = this.handler.obtainMessage(100038);
    localMessage.getData().putString("javascriptStr", paramString);
    this.handler.sendMessage(localMessage);
  }
  
  public final boolean isClose()
  {
    LogUtil.logD(this.tag, "isClose()  -- mViewState is:" + this.viewState);
    return this.viewState == ViewState.CLOSE;
  }
  
  public final boolean isInitJsable()
  {
    return this.initJsAble;
  }
  
  public final boolean isModal()
  {
    return this.modal;
  }
  
  public final boolean lockOrientation()
  {
    return this.lockOrientation;
  }
  
  /**
   * Captures the layout size only on the first attach, so reattaching after a move keeps the
   * original values for resetLayout.
   */
  @Override
  protected final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    LogUtil.logW(this.tag, "onAttachedToWindow() -- lmmobView is:" + this.lmmobView);
    if (!this.originalSizeSaved)
    {
      ViewGroup.LayoutParams localLayoutParams = getLayoutParams();
      this.originalHeight = localLayoutParams.height;
      this.originalWidth = localLayoutParams.width;
      this.originalSizeSaved = true;
    }
  }
  
  /**
   * Each detach clears the WebView cache files, including the detaches caused when
   * changeContentArea and resetContents move the view.
   */
  @Override
  protected final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    LogUtil.logW(this.tag, "onDetachedFromWindow()");
    clearCacheFiles();
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean) {}
  
  @Override
  public final void onGlobalLayout() {}
  
  /**
   * When the gesture detector consumes the event, the event is turned into ACTION_CANCEL (3)
   * before the WebView sees it, so the page does not act on it too. With touchDisabled set, the
   * detector is skipped but the WebView still receives the event.
   */
  @Override
  public final boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    if ((!this.touchDisabled) && (this.gestureDetector.onTouchEvent(paramMotionEvent))) {
      paramMotionEvent.setAction(3);
    }
    return super.onTouchEvent(paramMotionEvent);
  }
  
  /**
   * Defaults to the in-app browser rather than an external one.
   */
  public final void open(String paramString)
  {
    LogUtil.logD(this.tag, "open() -- url:" + paramString);
    open(paramString, false);
  }
  
  /**
   * Posts message 100025 with the url and the isExternalBroswer flag.
   */
  public final void open(String paramString, boolean paramBoolean)
  {
    Message localMessage = new Message();
    localMessage.what = 100025;
    localMessage.getData().putString("url", paramString);
    localMessage.getData().putBoolean("isExternalBroswer", paramBoolean);
    this.handler.sendMessage(localMessage);
  }
  
  /**
   * Posts message 100022 with the URL and properties under the keys that doPlayAudio reads.
   */
  public final void playAudio(String paramString1, String paramString2)
  {
    Message localMessage = this.handler.obtainMessage(100022);
    localMessage.getData().putString("expand_url", paramString1);
    localMessage.getData().putString("player_properties", paramString2);
    this.handler.sendMessage(localMessage);
  }
  
  public final void playAudioImpl(Bundle paramBundle)
  {
    doPlayAudio(paramBundle);
  }
  
  /**
   * Posts message 100021 with the URL and properties under the same keys used for audio.
   */
  public final void playVideo(String paramString1, String paramString2)
  {
    Message localMessage = this.handler.obtainMessage(100021);
    localMessage.getData().putString("expand_url", paramString1);
    localMessage.getData().putString("player_properties", paramString2);
    this.handler.sendMessage(localMessage);
  }
  
  /**
   * Posts message 100023 with the message and action strings in its bundle.
   */
  public final void raiseError(String paramString1, String paramString2)
  {
    Message localMessage = this.handler.obtainMessage(100023);
    Bundle localBundle = new Bundle();
    localBundle.putString("message", paramString1);
    localBundle.putString("action", paramString2);
    localMessage.setData(localBundle);
    this.handler.sendMessage(localMessage);
  }
  
  /**
   * Reverses changeContentArea when the placeholder with id 100 exists. This view leaves the
   * background frame, and that frame leaves the root frame. The original size is restored, and
   * this view goes back in at contentChildIndex, which pushes the placeholder one slot later
   * before it is removed. The ad size is then read again from the layout params.
   */
  public final void resetContents()
  {
    LogUtil.logD(this.tag, "resetContents()");
    FrameLayout localFrameLayout1 = (FrameLayout)getRootView().findViewById(16908290);
    FrameLayout localFrameLayout2 = (FrameLayout)getRootView().findViewById(101);
    FrameLayout localPlaceholder = (FrameLayout)getRootView().findViewById(100);
    if (localPlaceholder != null)
    {
      ViewGroup localViewGroup = (ViewGroup)localPlaceholder.getParent();
      localFrameLayout2.removeView(this);
      localFrameLayout1.removeView(localFrameLayout2);
      resetLayout();
      localViewGroup.addView(this, this.contentChildIndex);
      localViewGroup.removeView(localPlaceholder);
      localViewGroup.invalidate();
    }
    this.lmmobWidth = getLayoutParams().width;
    this.lmmobHeight = getLayoutParams().height;
    // MATCH_PARENT (-1) is replaced with the measured size, so later script events get a real
    // number.
    if (this.lmmobWidth == -1) {
      this.lmmobWidth = getWidth();
    }
    if (this.lmmobHeight == -1) {
      this.lmmobHeight = getHeight();
    }
  }
  
  /**
   * Takes density-independent units and converts them to pixels before posting message 100014; at
   * density 1.5, 300 by 250 becomes 450 by 375.
   */
  public final void resize(int paramInt1, int paramInt2)
  {
    LogUtil.logD(this.tag, "resize() -- width is:" + paramInt1 + "; height:" + paramInt2 + "; density is:" + Devices.density);
    Message localMessage = this.handler.obtainMessage(100014);
    Bundle localBundle = new Bundle();
    localBundle.putInt("resize_width", Math.round(paramInt1 * Devices.density));
    localBundle.putInt("resize_height", Math.round(paramInt2 * Devices.density));
    localMessage.setData(localBundle);
    this.handler.sendMessage(localMessage);
  }
  
  /**
   * Reloads only the ad path that saveState stored. No back/forward history is kept, so it returns
   * null.
   */
  @Override
  public final WebBackForwardList restoreState(Bundle paramBundle)
  {
    loadUrl(paramBundle.getString("ad_path"));
    return null;
  }
  
  /**
   * Stores only localFilePath, under ad_path.
   */
  @Override
  public final WebBackForwardList saveState(Bundle paramBundle)
  {
    paramBundle.putString("ad_path", this.localFilePath);
    return null;
  }
  
  public final void setBackgroundOpacity(float paramFloat)
  {
    this.backgroundOpacity = paramFloat;
  }
  
  public final void setInitJSAble(boolean paramBoolean)
  {
    this.initJsAble = paramBoolean;
  }
  
  /**
   * The colour is always stored for the overlay frame, but it is applied to this view only while
   * useBackground is true.
   */
  public final void setLMBackGroundColor(int paramInt)
  {
    this.backgroundColor = paramInt;
    if (this.useBackground) {
      setBackgroundColor(this.backgroundColor);
    }
  }
  
  /**
   * Also passes the listener to the current manager. A manager set later through setMgr does not
   * receive it, so call this after setMgr when using both.
   */
  public final void setLmadListener(LMAdListener paramLMAdListener)
  {
    this.lmadListener = paramLMAdListener;
    if (this.mgr != null) {
      this.mgr.setLMadListener(this.lmadListener);
    }
  }
  
  /**
   * Takes density-independent units and stores pixels; at density 1.5, 200 becomes 300.
   */
  public final void setLmmobHeight(int paramInt)
  {
    LogUtil.logD(this.tag, "getHeight():" + getHeight() + ";" + "this.height:" + this.lmmobHeight);
    this.lmmobHeight = Math.round(paramInt * Devices.density);
    LogUtil.logD(this.tag, "setLmmobHeight() -- the height is:" + paramInt + "; the y is:" + this.viewY + "; Devices.sh:" + Devices.screenHeight);
  }
  
  public final void setLmmobView(ImmobView paramImmobView)
  {
    this.lmmobView = paramImmobView;
  }
  
  /**
   * Takes density-independent units and stores pixels, the same way as setLmmobHeight.
   */
  public final void setLmmobWidth(int paramInt)
  {
    LogUtil.logD(this.tag, "getWidth():" + getWidth() + ";" + "this.width:" + this.lmmobWidth);
    this.lmmobWidth = Math.round(paramInt * Devices.density);
    LogUtil.logD(this.tag, "setLmmobWidth() -- the width is:" + paramInt + "; the x is:" + this.viewX + ";mDensity is:" + Devices.density);
  }
  
  /**
   * Centres the ad horizontally: the gap between the screen width and the ad width is halved and
   * converted to pixels, so (320 - 300) / 2 * 1.5 gives 15.
   */
  public final void setLmmobX(int paramInt)
  {
    this.viewX = Math.round((Devices.screenWidth - paramInt) / 2 * Devices.density);
    LogUtil.logD(this.tag, "setLmmobX(): Devices.sw:" + Devices.screenWidth * Devices.density + "; x:" + this.viewX + ";" + "width:" + paramInt);
  }
  
  /**
   * Centres the ad vertically in the same way, using Devices.screenHeight.
   */
  public final void setLmmobY(int paramInt)
  {
    this.viewY = Math.round((Devices.screenHeight - paramInt) / 2 * Devices.density);
    LogUtil.logD(this.tag, "setLmmobY(): Devices.sh:" + Devices.screenHeight * Devices.density + "; y:" + this.viewY + ";" + "height:" + paramInt);
  }
  
  public final void setLockOrientation(boolean paramBoolean)
  {
    this.lockOrientation = paramBoolean;
  }
  
  public final void setMgr(LMCtrMgr paramLMCtrMgr)
  {
    this.mgr = paramLMCtrMgr;
  }
  
  public final void setModal(boolean paramBoolean)
  {
    this.modal = paramBoolean;
  }
  
  /**
   * Posts message 100037 with the scrollable and expand flags instead of changing scrolling at
   * once.
   */
  public final void setScrollAble(boolean paramBoolean1, boolean paramBoolean2)
  {
    LogUtil.logW(this.tag, "setScrollAble() -- scrollAble is:" + paramBoolean1 + "; expand is:" + paramBoolean2);
    Message localMessage = this.handler.obtainMessage(100037);
    localMessage.getData().putBoolean("scrollable", paramBoolean1);
    localMessage.getData().putBoolean("expand", paramBoolean2);
    this.handler.sendMessage(localMessage);
  }
  
  public final void setUseBackground(boolean paramBoolean)
  {
    this.useBackground = paramBoolean;
  }
  
  public final void setUseCustomClose(boolean paramBoolean)
  {
    this.useCustomClose = paramBoolean;
  }
  
  /**
   * Sets a raw pixel offset, unlike setLmmobX, which centres and converts.
   */
  public final void setViewX(int paramInt)
  {
    this.viewX = paramInt;
    LogUtil.logW(this.tag, "setViewX() -- x is:" + paramInt);
  }
  
  public final void setViewY(int paramInt)
  {
    this.viewY = paramInt;
    LogUtil.logW(this.tag, "setViewY() -- y is:" + paramInt);
  }
  
  public final void setmLocalFilePath(String paramString)
  {
    this.localFilePath = paramString;
  }
  
  /**
   * Posts message 100017, so showing happens when the handler processes it.
   */
  public final void show()
  {
    LogUtil.logD(this.tag, "show()");
    this.handler.sendEmptyMessage(100017);
  }
  
  public final boolean useBackground()
  {
    return this.useBackground;
  }
}
