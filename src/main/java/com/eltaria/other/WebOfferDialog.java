/*
 * Full-screen translucent dialog that shows a web page in a WebView, with a loading spinner and a
 * bottom bar of five NavButtons. The constructor builds the layers in a fixed order. setUrl must
 * be called before show, which notifies the Lifecycle listener, clears the WebView and slides the
 * content up while the page loads. The dialog implements ViewCallback: showLoading, onLoadFinished
 * and onLoadFailed toggle the spinner and the back and forward icons, and cancel is routed to an
 * animated dismiss.
 */
package com.eltaria.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

/**
 * 网页来源
 */
public class WebOfferDialog extends Dialog implements ViewCallback {

	private RelativeLayout rootLayout;
	
	WebView webView;
	
	private RotateAnimation loadingAnimation;
	
	private String url;
	
	private Handler handler = new Handler();

	/**
	 * Starts as 45 dp and is converted to pixels in the constructor; NavButton and the bar height
	 * read it.
	 */
	float iconSize = 45;
	
	Context context;
	
	Lifecycle listener;
	
	private ImageView loadingView;
	
	private NavButton previewButton, nextButton;
	
	public WebOfferDialog(Context context, Lifecycle listener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		this.listener = listener;
		// Must run before initBottomBar, since the bar and each NavButton size themselves from
		// iconSize; at a density of 2.0, for example, 45 dp becomes 90 px.
		this.iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, context.getResources().getDisplayMetrics());
		// rootLayout comes first because every later step adds to it, and the spinner is added
		// last so it draws above the web view and the bar.
		initRootLayout();
		initWebView();
		initBottomBar();
		initLoadingView();
	}
	
	@SuppressWarnings("deprecation")
	final Drawable loadAssetDrawable(String name) {
		Drawable drawable = null;
		try {
			InputStream is = context.getAssets().open(name);	
			drawable = new BitmapDrawable(BitmapFactory.decodeStream(is));
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}
	
	private void loadPage() {
		webView.loadUrl(url);
		// Slides the root up from one own height below into place over 500 ms.
		TranslateAnimation animation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, 
				TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
		animation.setDuration(500);
		rootLayout.startAnimation(animation);
	}
	
	private void initRootLayout() {
		rootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootParams);
		setContentView(rootLayout);
	}
	
	@SuppressWarnings("deprecation")
	private void initLoadingView() {
		loadingView = new ImageView(context);
		loadingView.setBackgroundDrawable(loadAssetDrawable("dianjin_new_loading.png"));
		loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		loadingAnimation.setDuration(1000);
		loadingAnimation.setInterpolator(new LinearInterpolator());
		loadingAnimation.setRepeatCount(Animation.INFINITE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(loadingView, params);
	}
	
	private void initWebView() {
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setBuiltInZoomControls(true);	
		webView.setDrawingCacheEnabled(true);
		webView.setDownloadListener(new WebDownloadListener(this));
		webView.setWebViewClient(new BrowserWebViewClient(this));
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The web view fills the parent, so the bar added after it overlaps its bottom strip.
		webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		webView.setLayoutParams(webViewParams);
		
		rootLayout.addView(webView);
	}
	
	private void initBottomBar() {
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) iconSize);
		bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rootLayout.addView(createButtonBar(), bottomParams);
	}
	
	@SuppressWarnings("deprecation")
	private View createButtonBar() {
		LinearLayout buttonBarLayout = new LinearLayout(context);
		buttonBarLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonBarLayout.setGravity(Gravity.CENTER);
		buttonBarLayout.setBackgroundDrawable(loadAssetDrawable("dianjin_new_banner.png"));
		
		previewButton = new NavButton(this, context, "dianjin_new_preview_off.png");
		nextButton = new NavButton(this, context, "dianjin_new_next_off.png");
		NavButton refreshButton = new NavButton(this, context, "dianjin_new_refresh.png");
		NavButton outButton = new NavButton(this, context, "dianjin_new_out.png");
		NavButton exitButton = new NavButton(this, context, "dianjin_new_exit.png");
		
		buttonBarLayout.addView(previewButton);
		buttonBarLayout.addView(nextButton);
		buttonBarLayout.addView(refreshButton);
		buttonBarLayout.addView(outButton);
		buttonBarLayout.addView(exitButton);
		
		return buttonBarLayout;
	}
	
	final void dismissWithAnimation() {
		// Mirrors loadPage's animation by sliding down by its own height.
		TranslateAnimation animationDown = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, 
				TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
		animationDown.setDuration(500);
		rootLayout.startAnimation(animationDown);
		// The dismiss is posted after 500 ms, the same as the animation length, so the slide
		// finishes first.
		handler.postDelayed(new DismissRunnable(this), 500);
	}
	
	@SuppressWarnings("deprecation")
	private void updateNavButtons() {
		// Icons follow the WebView history, using the lit image when going back or forward is
		// possible and the off image otherwise.
		if(webView.canGoBack()) {	
			previewButton.setImage("dianjin_new_preview.png");
		} else {
			previewButton.setImage("dianjin_new_preview_off.png");
		}
		if(webView.canGoForward()) {
			nextButton.setImage("dianjin_new_next.png");
		} else {
			nextButton.setImage("dianjin_new_next_off.png");
		}
	}

	@Override
	public void showLoading() {
		loadingView.setVisibility(View.VISIBLE);
		loadingView.startAnimation(loadingAnimation);
	}

	public void setUrl(String url) {
		if(!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		this.url = url;
	}

	@Override
	public void onLoadFinished() {
		loadingView.clearAnimation();
		// Unlike onLoadFailed, a finished load also refreshes the back and forward icons.
		loadingView.setVisibility(View.GONE);
		updateNavButtons();
	}

	@Override
	public void onLoadFailed() {
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);
	}
	
	@Override
	public void cancel() {
		// Back presses and other cancels run the slide-out instead of closing at once.
		dismissWithAnimation();
	}

	@Override
	public void show() {
		// listener.start runs first, the old page is cleared and its memory freed, and loadPage
		// starts the slide-in before super.show displays the dialog.
		listener.start();
		webView.clearView();
		webView.freeMemory();
		loadPage();
		super.show();
	}
}
