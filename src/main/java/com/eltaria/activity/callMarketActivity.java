/*
 * Hosts mall pages in a WebView framed by a top bar with a close button and title, and a bottom
 * toolbar of home, back, forward, refresh and account buttons, all built in code. onCreate posts
 * form data built from Config to the mall index URL. The WebView's chrome client, web client and
 * download listener, and the SessionListener, are all given this activity. The public static
 * accessors expose the web view, progress bar and title, and route URL changes to the button-state
 * logic. Each toolbar button is a 30dp Button whose enabled flag and background image are always
 * set together by its own set...Enabled method. dismissFailView either reloads the current page
 * or, if nothing has loaded yet, starts a balance request.
 */
package com.eltaria.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.other.OfferWallButtons.ButtonType;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.DownloadListenerImpl;
import com.eltaria.other.Logger;
import com.eltaria.other.MarketWebViewClient;
import com.eltaria.other.NinePatchUtils;
import com.eltaria.other.OfferWallButtons;
import com.eltaria.other.OfferWallTheme;
import com.eltaria.other.ProgressChromeClient;
import com.eltaria.other.ResourceLoader;
import com.eltaria.other.SessionListener;
import com.eltaria.other.TextViewFactory;
import com.eltaria.other.Config;

import org.apache.http.util.EncodingUtils;

public class callMarketActivity extends BaseActivity implements View.OnClickListener
{
    private ProgressBar                    progressBar;
    private TextView                       titleView;
    private WebView                        webView;
    /**
     * Used in every log line here and read by StatusChecker through getTag.
     */
    private String                         tag = "callMarketActivity";
    private DianJinPlatform.OfferWallStyle style;
    private Button                         closeButton;
    private Button                         refreshButton;
    private Button                         homeButton;
    private Button                         backButton;
    private Button                         forwardButton;
    private Button                         accountButton;

    public static String getTag(callMarketActivity activity)
    {
        return activity.tag;
    }

    public static WebView getWebView(callMarketActivity activity)
    {
        return activity.webView;
    }

    public static ProgressBar getProgressBar(callMarketActivity activity)
    {
        return activity.progressBar;
    }

    public static TextView getTitleView(callMarketActivity activity)
    {
        return activity.titleView;
    }

    /**
     * Lets outside code refresh the toolbar after the WebView moves to a new URL.
     */
    public static void updateNavigation(callMarketActivity activity, String url)
    {
        activity.updateButtonState(url);
    }

    /**
     * Public route to createHiddenBottomView, which starts the balance request.
     */
    public static void loadValidSession(callMarketActivity activity)
    {
        activity.createHiddenBottomView();
    }

    /**
     * Transparent spacer used as a divider between toolbar buttons; its weight shares out the
     * toolbar's spare width.
     */
    private View createSpacer(float weight)
    {
        View space = new View(this);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(-1, -2);

        p.weight = weight;
        space.setBackgroundColor(0);
        space.setLayoutParams(p);
        return space;
    }

    // Home and account buttons are disabled while their own page is shown
    private void updateButtonState(String url)
    {
        // A null or empty URL leaves home and account unchanged, while back and forward always
        // follow the WebView's history.
        if (!TextUtils.isEmpty(url))
        {
            setHomeEnabled(!url.equals("http://mall.example/index.php/sdk_web/index/index/"));
            setAccountEnabled(!url.equals("http://mall.example/index.php/sdk_web/exchange/account/"));
        }
        setBackEnabled(this.webView.canGoBack());
        setForwardEnabled(this.webView.canGoForward());
    }

    private void createHiddenBottomView()
    {
        Logger.debug(this.tag, "loadValidSessionUrl--begin----UI Thread id is " + Thread.currentThread().getId());
        SessionListener loadListener = new SessionListener(this);
        // getBalance receives a SessionListener built with this activity to handle its result.
        DianJinPlatform.getBalance(this, loadListener);
    }

