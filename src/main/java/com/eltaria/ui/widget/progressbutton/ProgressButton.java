/*
 * Builds a download/install control for one app: a round progress ring with an image button
 * centred on top, and a small status label beneath. setStates records the install state and
 * progress, updates the ring and label through setProgress, and picks the button background and
 * state icon. The state icons live in one static array shared by every instance and tied to one
 * static offer wall style. Constructing a button with a different style drops that array so it
 * reloads for the new theme. Clicks on the inner button go to a ProgressButtonClickListener built
 * with this control.
 */
package com.eltaria.ui.widget.progressbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.DianJinPlatform.OfferWallStyle;
import com.eltaria.other.AppInfo;
import com.eltaria.other.AppInstallState;
import com.eltaria.other.Logger;
import com.eltaria.other.ProgressButtonClickListener;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.ResourceLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 带进度条显示的按钮控件
 */
public class ProgressButton extends FrameLayout {

    /**
     * Six icons, one per install state, indexed by the state's ordinal in setStates; null until
     * loaded.
     */
    private static Bitmap[] stateBitmaps = null;
    private ProgressImageButton actionButton;
    private String tag = "ProgressButton";
    private AppInfo appBean;//当前控件显示的app信息
    private AppInstallState state;
    private Map stateTexts;
    private float progress;
    private RoundProgressView progressView;
    private TextView statusText;//下载 安装 进度信息
    private OnClickListener clickListener;

    /**
     * Static, so the latest non-null style given to a constructor governs the icons and progress
     * ring of every button built afterwards.
     */
    private static DianJinPlatform.OfferWallStyle offerWallStyle = OfferWallStyle.ORANGE;

    public ProgressButton(Context context, OfferWallStyle aStyle) {
        super(context);
        // Only a different, non-null style discards the shared icons; a null style keeps the
        // current one.
        if (aStyle != null && offerWallStyle != aStyle) {
            offerWallStyle = aStyle;
            recycleBitmaps();
        }

        // The child views must exist before setStates or setProgress run, because both write to
        // progressView, statusText and actionButton.
        initStateBitmaps();
        initStateTexts();
        initViews();
    }

    /**
     * Returns the listener last passed to setOnClickListener, or null if none was set.
     */
    public static OnClickListener getClickListener(ProgressButton button) {
        return button.clickListener;
    }

    private void initStateTexts() {
        stateTexts = new HashMap();
        // These labels show under the button in every state except downloading, when getText shows
        // the percentage instead.
        stateTexts.put(AppInstallState.APP_CAN_UPDATE, "升级");
        stateTexts.put(AppInstallState.APP_DOWNLOAD_PAUSE, "继续");
        stateTexts.put(AppInstallState.APP_DOWNLOADED_NOT_INSTALL, "安装");
        stateTexts.put(AppInstallState.APP_DOWNLOADING, "下载中");
        stateTexts.put(AppInstallState.APP_INSTALLED, "已安装");
        stateTexts.put(AppInstallState.APP_NOT_INSTALLED, "下载");

    }

    private void initStateBitmaps() {
        Logger.debug(tag, "initStateBitMap");
        if (stateBitmaps == null) {
            Logger.debug(tag, "mButtonState == null");
            stateBitmaps = new Bitmap[6];
            for (int i = 0; i < stateBitmaps.length; i++) {
                // Each name comes from the theme's format string with the index substituted, so
                // the six names differ only by a digit from 0 to 5.
                String name = String.format(ResourceLoader
                        .getTheme(offerWallStyle).getProgressStateFormat(), String.valueOf(i));
                stateBitmaps[i] = ResourceLoader.loadBitmap(getContext(), name);
            }
        }
    }

    /**
     * Ends with the shared array set to null when it was present, so the next initStateBitmaps
     * call loads it again.
     */
    private void recycleBitmaps() {
        Logger.debug(tag, "recycleBitMap");
        if (stateBitmaps != null) {
            Logger.debug(tag, "recycleBitMap mButtonState != null");
            stateBitmaps = new Bitmap[6];
            for (Bitmap bmp : stateBitmaps) {
                if (bmp != null) {
                    bmp.recycle();
                }
            }
            stateBitmaps = null;
        }
    }

    private void initViews() {
        LinearLayout container = createContainer();
        FrameLayout buttonLayout = createButtonLayout();
        container.addView(buttonLayout);
        statusText = createStatusText();
        container.addView(statusText);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
    }

