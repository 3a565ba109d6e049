/*
 * Builds and updates a banner that advertises one app. A logo sits on the left, an action button
 * on the right, and between them a column holds the name, reward, version line and download
 * progress bar. The constructor builds every child view once. setBannerInfo fills the views from
 * an AppInfo and a BannerConfig, then setupDownloadInfo sets the button label and chooses between
 * the reward/version texts and the progress bar according to the install state. Button clicks go
 * to BannerClickListener with this view, and downloadApp maps the current state to start, resume,
 * pause or install.
 */
package com.eltaria.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrovio.call.R;
import com.eltaria.OfferBanner;
import com.eltaria.OfferBanner.OfferBannerStyle;
import com.eltaria.other.AppDownloader;
import com.eltaria.other.AppInfo;
import com.eltaria.other.AppUtil;
import com.eltaria.other.BannerClickListener;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.DownloadHelper;
import com.eltaria.other.DownloadQueue;
import com.eltaria.other.ImageLoader;
import com.eltaria.other.OfferAppAdapter;
import com.eltaria.other.ResourceLoader;
import com.eltaria.resource.BannerConfig;

import java.util.HashMap;

public class BannerView extends RelativeLayout {
    public LinearLayout mDownloadInfoLayout;
    public TextView mDetail;
    public AppInfo mAppInfo;
    public TextView mName;
    public ImageView mLogo;
    public TextView mReward;
    /**
     * Keyed by OfferBannerStyle with image file names as values; filled in by initValue.
     */
    private HashMap mBackgroundImagePathMap;
    public DownloadBar mDownloadBar;
    public Button mDownloadButton;
    public TextView mVersion;
    /**
     * Picks the progress bar colour and the button backgrounds while the views are built. If
     * setBannerInfo replaces it later, the views that already exist are not rebuilt.
     */
    private OfferBannerStyle mStyle;
    /**
     * Assigned only after initView, so the view-building methods must not call it.
     */
    public BannerViewListener mBannerViewListener;

    public BannerView(Context context, OfferBanner.OfferBannerStyle style, BannerViewListener listener) {
        super(context);
        mAppInfo = null;
        mBackgroundImagePathMap = new HashMap();
        mStyle = OfferBanner.OfferBannerStyle.BLUE;
        mStyle = style;
        initValue();
        initView();
        mBannerViewListener = listener;
    }

    /**
     * RIGHT_OF and LEFT_OF anchor this column between the logo and the button by their ids. Those
     * ids are set in createLogoImageView and createDownloadButton.
     */
    private LinearLayout createAppInfoTextLayout() {
        LinearLayout linearlayout = new LinearLayout(getContext());
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        layoutparams.addRule(RIGHT_OF, R.id.logo_image_view);
        layoutparams.addRule(LEFT_OF, R.id.download_button);
        layoutparams.addRule(CENTER_VERTICAL);
        linearlayout.setLayoutParams(layoutparams);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.addView(createAppNameTextView());
        linearlayout.addView(createRewardTextView());
        linearlayout.addView(createVersionInfoTextView());
        linearlayout.addView(createDownloadBar());
        return linearlayout;
    }

    private TextView createAppNameTextView() {
        mName = new TextView(getContext());
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        // The -2 (WRAP_CONTENT) sizes are copied into LinearLayout params because the parent is
        // the vertical column.
        LinearLayout.LayoutParams linearlayout = new LinearLayout.LayoutParams(layoutparams);
        mName.setSingleLine();
        mName.setEllipsize(android.text.TextUtils.TruncateAt.END);
        // -1 is opaque white as an ARGB int (0xFFFFFFFF).
        mName.setTextColor(-1);
        mName.setTextSize(16F);
        mName.setId(R.id.app_name_text_view);
        mName.setLayoutParams(linearlayout);
        // Placeholder text; setBannerInfo and setupDownloadInfo replace it with the app name.
        mName.setText("\u793A\u4F8B\u5E94\u7528");
        int i = DensityUtils.dip2px(getContext(), 4F);
        mName.setPadding(i, 0, 0, 0);
        return mName;
    }

