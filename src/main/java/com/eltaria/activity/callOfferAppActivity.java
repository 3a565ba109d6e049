/*
 * Shows an offer-wall screen with a game page and an application page, each held by an
 * OfferListPresenter, in a ViewPager under a top bar and tab bar, with a menu on the right that
 * the content slides left to reveal. onCreate reads orientation, default page type and style from
 * the Intent, creates the presenters and the pager, then builds the view tree, and finally reports
 * state 1 to the static OfferWallStateListener. onDestroy reports state 0 and clears that
 * listener. Menu state is kept in menuShown and menuAnimating, and static accessors taking an
 * activity expose it and the show/hide steps to helper objects. onResume refreshes both pages, the
 * menu and the download badge, and sets pull-to-refresh from queue sizes and download state.
 */
package com.eltaria.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.DianJinPlatform.DefaultAppType;
import com.eltaria.activity.pager.ViewPagerTitleIndicator;
import com.eltaria.activity.pager.OnItemClickListener;
import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.listener.OfferWallStateListener;
import com.eltaria.other.AnimationEndListener;
import com.eltaria.other.AppDownloader;
import com.eltaria.other.Config;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.DeviceInfo;
import com.eltaria.other.DownloadManager;
import com.eltaria.other.DownloadQueue;
import com.eltaria.other.FinishClickListener;
import com.eltaria.other.Logger;
import com.eltaria.other.MenuItemSelectListener;
import com.eltaria.other.OfferAppAnimationListener;
import com.eltaria.other.OfferListPresenter;
import com.eltaria.other.OfferListListener;
import com.eltaria.other.OfferWallButtons;
import com.eltaria.other.OfferWallButtons.ButtonType;
import com.eltaria.other.OfferWallTheme;
import com.eltaria.other.ReverseAnimClickListener;
import com.eltaria.other.ResourceLoader;
import com.eltaria.other.StartAnimClickListener;
import com.eltaria.other.ViewPagerAdapter;
import com.eltaria.other.ViewPagerPageListener;
import com.eltaria.ui.widget.MenuView;
import com.eltaria.ui.widget.ShowMenuLayout;

/**
 * Serves as the tab indicator's item-click listener and as the OfferListListener of both
 * presenters, which receive this activity in createProgressText.
 */
public class callOfferAppActivity extends BaseActivity implements OnItemClickListener, OfferListListener {
    private MenuView menuView;
    private ViewPager viewPager;
    private ShowMenuLayout showMenuLayout;
    private FrameLayout contentLayout;
    private View maskView;
    private OfferListPresenter gamePage;
    private OfferListPresenter appPage;
    /**
     * Static, so it is shared by every instance; onDestroy sets it to null, so it has to be set
     * again before each opening to get state reports.
     */
    private static OfferWallStateListener offerWallStateListener;
    /**
     * Starts as the first style constant; onCreate replaces it from the "style" extra before any
     * view that reads it is built.
     */
    private DianJinPlatform.OfferWallStyle style = DianJinPlatform.OfferWallStyle.values()[0];
    private boolean menuShown = false;
    private boolean menuAnimating = false;
    /**
     * Duration in milliseconds for both menu slide animations.
     */
    private int animDuration = 400;
    /**
     * Value of the "oriention" extra, or -1 when absent; also handed to both presenters.
     */
    private int orientation;

    /**
     * Decides which presenter sits at page index 0 and which title goes with it; onCreate replaces
     * it from the "defaultAppType" extra.
     */
    private DefaultAppType defaultAppType = DefaultAppType.APPLICATION;

    /**
     * Slides the content from 0 to minus the menu width, e.g. a 504 px menu moves it 504 px left
     * and uncovers the right-aligned menu; fillAfter holds the last frame until showMenu clears
     * the animation and applies matching margins.
     */
    private Animation createShowMenuAnimation() {
        TranslateAnimation showAnimation = new TranslateAnimation(0.0f, -menuView.getWidth(), 0.0f, 0.0f);
        showAnimation.setDuration(animDuration);
        showAnimation.setFillAfter(true);
        showAnimation.setInterpolator(AnimationUtils.loadInterpolator(callOfferAppActivity.this, android.R.anim.decelerate_interpolator));
        showAnimation.setAnimationListener(createShowMenuListener());
        return showAnimation;
    }