    /**
     * Each of the five set...Enabled methods uses this pattern: when enabled, a pressed/normal
     * selector is applied; when disabled, a single disabled image.
     */
    private void setBackEnabled(boolean flag)
    {
        if (flag)
        {
            this.backButton.setEnabled(true);
            this.backButton.setBackgroundDrawable(ResourceLoader.createSelector(
                    this, "dianjin_goback_click.png", "dianjin_goback.png"));
        }
        else
        {
            this.backButton.setEnabled(false);
            this.backButton.setBackgroundDrawable(ResourceLoader.loadDrawable(
                    this, "dianjin_goback_disable.png"));
        }
    }

    private void setForwardEnabled(boolean flag)
    {
        if (flag)
        {
            this.forwardButton.setEnabled(true);
            this.forwardButton.setBackgroundDrawable(ResourceLoader.createSelector(
                    this, "dianjin_goforward_click.png",
                    "dianjin_goforward.png"));
        }
        else
        {
            this.forwardButton.setEnabled(false);
            this.forwardButton.setBackgroundDrawable(ResourceLoader.loadDrawable(
                    this, "dianjin_goforward_disable.png"));
        }
    }

    private void setHomeEnabled(boolean flag)
    {
        if (flag)
        {
            this.homeButton.setEnabled(true);
            this.homeButton.setBackgroundDrawable(ResourceLoader.createSelector(
                    this, "dianjin_market_home_select.png", "dianjin_market_home.png"));
        }
        else
        {
            this.homeButton.setEnabled(false);
            this.homeButton.setBackgroundDrawable(ResourceLoader.loadDrawable(
                    this, "dianjin_market_home_disable.png"));
        }
    }

    private void setRefreshEnabled(boolean flag)
    {
        if (flag)
        {
            this.refreshButton.setEnabled(true);
            this.refreshButton.setBackgroundDrawable(ResourceLoader.createSelector(this, "dianjin_refresh_click.png", "dianjin_refresh.png"));
        }
        else
        {
            this.refreshButton.setEnabled(false);
            this.refreshButton.setBackgroundDrawable(ResourceLoader.loadDrawable(this, "dianjin_refresh_disable.png"));
        }
    }

    private void setAccountEnabled(boolean flag)
    {
        if (flag)
        {
            this.accountButton.setEnabled(true);
            this.accountButton.setBackgroundDrawable(ResourceLoader.createSelector(
                    this, "dianjin_account_click.png", "dianjin_account.png"));
        }
        else
        {
            this.accountButton.setEnabled(false);
            this.accountButton.setBackgroundDrawable(ResourceLoader.loadDrawable(
                    this, "dianjin_account_disable.png"));
        }
    }

    private RelativeLayout createFailLayout()
    {
        // Assembles the whole screen on a white (-1) RelativeLayout and stores the progress bar
        // and WebView in the fields the accessors return.
        RelativeLayout failLayout = new RelativeLayout(this);
        failLayout.setBackgroundColor(-1);
        failLayout.addView(createFailContent());
        failLayout.addView(createProgressLayout());
        this.progressBar = createRetryText();
        failLayout.addView(this.progressBar);
        this.webView = createFailTipText();
        failLayout.addView(this.webView);
        return failLayout;
    }

    private RelativeLayout createFailContent()
    {
        RelativeLayout titleLayout = new RelativeLayout(this);
        // 10120 is the id that the WebView's layout params place it below.
        titleLayout.setId(10120);
        titleLayout.setBackgroundDrawable(ResourceLoader.loadDrawable(this, ResourceLoader.getTheme(this.style).getNavbarImage()));

        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(-1, DensityUtils.dipToPx(this, 50.0F));
        // 10 is ALIGN_PARENT_TOP, pinning the 50dp bar to the top.
        buttonLp.addRule(10);
        titleLayout.setLayoutParams(buttonLp);

        // The back-style button is relabelled and given id 10119, which onClick handles by
        // finishing the activity.
        this.closeButton = OfferWallButtons.createButton(ButtonType.BACK, this.style);
        this.closeButton.setText("关闭");
        OfferWallTheme theme = ResourceLoader.getTheme(this.style);
        ResourceLoader.setButtonSelector(this, this.closeButton, theme.getButtonBackgroundPress(), theme.getButtonBackground());
        this.closeButton.setId(10119);
        this.closeButton.setOnClickListener(this);

        this.titleView = TextViewFactory.createTitleView();
        this.titleView.setText("点金商城");

        titleLayout.addView(this.closeButton);

        titleLayout.addView(this.titleView);

        return titleLayout;
    }