    private DownloadBar createDownloadBar() {
        // Requires BarColor to have a constant named like each style; otherwise valueOf throws
        // IllegalArgumentException.
        mDownloadBar = new DownloadBar(getContext(), BarColor.valueOf(mStyle.name()));
        // Stays hidden until showDownloadInfo runs for a downloading or paused app.
        mDownloadBar.setVisibility(GONE);
        mDownloadBar.setTextColor(-1);
        LinearLayout.LayoutParams linearlayout = new LinearLayout.LayoutParams(-2, -2);
        linearlayout.topMargin = DensityUtils.dip2px(getContext(), 1F);
        // The 4dp left padding lines the bar up with the 4dp-padded texts above it.
        int i = DensityUtils.dip2px(getContext(), 4F);
        int j = DensityUtils.dip2px(getContext(), 10F);
        mDownloadBar.setPadding(i, 0, j, 0);
        mDownloadBar.setLayoutParams(linearlayout);
        return mDownloadBar;
    }

    private Button createDownloadButton() {
        mDownloadButton = new Button(getContext());
        try {
            // If building the drawable throws, the button keeps its default background and
            // construction goes on.
            StateListDrawable statelistdrawable = ResourceLoader.createStateListDrawable(getContext(),ResourceLoader.getNormalBackground(mStyle), ResourceLoader.getPressedBackground(mStyle));
            mDownloadButton.setBackgroundDrawable(statelistdrawable);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        mDownloadButton.setId(R.id.download_button);
        int i = DensityUtils.dip2px(getContext(), 66.67F);
        int j = DensityUtils.dip2px(getContext(), 33.34F);
        android.widget.RelativeLayout.LayoutParams relativelayout = new android.widget.RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new android.widget.RelativeLayout.LayoutParams(i, j));
        relativelayout.addRule(ALIGN_PARENT_RIGHT);
        relativelayout.addRule(CENTER_VERTICAL);
        // 17 is Gravity.CENTER; the -16777216 below is opaque black (0xFF000000).
        mDownloadButton.setGravity(17);
        relativelayout.setMargins(0, 0, DensityUtils.dip2px(getContext(), 8F), 0);
        mDownloadButton.setLayoutParams(relativelayout);
        mDownloadButton.setTextSize(12F);
        mDownloadButton.setTextColor(-16777216);
        mDownloadButton.setText("\u4E0B\u8F7D");
        mDownloadButton.setFocusable(false);
        // Hidden until setupDownloadInfo shows it.
        mDownloadButton.setVisibility(GONE);
        // The listener is given the whole banner, so it can reach mAppInfo at click time.
        mDownloadButton.setOnClickListener(new BannerClickListener(this));
        return mDownloadButton;
    }