    /**
     * Run while the content already carries showMenu's margin of minus the menu width, so
     * translating by plus the width brings it back to its normal place on screen.
     */
    private Animation createHideMenuAnimation() {
        TranslateAnimation hideAnimation = new TranslateAnimation(0.0f, menuView.getWidth(), 0.0f, 0.0f);
        hideAnimation.setDuration(animDuration);
        hideAnimation.setFillAfter(true);
        hideAnimation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.decelerate_interpolator));
        hideAnimation.setAnimationListener(createHideMenuListener());
        return hideAnimation;
    }

    private Animation.AnimationListener createShowMenuListener() {
        return new AnimationEndListener(this);
    }

    private Animation.AnimationListener createHideMenuListener() {
        return new OfferAppAnimationListener(this);
    }

    private void showMenu() {
        // Clearing the fill-after transform first matters: left in place, the translation would
        // add to the new margins and shift the content twice.
        contentLayout.clearAnimation();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // A negative left margin paired with an equal right margin moves the content left without
        // shrinking it, e.g. -504 and 504.
        layoutParams.leftMargin = -menuView.getWidth();
        layoutParams.rightMargin = menuView.getWidth();
        contentLayout.setLayoutParams(layoutParams);
        Logger.log("showMenu", "layoutParams.leftMargin=" + layoutParams.leftMargin);
        Logger.log("showMenu", "layoutParams.rightMargin=" + layoutParams.rightMargin);
        // The mask now covers the shifted content and catches taps while the menu is open.
        maskView.setVisibility(View.VISIBLE);
        menuShown = true;
        menuAnimating = false;
    }

    private void hideMenu() {
        // Same order as showMenu: drop the animation transform, then reset both margins to zero
        // and hide the mask.
        contentLayout.clearAnimation();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        contentLayout.setLayoutParams(layoutParams);
        Logger.log("hideMenu", " layoutParams.leftMargin=" + layoutParams.leftMargin);
        Logger.log("hideMenu", " layoutParams.rightMargin=" + layoutParams.rightMargin);
        maskView.setVisibility(View.GONE);
        menuShown = false;
        menuAnimating = false;
    }

    private Drawable loadBackgroundDrawable(DianJinPlatform.OfferWallStyle style) {
        OfferWallTheme theme = ResourceLoader.getTheme(style);
        return ResourceLoader.loadDrawable(this, theme.getNavbarImage());
    }

    /**
     * Builds its own pages array with the same order as the adapter's, so an index reported by the
     * pager maps to the same presenter in both.
     */
    private ViewPagerPageListener createPageChangeListener(ViewPagerTitleIndicator titleIndicator) {
        SparseArray<OfferListPresenter> pages = createPages();
        ViewPagerPageListener pageListener = new ViewPagerPageListener(pages, titleIndicator);
        return pageListener;
    }

    /**
     * 0 requests landscape, 1 portrait, and any other value lets the sensor decide; onCreate skips
     * this call when the extra is -1.
     */
    private void applyOrientation(final int orientation) {
        if (orientation == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    private void setupViewPager(LinearLayout indicationLayout) {
        ViewPagerTitleIndicator tabIndicator = createTabIndicator();
        ViewPagerPageListener pageChangeListener = createPageChangeListener(tabIndicator);
        // The listener and adapter read gamePage and appPage, so createProgressText must already
        // have run.
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(createPagerAdapter());
        viewPager.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Weight 1 in the vertical container gives the pager whatever height is left under the top
        // bar and tab bar.
        layoutParams.weight = 1;
        viewPager.setLayoutParams(layoutParams);
        tabIndicator.setViewPager(viewPager);
        // Called by hand so page 0 gets its selection handling without waiting for a swipe.
        pageChangeListener.onPageSelected(0);
        indicationLayout.addView(tabIndicator);
    }

    public static void setOfferWallStateListener(OfferWallStateListener offerWallStateListener) {
        callOfferAppActivity.offerWallStateListener = offerWallStateListener;
    }

    public static boolean isMenuShown(callOfferAppActivity activity) {
        return activity.menuShown;
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setMenuAnimating(callOfferAppActivity activity, boolean menuAnimating) {
        activity.menuAnimating = menuAnimating;
        return menuAnimating;
    }

    public static DianJinPlatform.OfferWallStyle getStyle(callOfferAppActivity activity) {
        return activity.style;
    }

    /**
     * Indexes the enum by position; a value outside the constant range throws
     * ArrayIndexOutOfBoundsException.
     */
    private void setStyle(int style) {
        this.style = DianJinPlatform.OfferWallStyle.values()[style];
    }

    public static int getOrientation(callOfferAppActivity activity) {
        return activity.orientation;
    }

    public static void hideMenuOf(callOfferAppActivity activity) {
        activity.hideMenu();
    }

    public static boolean isMenuAnimating(callOfferAppActivity activity) {
        return activity.menuAnimating;
    }

    public static Animation getHideMenuAnimation(callOfferAppActivity activity) {
        return activity.createHideMenuAnimation();
    }

    public static FrameLayout getContentLayout(callOfferAppActivity activity) {
        return activity.contentLayout;
    }

    public static Animation getShowMenuAnimation(callOfferAppActivity activity) {
        return activity.createShowMenuAnimation();
    }

    public static void showMenuOf(callOfferAppActivity activity) {
        activity.showMenu();
    }

    /**
     * 构建整个页面：右侧菜单、内容区域（顶部栏、分页标签、ViewPager）和遮罩层
     */
    private void createFailTipText() {
        // The menu is added before the content layout, so the content is drawn on top and hides
        // the menu until it slides left.
        RelativeLayout mainContainer = createRetryText();
        menuView = createProgressRow();
        mainContainer.addView(menuView);

        contentLayout = createProgressLayout();
        LinearLayout topContainer = createMenuContainer();
        LinearLayout zBar = createTabBar();
        // Fills the tab bar with the indicator; it must run before the pager is added to the
        // container.
        setupViewPager(zBar);
        topContainer.addView(zBar);
        topContainer.addView(viewPager);
        contentLayout.addView(topContainer);

        // Added last to the FrameLayout so it lies over the pager; it stays GONE until showMenu.
        maskView = createMaskView();
        maskView.setVisibility(View.GONE);
        contentLayout.addView(maskView);
        mainContainer.addView(contentLayout);
        setContentView(mainContainer);
    }

    private RelativeLayout createRetryText() {
        RelativeLayout mainContainer = new RelativeLayout(this);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainContainer.setLayoutParams(parentParams);
        return mainContainer;
    }

    private FrameLayout createProgressLayout() {
        FrameLayout contentLayout = new FrameLayout(this);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        return contentLayout;
    }

    private MenuView createProgressRow() {
        MenuView menuView = new MenuView(this);
        // The menu is 70 percent of the first screen-size value, e.g. 720 px gives 504 px, and it
        // is aligned to the parent's right edge.
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams((int) (DeviceInfo.getScreenSize(this)[0] * 0.7), LayoutParams.MATCH_PARENT);
        Logger.log("OfferActivity", "DeviceParamsUtils.getScreenSize(this)[0] * 0.6=" + DeviceInfo.getScreenSize(this)[0] * 0.6);
        menuParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        menuView.setLayoutParams(menuParams);
        menuView.setOnItemClick(new MenuItemSelectListener(callOfferAppActivity.this));
        return menuView;
    }

    private void createProgressText() {
        viewPager = new ViewPager(this);
        // Both presenters use the orientation read in onCreate, so they have to be created after
        // it is set.
        gamePage = new OfferListPresenter(this, DianJinPlatform.REQUEST_GAME, orientation);
        gamePage.setListener(this);
        appPage = new OfferListPresenter(this, DianJinPlatform.REQUEST_SOFTWARE, orientation);
        appPage.setListener(this);
    }

    private View createMaskView() {
        View mask = new View(this);
        int maskId = 1000000;
        mask.setId(maskId);
        FrameLayout.LayoutParams maskParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mask.setLayoutParams(maskParams);
        // Colour 0 is fully transparent, so the mask is invisible but still takes clicks.
        mask.setBackgroundColor(0);
        mask.setOnClickListener(new ReverseAnimClickListener(this));
        return mask;
    }

    private LinearLayout createMenuContainer() {
        LinearLayout mainContainer = new LinearLayout(this);
        FrameLayout.LayoutParams vParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mainContainer.setLayoutParams(vParams);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
        mainContainer.addView(createTopBar());
        mainContainer.setBackgroundColor(0xFF000000);
        return mainContainer;
    }

    private LinearLayout createTabBar() {  //应用或者游戏
        LinearLayout zBar = new LinearLayout(this);
        zBar.setGravity(Gravity.CENTER);
        zBar.setBackgroundDrawable(ResourceLoader.loadDrawable(callOfferAppActivity.this, "dianjin_tab_bar_bg.png"));
        // Fixed 30 dp bar height, turned into pixels for the current density.
        int w = DensityUtils.dip2px(callOfferAppActivity.this, 30);
        zBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, w));
        return zBar;
    }

    private ViewPagerTitleIndicator createTabIndicator() {  //应用或者游戏
        OfferWallTheme theme = ResourceLoader.getTheme(style);
        ViewPagerTitleIndicator titleIndicator = new ViewPagerTitleIndicator(callOfferAppActivity.this,
                ResourceLoader.loadDrawable(callOfferAppActivity.this, theme.getIndicatorImage()),
                theme.getThemeColor());
        titleIndicator.setOnItemClickListener(this);
        // Shows both titles at once.
        titleIndicator.setVisbilityTitleCount(2);
        titleIndicator.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return titleIndicator;
    }

    private ViewPagerAdapter createPagerAdapter() {
        return new ViewPagerAdapter(createPages(), createTitles(), this);
    }

    private SparseArray<String> createTitles() {// 应用或游戏
        SparseArray<String> titles = new SparseArray<String>();
        // Same branch and order as createPages, so each title index matches the presenter at that
        // index.
        if (defaultAppType == DefaultAppType.GAME) {
            titles.put(0, "游戏");
            titles.put(1, "应用");
        } else {
            titles.put(0, "应用");
            titles.put(1, "游戏");
        }
        return titles;
    }

    private SparseArray<OfferListPresenter> createPages() {
        SparseArray<OfferListPresenter> pages = new SparseArray<OfferListPresenter>();
        if (defaultAppType == DefaultAppType.GAME) {
            pages.put(0, gamePage);
            pages.put(1, appPage);
        } else {
            pages.put(0, appPage);
            pages.put(1, gamePage);
        }
        return pages;
    }

    private RelativeLayout createTopBar() {
        RelativeLayout topBar = new RelativeLayout(this);  //topBar布局
        int topBarHeight = DensityUtils.dip2px(callOfferAppActivity.this, 50);  //顶部高度
        topBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topBarHeight));
        topBar.setBackgroundDrawable(loadBackgroundDrawable(style));
        topBar.addView(createBackButton());  //后退按钮
        topBar.addView(createTitleView());   //精品软件推荐
        showMenuLayout = createShowMenuButton();
        // The badge follows the count of unfinished downloads at build time; onResume shows the
        // number itself.
        if (DownloadManager.getInstance().downloadNotFinishAppNum == 0) {  //没有下载完成的个数是0个
            showMenuLayout.hideBadge();
        } else {
            showMenuLayout.showBadge();
        }
        // The menu button stays disabled until a list request succeeds and createHiddenBottomView
        // enables it.
        showMenuLayout.setEnabled(false);
        topBar.addView(showMenuLayout);
        return topBar;
    }

    private Button createBackButton() {
        Button back = OfferWallButtons.createButton(ButtonType.BACK, style);
        back.setOnClickListener(new FinishClickListener(this));
        return back;
    }

    private ShowMenuLayout createShowMenuButton() {
        ShowMenuLayout showMenu = new ShowMenuLayout(this);
        // 31 dp plus 6 dp of width, with a further 6 dp right margin.
        int width = DensityUtils.dip2px(this, 31 + 6);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.rightMargin = DensityUtils.dip2px(this, 6);
        showMenu.setLayoutParams(params);
        showMenu.setOnClickListener(new StartAnimClickListener(this));
        return showMenu;
    }

    private TextView createTitleView() {
        TextView topLabel = new TextView(this);
        topLabel.setText("精品软件推荐");
        int topLabelHeight = DensityUtils.dip2px(callOfferAppActivity.this, 45);
        LinearLayout.LayoutParams topLabelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, topLabelHeight);
        topLabelParams.topMargin = DensityUtils.dip2px(this, 6);
        topLabel.setGravity(Gravity.CENTER);
        topLabel.setTextSize(18);
        topLabel.setTextColor(Color.WHITE);
        topLabel.setLayoutParams(topLabelParams);
        return topLabel;
    }

    public DianJinPlatform.OfferWallStyle createFailLayout() {
        return style;
    }

    @Override
    public void onItemClick(int position, String itemName) { // 应用或游戏
        // Tab taps move the pager to the tapped index with a smooth scroll.
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 列表请求成功的回调
     */
    @Override
    public void createHiddenBottomView() {
        Logger.log("OfferActivity", "requestSuccess----threadid=" + Thread.currentThread().getId());
        // Optional menu items are shown only when the shared Config is in debug mode.
        if (Config.getInstance().debugMode) {
            menuView.showOptionalItems();
        } else {
            menuView.hideOptionalItems();
        }
        // Turns on the menu button left disabled in createTopBar.
        showMenuLayout.setEnabled(true);
        Logger.log("OfferActivity", "requestSuccess--end--threadid=" + Thread.currentThread().getId());
    }

    /**
     * 列表请求失败的回调
     */
    @Override
    public void createFailContent() {
        // Keeps the menu out of reach after a failed list request, even if an earlier request had
        // enabled it.
        showMenuLayout.setEnabled(false);
        Logger.log("OfferActivity", "requestFail-----threadid=" + Thread.currentThread().getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("OfferActivity", "callOfferAppActivity的onCreate方法");
        // Fills the platform's shared context only when unset, using the application context.
        if (DianJinPlatform.sContext == null) {
            DianJinPlatform.sContext = getApplicationContext();
            Logger.log("OfferActivity", "DianJinPlatform.sContext =" + DianJinPlatform.sContext);
        }
        Intent intent = getIntent();
        // The extra key is read as spelled here, so callers must use the same key.
        orientation = intent.getIntExtra("oriention", -1);
        if (orientation != -1) {
            applyOrientation(orientation);
        }

        DefaultAppType previousDefaultAppType = defaultAppType;

        int ordinal = intent.getIntExtra("defaultAppType", 0);
        // Turns the extra into an enum constant by position; an out-of-range value throws.
        defaultAppType = DefaultAppType.values()[ordinal];

        setStyle(intent.getIntExtra("style", 0));

        // Creates the pager and both presenters; createFailTipText uses them when it sets up the
        // pager, so this order is required.
        createProgressText();
        createFailTipText();

        // State 1 is sent only after the whole view tree is set as content.
        if (offerWallStateListener != null) {
            offerWallStateListener.onOfferWallState(1);
        }
    }

    //销毁
    @Override
    protected void onDestroy() {
        if (offerWallStateListener != null) {
            offerWallStateListener.onOfferWallState(0);
            offerWallStateListener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the menu closed, or while it is still moving, Back closes the activity.
            if (!menuShown || menuAnimating) {
                finish();
                return super.onKeyDown(keyCode, event);
            } else {
                // With the menu open and at rest, Back slides it closed and consumes the event.
                contentLayout.startAnimation(createHideMenuAnimation());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Uses the simple class name as key, matching the key onResume registers when the running
        // class is this one.
        DownloadReceiver.getInstance().unregisterViewsByKey(callOfferAppActivity.class.getSimpleName());
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger.log("OfferActivity", "callOfferAppActivity的onResume方法");
        super.onResume();
        // Install states are refreshed before the two pages redraw, so their lists reflect them.
        DownloadQueue.refreshInstallStates(this);//刷新队列
        appPage.refreshAdapterView();   //刷新应用
        gamePage.refreshAdapterView();  //刷新游戏
        appPage.registerReceiver();
        gamePage.registerReceiver();
        menuView.refresh();
        DownloadReceiver.getInstance().registerView(showMenuLayout, null, getClass().getSimpleName());  //加上更新download
        // Pull-to-refresh is enabled only when that page's queue list is non-empty and no download
        // is running.
        if (DownloadQueue.getList(DianJinPlatform.REQUEST_SOFTWARE).size() == 0) {// 如果应用列表为0的话则不能下拉了
            appPage.getListView().setPullRefreshEnable(false);
        } else {
            if (!AppDownloader.downloading) {
                appPage.getListView().setPullRefreshEnable(true);
            } else {
                appPage.getListView().setPullRefreshEnable(false);
            }
        }
        if (DownloadQueue.getList(DianJinPlatform.REQUEST_GAME).size() == 0) { // 如果游戏列表为0的话则不能下拉了
            gamePage.getListView().setPullRefreshEnable(false);
        } else {
            if (AppDownloader.downloading) {   //如果在下载
                gamePage.getListView().setPullRefreshEnable(false);
            } else {
                gamePage.getListView().setPullRefreshEnable(true);
            }
        }
        // A non-zero count shows the badge with that number, e.g. 3 unfinished downloads give the
        // text "3".
        if (DownloadManager.getInstance().downloadNotFinishAppNum == 0) {  //表示下载是否完成
            showMenuLayout.hideBadge();
        } else {
            showMenuLayout.showBadge();
            showMenuLayout.setText(String.valueOf(DownloadManager.getInstance().downloadNotFinishAppNum));
        }
    }
}