    private WebView createFailTipText()
    {
        WebView tipText = new WebView(this);
        // JavaScript and cookies are turned on for the mall pages before the clients are attached.
        tipText.getSettings().setJavaScriptEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);

        CookieManager.getInstance();

        // 0 is SCROLLBARS_INSIDE_OVERLAY, so scrollbars draw over the content.
        tipText.setScrollBarStyle(0);

        tipText.setWebChromeClient(new ProgressChromeClient(this));

        tipText.setWebViewClient(new MarketWebViewClient(this));

        tipText.setDownloadListener(new DownloadListenerImpl(this));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // 2 is ABOVE and 3 is BELOW, so the WebView fills the space between the top bar (10120)
        // and the progress bar (10118).
        params.addRule(2, 10118);
        params.addRule(3, 10120);
        tipText.setLayoutParams(params);

        return tipText;
    }

    private ProgressBar createRetryText() {
        ProgressBar retryText = new ProgressBar(this, null, 16842872);
        retryText.setId(10118);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DensityUtils.dipToPx(this, 10.0F));
        // Placed directly above the bottom toolbar (10116), which leaves the 10dp bar between the
        // WebView and the toolbar.
        params.addRule(2, 10116);
        retryText.setLayoutParams(params);
        return retryText;
    }

    private LinearLayout createProgressLayout() {
        LinearLayout progressLayout = new LinearLayout(this);
        progressLayout.setOrientation(0);
        // A failure to load the nine-patch background is printed and ignored, and the toolbar is
        // still built without that image.
        try {
            progressLayout.setBackgroundDrawable(NinePatchUtils.loadNinePatchDrawable(this, "dianjin_market_bg.9.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        progressLayout.setId(10116);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, DensityUtils.dipToPx(this, 50.0F));
        // 12 is ALIGN_PARENT_BOTTOM, pinning the 50dp toolbar to the screen bottom.
        params.addRule(12);
        progressLayout.setLayoutParams(params);

        // Home, back and forward start disabled, while refresh and account start enabled;
        // updateButtonState later sets them from the URL and history.
        this.homeButton = createProgressText();
        setHomeEnabled(false);
        progressLayout.addView(this.homeButton);

        this.backButton = createBackButton();
        progressLayout.addView(createDivider());
        progressLayout.addView(this.backButton);
        setBackEnabled(false);

        progressLayout.addView(createDivider());
        this.forwardButton = createForwardButton();
        progressLayout.addView(this.forwardButton);
        setForwardEnabled(false);

        this.accountButton = createAccountButton();
        progressLayout.addView(createDivider());
        this.refreshButton = createProgressRow();
        setRefreshEnabled(true);
        progressLayout.addView(this.refreshButton);

        progressLayout.addView(createDivider());
        this.accountButton = createAccountButton();
        setAccountEnabled(true);
        progressLayout.addView(this.accountButton);

        return progressLayout;
    }

    private Button createProgressRow() {
        Button progressRow = createToolButton();
        progressRow.setId(10112);
        progressRow.setOnClickListener(this);
        return progressRow;
    }

    private Button createProgressText() {
        Button progressText = createToolButton();
        progressText.setId(10115);
        // The cast relies on createToolButton having set LinearLayout params, and mutating them
        // gives the first button a 20dp left margin.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)progressText.getLayoutParams();

        lp.leftMargin = DensityUtils.dipToPx(this, 20.0F);
        progressText.setOnClickListener(this);
        return progressText;
    }

    private Button createBackButton() {
        Button button = createToolButton();
        button.setId(10113);
        button.setOnClickListener(this);
        return button;
    }

    private Button createForwardButton() {
        Button button = createToolButton();
        button.setId(10114);

        button.setOnClickListener(this);
        return button;
    }

    private Button createAccountButton() {
        Button button = createToolButton();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)button.getLayoutParams();
        // A 20dp right margin on the last button mirrors the home button's left margin.
        lp.rightMargin = DensityUtils.dipToPx(this, 20.0F);

        button.setId(10117);
        button.setOnClickListener(this);
        return button;
    }

    private Button createToolButton() {
        Button button = new Button(this);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                DensityUtils.dipToPx(this, 30.0F),
                DensityUtils.dipToPx(this, 30.0F));
        // 16 is Gravity.CENTER_VERTICAL, which centres each 30dp button in the 50dp toolbar.
        p.gravity = 16;
        button.setLayoutParams(p);
        return button;
    }

    private View createDivider() {
        return createSpacer(1.0F);
    }

    private void applyStyle(int styleIndex)
    {
        // Throws for an index outside OfferWallStyle; a missing extra selects index 0.
        this.style = DianJinPlatform.OfferWallStyle.values()[styleIndex];
    }

    @Override
    public void dismissFailView() {
        Logger.debug(this.tag, "onReload");
        // With no current URL there is nothing to reload, so the balance request runs instead.
        if (TextUtils.isEmpty(this.webView.getUrl()))
        {
            Logger.debug(this.tag, "onReload----loadValidSessionUrl");
            createHiddenBottomView();
        }
        else
        {
            this.webView.reload();
            Logger.debug(this.tag, "mWebView.reload()");
        }
        // The superclass hides the fail view only after the reload or request has started.
        super.dismissFailView();
    }

    public void onClick(View v)
    {
        // Ids come from the builder methods: 10117 is account, 10112 refresh, 10113 back, 10114
        // forward, 10119 close and 10115 home.
        switch (v.getId())
        {
            case 10117:
                this.webView.loadUrl("http://mall.example/index.php/sdk_web/exchange/account/");
                break;
            case 10112:
                Logger.debug(this.tag, "mWebView.reload---url=" + this.webView.getUrl());
                this.webView.reload();
                break;
            case 10113:
                Logger.debug(this.tag, "mWebView.goBack()---url=" +
                        this.webView.getUrl());
                this.webView.goBack();
                break;
            case 10114:
                Logger.debug(this.tag, "mWebView.goForward()");
                this.webView.goForward();
                break;
            case 10119:
                finish();
                break;
            case 10115:
                Logger.debug(this.tag, "mWebView.loadHomeUrl");
                this.webView.loadUrl("http://mall.example/index.php/sdk_web/index/index/");
                break;
        }
    }

    protected void onCreate(Bundle saveInstance)
    {
        // The flag is set before BaseActivity.onCreate runs.
        setBottomShow(true);
        super.onCreate(saveInstance);
        if (DianJinPlatform.sContext == null) {
            DianJinPlatform.sContext = getApplicationContext();
        }
        applyStyle(getIntent().getIntExtra("style", 0));
        // createFailLayout assigns webView, so it must run before the postUrl below.
        setContentView(createFailLayout());

        String url = "http://mall.example/index.php/sdk_web/index/index/";
        // The body has the form "id=...&token=...", with the id taken from Config's key turned
        // into a String and the token from its channel; EncodingUtils converts it to UTF-8 bytes
        // for the POST.
        String data = String.format("id=%s&token=%s", new Object[] { new String(Config.getInstance().secretKey), Config.getInstance().channel });
        this.webView.postUrl(url, EncodingUtils.getBytes(data, "UTF-8"));
    }
}