    private ImageView createLogoImageView() {
        mLogo = new ImageView(getContext());
        // A 46dp square; CENTER_CROP fills it without distorting the icon.
        int i = DensityUtils.dip2px(getContext(), 46F);
        android.widget.RelativeLayout.LayoutParams relativelayout = new android.widget.RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) new android.widget.RelativeLayout.LayoutParams(i, i));
        relativelayout.addRule(CENTER_VERTICAL);
        mLogo.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        mLogo.setLayoutParams(relativelayout);
        mLogo.setId(R.id.logo_image_view);
        Drawable drawable = ResourceLoader.loadDrawable(getContext(), "dianjin_logo.png");
        mLogo.setImageDrawable(drawable);
        return mLogo;
    }

    private TextView createRewardTextView() {
        mReward = new TextView(getContext());
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams linearlayout = new LinearLayout.LayoutParams(layoutparams);
        mReward.setLayoutParams(linearlayout);
        mReward.setSingleLine();
        mReward.setEllipsize(android.text.TextUtils.TruncateAt.END);
        mReward.setTextColor(16777062);
        mReward.setTextColor(-1);
        mReward.setTextSize(12F);
        mReward.setId(R.id.app_reward_text_view);
        mReward.setVisibility(VISIBLE);
        int i = DensityUtils.dip2px(getContext(), 4F);
        mReward.setPadding(i, 0, 0, 0);
        // Starts hidden; hideDownloadInfo shows it for states that are not downloading or paused.
        mReward.setVisibility(GONE);
        return mReward;
    }

    private TextView createVersionInfoTextView() {
        mVersion = new MarqueeTextView(getContext());
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams margi = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) layoutparams);
        int i = DensityUtils.dip2px(getContext(), 4F);
        mVersion.setPadding(i, 0, 0, 0);
        mVersion.setTextColor(-1);
        mVersion.setTextSize(12F);
        // Default text, replaced by the version and size line in setBannerInfo.
        mVersion.setText("\u8F7B\u677E\u4E00\u70B9\uFF0C\u8D5A\u5E01\u53C8\u8D5A\u94B1");
        mVersion.setLayoutParams(margi);
        mVersion.setSingleLine(true);
        mVersion.setId(R.id.app_version_text_view);
        return mVersion;
    }

    /**
     * Acts on the current state: a paused download restarts directly, not-installed and updatable
     * apps start a download, and a running download is paused by its URL. A downloaded app is
     * installed. APP_INSTALLED and any other state do nothing.
     */
    public final void downloadApp(AppInfo appinfo) {
        switch (appinfo.getAppInstallState()) {
            default:
                break;

            case APP_DOWNLOAD_PAUSE:
                AppDownloader.startDirectDownload(getContext(), appinfo);
                break;

            case APP_CAN_UPDATE:
            case APP_NOT_INSTALLED:
                AppDownloader.startDownload(getContext(), appinfo);
                break;

            case APP_DOWNLOADING:
                DownloadHelper.pauseDownload(getContext(), appinfo.getDownloadUrl());
                break;

            case APP_DOWNLOADED_NOT_INSTALL:
                OfferAppAdapter.selectedAppId = appinfo.getId();
                boolean flag = AppUtil.installApk(getContext(), appinfo.getDownloadUrl());
                // A false result from installApk triggers a refresh of the install states.
                if (!flag)
                    DownloadQueue.refreshInstallStates(getContext());
                break;
        }
    }

    /**
     * Keeps at most the first 10 chars and adds no ellipsis; a 14-char name shows its first 10.
     */
    private String getNameForDisplay(String name) {
        if (name.length() > 10)
            return name.substring(0, 10);
        else
            return name;
    }

    /**
     * The inverse of showDownloadInfo: reward and version text are shown and the progress bar is
     * hidden.
     */
    private void hideDownloadInfo() {
        mReward.setVisibility(VISIBLE);
        mDownloadBar.setVisibility(GONE);
        mVersion.setVisibility(VISIBLE);
    }

    private void initValue() {
        mBackgroundImagePathMap.put(OfferBannerStyle.BLUE, "dianjin_backnavigationbg.png");
        mBackgroundImagePathMap.put(OfferBannerStyle.BROWN, "dianjin_navbar_brown.png");
        mBackgroundImagePathMap.put(OfferBannerStyle.PINK, "dianjin_navbar_pink.png");
        mBackgroundImagePathMap.put(OfferBannerStyle.ORANGE, "dianjin_navbar_orange.png");
    }


    /**
     * The inner container fills the banner (-1, MATCH_PARENT) with 2dp padding on every side.
     */
    private void initView() {
        RelativeLayout relativelayout = new RelativeLayout(getContext());
        android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
        android.widget.RelativeLayout.LayoutParams margi = new android.widget.RelativeLayout.LayoutParams((MarginLayoutParams) layoutparams);
        int i = DensityUtils.dip2px(getContext(), 2F);
        relativelayout.setPadding(i, i, i, i);
        relativelayout.setLayoutParams(margi);
        relativelayout.addView(createLogoImageView());
        relativelayout.addView(createDownloadButton());
        relativelayout.addView(createAppInfoTextLayout());
        addView(relativelayout);
    }

    private void showDownloadInfo() {
        mReward.setVisibility(GONE);
        mDownloadBar.setVisibility(VISIBLE);
        mVersion.setVisibility(GONE);
    }

    public AppInfo getAppInfo() {
        return mAppInfo;
    }

    /**
     * Needs a non-null appinfo and config. The logo first shows the bundled default image, then
     * ImageLoader is asked to display the icon URL in it. Changing mStyle here does not restyle
     * the views already built.
     */
    public void setBannerInfo(AppInfo appinfo, BannerConfig config) {
        mAppInfo = appinfo;
        // The total size goes to the bar before setupDownloadInfo sets the download status from
        // the same app.
        mDownloadBar.setTotalFileSize(appinfo.getSize());
        Drawable drawable = ResourceLoader.loadDrawable(getContext(), "dianjin_default_img.png");
        mLogo.setImageDrawable(drawable);
        ImageLoader.getInstance(getContext(),"dianjin_default_img.png").display(appinfo.getIconUrl(), mLogo);
        if (config.getBannerStyle() != null)
            mStyle = config.getBannerStyle();
        mName.setText(getNameForDisplay(appinfo.getName()));
        mName.setTextColor(config.getNameColor());
        mReward.setText(appinfo.getRewardTip("\u6FC0\u6D3B\u83B7\u5F97"));
        mReward.setTextColor(config.getRewardColor());
        // For version "1.2" and a formatted size of "3.4MB", this yields the label prefix followed
        // by "1.2 | 3.4MB".
        mVersion.setText(String.format("\u7248\u672C:%s | %s", new Object[]{
                appinfo.getVersion(), DensityUtils.formatFileSize(getContext(), appinfo.getSize())
        }));
        setupDownloadInfo(appinfo);
    }

    /**
     * Can be called on its own whenever the state changes; it reassigns mAppInfo and the name and
     * always shows the button. The listener is called only for the downloading and paused states,
     * so it must be non-null when either occurs.
     */
    public void setupDownloadInfo(AppInfo app) {
        mAppInfo = app;
        mName.setText(getNameForDisplay(app.getName()));
        mDownloadButton.setVisibility(VISIBLE);
        mDownloadBar.setDownloadStatus(app);
        switch (app.getAppInstallState()) {
            default:
                break;

            case APP_CAN_UPDATE:
                mDownloadButton.setText("\u5347\u7EA7");
                mDownloadBar.setVisibility(GONE);
                hideDownloadInfo();
                break;

            case APP_DOWNLOADING:
                mBannerViewListener.onDownloading();
                mDownloadButton.setText("\u6682\u505C");
                showDownloadInfo();
                break;

            case APP_DOWNLOAD_PAUSE:
                mBannerViewListener.onPaused();
                mDownloadButton.setText("\u7EE7\u7EED");
                // Only the paused case copies the app's progress here; the downloaded case fixes
                // it at 100.
                mDownloadBar.setProgress(app.getProgress());
                showDownloadInfo();
                break;

            case APP_DOWNLOADED_NOT_INSTALL:
                mDownloadButton.setText("\u5B89\u88C5");
                // The bar is filled, but hideDownloadInfo then hides it, so only the install label
                // is seen.
                mDownloadBar.setProgress(100F);
                hideDownloadInfo();
                break;

            case APP_NOT_INSTALLED:
                mDownloadButton.setText("\u4E0B\u8F7D");
                hideDownloadInfo();
                break;

            case APP_INSTALLED:
                // Shows the same label as APP_NOT_INSTALLED, although downloadApp ignores clicks
                // in this state.
                mDownloadButton.setText("\u4E0B\u8F7D");
                hideDownloadInfo();
                break;
        }
    }

    /**
     * Reports itself as always focused, whatever the real focus, so TextView behaviour that
     * depends on focus runs as if it had focus.
     */
    public class MarqueeTextView extends TextView {

        public MarqueeTextView(Context context) {
            super(context);
        }

        public boolean isFocused() {
            return true;
        }
    }
}
