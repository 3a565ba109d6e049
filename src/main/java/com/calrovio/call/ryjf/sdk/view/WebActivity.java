/*
 * Shows the URL from SdkGlobals.wallInfo in a full-screen portrait WebView with JavaScript
 * enabled, and closes when there is no URL or no network. A PageLoader thread watches the progress
 * recorded by the chrome client. It closes the screen if the network drops or if progress fails to
 * rise for four checks in a row, half a second apart. The back key steps through WebView history
 * before closing.
 */
package com.calrovio.call.ryjf.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.widget.WallInfo;

public class WebActivity extends Activity {
	private WebView webView;
	WallInfo wallInfo;
	private long startTime=0;
	// The page's progress, kept by the chrome client, so PageLoader need not call the WebView
	// off the main thread.
	private volatile int pageProgress=0;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		wallInfo=SdkGlobals.wallInfo;
		// A URL that is empty or only whitespace counts as missing.
		if(wallInfo!=null && wallInfo.url!=null && !wallInfo.url.trim().equals("") && DensityUtil.isNetworkAvailable(this.getApplicationContext())){
			startTime=System.currentTimeMillis();
			webView=new WebView(WebActivity.this.getApplicationContext());
			webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.setContentView(webView);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(wallInfo.url);
			webView.setWebViewClient(new WallWebClient());
			webView.setWebChromeClient(new WebChromeClient(){
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					pageProgress=newProgress;
				}
			});
		}else{
			finish();
		}
		// This thread starts even when finish was called above; in that case PageLoader returns at
		// once because webView is still null.
		new Thread(new PageLoader()).start();
	}
	
	@Override
	protected void onDestroy() {
		if(webView!=null){
			webView.stopLoading();
			webView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The back key is consumed in both cases; every other key returns false and is left
			// unhandled.
			if(webView.canGoBack()){
				webView.goBack();
			}else{
				finish();
			}
			return true;
		}
		return false;
	}
	
	private class WallWebClient extends WebViewClient{

		@Override
		public void onPageFinished(WebView view, String url) {
			// A finished page with no network closes the screen. Otherwise the window title takes
			// the page title, whether or not a second has passed since loading began.
			if(!DensityUtil.isNetworkAvailable(WebActivity.this.getApplicationContext())){
				finish();
				return;
			}else if(System.currentTimeMillis()-startTime<1000){
				WebActivity.this.setTitle(view.getTitle());
				return;
			}else{
				WebActivity.this.setTitle(view.getTitle());
			}
		}
	};
	
	// Closes the page if loading stalls or the network is lost.
	private class PageLoader implements Runnable{
		public void run() {
			if(webView==null){
				return;
			}
			try{
				Thread.sleep(1000);
			}catch(Exception e){
				
			}
			int x=0;
			// The loop ends when progress reaches 100, or after four checks in a row with no rise,
			// and any rise resets the count to 0. For example, a page stuck at 60 counts 1, 2, 3,
			// 4 over about two seconds, after the initial one-second wait.
			while(pageProgress!=100 && x<4){
				int progress=pageProgress;
				if(!DensityUtil.isNetworkAvailable(WebActivity.this.getApplicationContext())){
					// stopLoading is posted to the WebView's thread, because this loop runs on a
					// background thread.
					webView.post(new Runnable(){
						public void run(){
							webView.stopLoading();
						}
					});
					finish();
					break;
				}
				try{
					Thread.sleep(500);
					if(progress>=pageProgress){
						x++;
					}else{
						x=0;
					}
				}catch(Exception e){
	
				}
			}
			// A page that stalled ends here with the activity closed; a complete load leaves it
			// open.
			if(pageProgress!=100){
				WebActivity.this.finish();
			}
		}
	}
	
}
