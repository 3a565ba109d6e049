/*
 * Builds the views of a video ad overlay: a bottom banner with a progress bar and a label, a top
 * bar with an optional cache hint, and close buttons when the config enables them, all sized by
 * multiplying unit values by the screen density. Button images are decoded from the class-path
 * assets folder. Several later view changes are posted to the supplied handler rather than applied
 * directly. createBanner and createCacheHint store their layouts in bannerLayout and container,
 * and showBanner and refreshLayout work on those fields, so the builders must run first.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovio.call.dmwall.data.CommonUtil;
import com.calrovio.call.dmwall.data.Logger;
import com.calrovio.call.dmwall.data.StringUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class AdOverlay {

  static Logger logger = new Logger(AdOverlay.class.getSimpleName());

  private HashMap cache = new HashMap();

  /**
   * Created once in the constructor and reused by createProgressBar, which replaces its background
   * and layout params on each call.
   */
  ImageView progressView;

  /**
   * While this is null, updateCountdown does nothing.
   */
  TextView countdownView;

  /**
   * Queue for view updates posted by setButtonIconAsync, updateCountdown, updateFullScreenIcon,
   * refreshLayout, createHiddenCloseButton and createCacheHint.
   */
  private Handler handler;

  /**
   * Set by createBanner; showBanner assumes it is set, while showBannerIfReady checks for null.
   */
  RelativeLayout bannerLayout;

  /**
   * Top bar set by createCacheHint; refreshLayout posts only when it exists.
   */
  RelativeLayout container;

  private Context context;

  /**
   * While null, updateFullScreenIcon does nothing; createCloseButton and createHiddenCloseButton
   * return their buttons without storing them here.
   */
  private ImageButton closeButton;

  Listener listener;

  /**
   * Name of the icon last chosen by updateFullScreenIcon.
   */
  private String fullIconName;

  /**
   * Static, so one pool of five threads is shared by every instance; the first constructor call
   * creates it.
   */
  private static ExecutorService threadPool;

  private boolean skipEnabled = true;

  /**
   * Layout params of the progress image, replaced on each createProgressBar call.
   */
  RelativeLayout.LayoutParams progressParams;

  private int adDuration;

  private AdConfig config;

  /**
   * Stores the collaborators and builds progressView from the context; postCountdown casts the
   * context to Activity, so it must be one for that call.
   */
  protected AdOverlay(Context context, AdConfig config, int adDuration,
      Handler handler, Listener listener) {
    this.context = context;
    this.config = config;
    this.listener = listener;
    this.handler = handler;
    this.adDuration = adDuration;
    if (threadPool == null) {
      threadPool = Executors.newFixedThreadPool(5);
    }
    progressView = new ImageView(this.context);
  }

  /**
   * Sizes are raw pixels here, unlike scaledLayoutParams, which multiplies by the screen density.
   */
  protected static RelativeLayout.LayoutParams newLayoutParams(int width,
      int height) {
    return new RelativeLayout.LayoutParams(width, height);
  }

  /**
   * The drawable is decoded on the calling thread; only setting it as the background is posted to
   * the handler, and SetBackgroundRunnable ignores a null drawable.
   */
  void setButtonIconAsync(ImageButton button, String assetName) {
    Context context = this.context;
    Drawable drawable = loadAssetDrawable(assetName);
    this.handler.post(new SetBackgroundRunnable(this, button, drawable));
  }

  // Images are read from the "assets" folder packaged on the class path
  private static Drawable loadAssetDrawable(String assetName) {
    // Returns null for an empty name, and also when reading or decoding throws, after logging the
    // exception.
    Drawable drawable = null;
    if (!StringUtils.isEmpty(assetName)) {
      try {
        ClassLoader loader = AdOverlay.class.getClassLoader();
        // The path is relative to the class loader root, for example
        // assets/o_video_close_not_selected.png.
        InputStream stream = loader.getResourceAsStream("assets" + "/"
            + assetName);
        try {
          drawable = new BitmapDrawable(BitmapFactory.decodeStream(stream));
        } finally {
          // The finally block closes the stream even when decoding throws.
          if (stream != null) {
            stream.close();
          }
        }
      } catch (Exception e) {
        logger.logThrowable(e);
      }
    }
    return drawable;
  }

  /**
   * Both sizes go through scaleToScreen; for example 30 by 30 at density 1.5 gives 45 by 45
   * pixels.
   */
  private RelativeLayout.LayoutParams scaledLayoutParams(int width, int height) {
    return newLayoutParams(scaleToScreen(width),
				scaleToScreen(height));
  }

  /**
   * Sets the background directly on the calling thread and skips a null button or an empty name; a
   * failed load sets a null background.
   */
  void applyButtonIcon(ImageButton button, String assetName) {
    if (button != null && !StringUtils.isEmpty(assetName)) {
      Context context = this.context;
      Drawable drawable = loadAssetDrawable(assetName);
      button.setBackgroundDrawable(drawable);
    }
  }

  /**
   * Ignores a null layout or view, so builders that can return null, such as createCloseButton,
   * can be passed straight in.
   */
  static void addChildView(RelativeLayout layout, View view) {
    if (view != null && layout != null) {
      layout.addView(view);
    }
  }

  /**
   * Width is progress scaled by density and height is 30 scaled. Rules 9 and 15 put it at the
   * parent's left edge, centred vertically, with the same 5 px margin as the 100-wide background,
   * so the fill grows over the background from the left. The progress head positions itself
   * against id 33.
   */
  final ImageView createProgressBar(int progress) {
    progressView.setBackgroundDrawable(loadAssetDrawable("o_video_pic_progress_filling.png"));
    progressView.setId(33);
    progressParams = scaledLayoutParams(progress, 30);
    progressParams.addRule(9);
    progressParams.addRule(15);
    progressParams.leftMargin = 5;
    progressView.setLayoutParams(progressParams);
    return progressView;
  }

  /**
   * Full parent width and a scaled height; TouchConsumer returns true, so touches on the bar are
   * consumed there.
   */
  private RelativeLayout createContainer(int height) {
    RelativeLayout container = new RelativeLayout(this.context);
    container.setLayoutParams(new RelativeLayout.LayoutParams(-1,
        scaleToScreen(height)));
    container.setOnTouchListener(new TouchConsumer(this));
    return container;
  }

  /**
   * The cast truncates toward zero; for example 50 at density 1.5 gives 75, and 1 at density 0.75
   * gives 0.
   */
  private int scaleToScreen(int value) {
    return (int) (CommonUtil.getDensity(this.context) * value);
  }

  /**
   * Returns null when the player config disables the close button; otherwise the button is 30 by
   * 30 scaled, aligned to the parent's right edge (rule 11) and visible at once.
   */
  protected final ImageButton createCloseButton() {
    ImageButton closeButton;
    if (this.config.getPlayerConfig().isCloseButtonEnabled()) {
      closeButton = new ImageButton(this.context);
      applyButtonIcon(closeButton, "o_video_close_not_selected.png");
      RelativeLayout.LayoutParams layoutParams = scaledLayoutParams(30, 30);
      layoutParams.addRule(11);
      closeButton.setLayoutParams(layoutParams);
      closeButton.setOnClickListener(new CloseButtonListener(this, closeButton));
      closeButton.setVisibility(0);
    } else {
      closeButton = null;
    }
    return closeButton;
  }

  /**
   * The bar is 50 scaled units tall and aligned to the parent's bottom (rule 12). Children are
   * added in drawing order, background, fill, head and then label, so the label is drawn on top.
   */
  protected final RelativeLayout createBanner(final String banner) {
    this.bannerLayout = createContainer(50);
    ((RelativeLayout.LayoutParams) this.bannerLayout.getLayoutParams()).addRule(12);

    TextView progressBackground = new TextView(this.context);
    progressBackground.setBackgroundDrawable(loadAssetDrawable("o_video_pic_progress_bg.png"));
    progressBackground.setId(22);
    RelativeLayout.LayoutParams backgroundParams = scaledLayoutParams(100, 30);
    backgroundParams.addRule(9);
    backgroundParams.addRule(15);
    backgroundParams.leftMargin = 5;
    progressBackground.setLayoutParams(backgroundParams);
    addChildView(this.bannerLayout, progressBackground);

    // The fill starts at width 1, so the bar begins almost empty.
    addChildView(this.bannerLayout, createProgressBar(1));

    TextView progressHead = new TextView(this.context);
    progressHead.setTextColor(-16777216);
    progressHead.setBackgroundDrawable(loadAssetDrawable("o_video_pic_progress_head.png"));
    // One unit wide; the right-of rule makes it follow the fill's right edge as the fill widens.
    RelativeLayout.LayoutParams headParams = scaledLayoutParams(1, 30);
    // placed to the right of the progress bar (id 33)
    headParams.addRule(1, 33);
    headParams.addRule(15);
    progressHead.setLayoutParams(headParams);
    addChildView(this.bannerLayout, progressHead);

    // The length ranges overlap at their ends and the first match wins: 6 characters get 18, 12
    // get 10, and labels shorter than 4 keep the default size.
    SpannableString text = new SpannableString(banner);
    TextView bannerText = new TextView(this.context);
    bannerText.setTextColor(-1);
    bannerText.setText(text);
    // longer texts get a smaller font
    if (text.length() >= 4 && text.length() <= 6) {
      bannerText.setTextSize(18.0f);
    } else if (text.length() >= 6 && text.length() <= 8) {
      bannerText.setTextSize(14.0f);
    } else if (text.length() >= 8 && text.length() <= 10) {
      bannerText.setTextSize(12.0f);
    } else if (text.length() >= 10 && text.length() <= 12) {
      bannerText.setTextSize(10.0f);
    } else if (text.length() >= 12 && text.length() <= 16) {
      bannerText.setTextSize(8.0f);
    } else if (text.length() >= 16 && text.length() <= 24) {
      bannerText.setTextSize(6.0f);
    } else if (text.length() >= 24) {
      bannerText.setTextSize(4.0f);
    }
    // The label is left-aligned and vertically centred, 20 px in, so it lies over the progress
    // images.
    RelativeLayout.LayoutParams textParams = scaledLayoutParams(-2, -2);
    textParams.addRule(9);
    textParams.addRule(15);
    textParams.leftMargin = 20;
    bannerText.setLayoutParams(textParams);
    addChildView(this.bannerLayout, bannerText);

    this.bannerLayout.setVisibility(0);
    return this.bannerLayout;
  }

  /**
   * Zero or less hides the countdown through the handler, but only while it is visible. A positive
   * value builds the label with the seconds highlighted and posts it. For 15 the text has 7
   * characters, end is 6, and the span covers indices 4 to 6, the two digits.
   */
  protected final void updateCountdown(int duration) {
    if (this.countdownView != null) {
      if (duration <= 0) {
        if (this.countdownView.getVisibility() == 0) {
          this.handler.post(new HideCountdownRunnable(this));
        }
      } else if (duration > 0) {
        String text = "广告剩余" + duration + "秒";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
            text);
        // colour the seconds between the 4-char prefix and the 1-char suffix
        int end = text.length() - 5 + 4;
        spannableStringBuilder.setSpan(
            new ForegroundColorSpan(-65536), 4, end, 34);
        this.handler.post(new BaseOfferView(this, spannableStringBuilder));
      }
    }
  }

  /**
   * Picks the full-screen or normal icon from the flag and posts it onto closeButton.
   */
  protected final void updateFullScreenIcon(boolean fullScreen) {
    if (this.closeButton != null) {
      if (fullScreen) {
        this.fullIconName = "o_video_full_not_selected.png";
      } else {
        this.fullIconName = "o_video_not_full_not_selected.png";
      }
      setButtonIconAsync(this.closeButton, this.fullIconName);
    }
  }

  /**
   * Posts a RefreshLayoutRunnable, which adds a newly built close button to container; when the
   * close button is enabled, each call adds another one.
   */
  protected final void refreshLayout() {
    if (this.container != null) {
      this.handler.post(new RefreshLayoutRunnable(this));
    }
  }

  /**
   * Runs a ButtonFactory on the UI thread, and only for positive counts.
   */
  protected final void postCountdown(int countdown) {
    if (countdown > 0 && countdown > 0) {
      ((Activity) this.context).runOnUiThread(new ButtonFactory(this, countdown));
    }
  }

  protected final void setSkipEnabled(boolean skipEnabled) {
    this.skipEnabled = skipEnabled;
  }

  /**
   * Like createCloseButton, but the button starts invisible and uses HiddenCloseListener. The zero
   * delay still queues ShowHiddenCloseRunnable, so it runs on a later turn of the handler's loop
   * rather than inside this call.
   */
  protected final ImageButton createHiddenCloseButton() {
    ImageButton closeButton;
    if (this.config.getPlayerConfig().isCloseButtonEnabled()) {
      closeButton = new ImageButton(this.context);
      applyButtonIcon(closeButton, "o_video_close_not_selected.png");
      closeButton.setVisibility(View.INVISIBLE);
      RelativeLayout.LayoutParams layoutParams = scaledLayoutParams(30, 30);
      layoutParams.addRule(11);
      closeButton.setLayoutParams(layoutParams);
      closeButton.setOnClickListener(new HiddenCloseListener(this, closeButton));
      this.handler.postDelayed(new ShowHiddenCloseRunnable(this, closeButton), 0L);
    } else {
      closeButton = null;
    }
    return closeButton;
  }

  /**
   * Assumes createBanner has run; otherwise bannerLayout is null and this throws
   * NullPointerException.
   */
  protected final void showBanner() {
    this.bannerLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Same as showBanner, but does nothing before createBanner has run.
   */
  protected final void showBannerIfReady() {
    if (this.bannerLayout != null) {
      this.bannerLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Builds a top bar 30 scaled units tall (rule 10). Connectivity is read only when
   * ACCESS_NETWORK_STATE is granted. When it is not granted, or there is no active network,
   * wifiEnabled stays false and the hint path runs. On WiFi the bar is returned empty.
   */
  protected final RelativeLayout createCacheHint() {
    this.container = createContainer(30);
    ((RelativeLayout.LayoutParams) this.container.getLayoutParams()).addRule(10);
    Context context = this.context;
    boolean wifiEnabled = false;
    if (context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") != -1) {
      NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
      // network type 1 is WiFi
      if (activeNetwork != null && activeNetwork.getType() == 1) {
        wifiEnabled = true;
      }
    }
    if (!wifiEnabled) {
      TextView cacheHintView = null;
      // The hint view is built only when the config allows it. It is added to the bar at once,
      // while its hand-off to MessageDispatcher waits 3000 ms.
      if (this.config.getPlayerConfig().isCacheHintEnabled()) {
        cacheHintView = new TextView(this.context);
        cacheHintView.setTextSize(16.0f);
        cacheHintView.setTextColor(-3026479);
        // Unscaled WRAP_CONTENT params, centred both ways in the bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(15);
        layoutParams.addRule(14);
        cacheHintView.setText("视频已在WiFi中缓存，不会消耗数据流量");
        cacheHintView.setLayoutParams(layoutParams);
        this.handler.postDelayed(new MessageDispatcher(this, cacheHintView), 3000L);
      }
      addChildView(this.container, cacheHintView);
    }
    return this.container;
  }

  /**
   * Calls onAdFinished only when a listener was given.
   */
  protected final void notifyListener() {
    if (this.listener != null) {
      this.listener.onAdFinished();
    }
  }
}