    private LinearLayout createContainer() {
        LinearLayout container = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    private FrameLayout createButtonLayout() {
        FrameLayout buttonLayout = new FrameLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonLayout.setLayoutParams(params);
        progressView = createProgressView();
        actionButton = createActionButton();
        buttonLayout.addView(progressView);
        buttonLayout.addView(actionButton);
        return buttonLayout;
    }

    private RoundProgressView createProgressView() {
        RoundProgressView progressView = new RoundProgressView(getContext(), offerWallStyle);
        android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 35),
                DensityUtils.dip2px(getContext(), 35));
        progressView.setLayoutParams(params);
        progressView.setId(0x277d);
        return progressView;
    }

    private String getText() {
        Logger.verbose("getText", "mState" + this.state.toString());
        // Reads this.state, so setProgress must not run before setStates has set a state. While
        // downloading the label is the progress truncated to a whole percent, so 42.7 shows 42%.
        // Otherwise it is the mapped text, which is null for a state missing from the map.
        return this.state == AppInstallState.APP_DOWNLOADING ? ((int) this.progress + "%")
                : ((String) this.stateTexts.get(this.state));
    }

    private ProgressImageButton createActionButton() {
        // The 34dp button sits centred over the 35dp ring, and its 20dp icon is centred inside it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 34),
                DensityUtils.dip2px(getContext(), 34));
        params.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 20),
                DensityUtils.dip2px(getContext(), 20));
        imageLayoutParams.gravity = Gravity.CENTER;
        ProgressImageButton button = new ProgressImageButton(getContext(), imageLayoutParams);
        button.setLayoutParams(params);
        button.setBackgroundDrawable("progress_but_normal.png",
                "progress_but_sel.png");
        button.setId(0x277c);
        button.setOnClickListener(new ProgressButtonClickListener(this));
        return button;
    }

    private TextView createStatusText() {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(12);
        textView.setId(0x277e);
        return textView;
    }

    public AppInfo getAppBean() {
        return appBean;
    }

    /**
     * Drops the shared icon array whenever any button leaves the window; the next setStates finds
     * it null and reloads it.
     */
    protected void onDetachedFromWindow() {
        Logger.debug(tag, "onDetachedFromWindow");
        recycleBitmaps();
        super.onDetachedFromWindow();
    }

    public void setAppBean(AppInfo appInfo) {
        appBean = appInfo;
    }

    /**
     * Keeps the listener for getClickListener as well as registering it on this frame.
     */
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
        super.setOnClickListener(l);
    }

    public void setProgress(float progress) {
        Logger.debug("setprogress", "progress=" + progress + "---mState="
                + state);
        // Only the downloading and paused states keep the given progress. Any other state stores 0
        // and shows an empty ring, so the label never shows a stale value.
        if (state == AppInstallState.APP_DOWNLOADING
                || state == AppInstallState.APP_DOWNLOAD_PAUSE) {
            this.progress = progress;
            progressView.setProgress(progress);
        } else {
            this.progress = 0;
            progressView.setProgress(0);
        }
        statusText.setText(getText());
    }

    public void setStates(AppInstallState state, float progress) {
        this.state = state;
        // The stored progress may be reset to 0 by setProgress, depending on the new state.
        this.progress = progress;
        setProgress(this.progress);
        actionButton.setEnabled(true);
        // Installed apps get one plain background; every other state gets the state drawable built
        // from two images.
        if (state != AppInstallState.APP_INSTALLED) {
            actionButton.setBackgroundDrawable("progress_but_normal.png",
                    "progress_but_sel.png");
        } else {
            actionButton.setBackgroundDrawable("progress_button_disable_bg.png");
        }
        Logger.debug("setStates", "state=" + state);
        // Reloads the icons before indexing if they were dropped on detach or style change, or if
        // the first failed to load.
        if (stateBitmaps == null || stateBitmaps[0] == null) {
            Logger.warn("setStates",
                    "mButtonState == null || mButtonState[0] == null");
            stateBitmaps = null;
            initStateBitmaps();
        }
        // Indexing by ordinal ties each state's position in AppInstallState to the image with the
        // same digit; an ordinal of 6 or more is out of range.
        actionButton.setImageBitmap(stateBitmaps[this.state.ordinal()]);
    }
}
