/*
 * Tracks a WebAdView's page load and routes its links. A load error sets errored and calls
 * finishLoading. A finished page calls finishLoading again if errored is set; otherwise it sets
 * finished, which also ends LoadTimeoutThread's wait, and calls onPageLoaded. Every navigation is
 * passed to urlHandler when one is set, and returning true means the WebView never follows it
 * itself.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageWebViewClient extends WebViewClient {

  final WebAdView webAdView;

  PageWebViewClient(WebAdView webAdView) {
    this.webAdView = webAdView;
  }

  public final void onPageFinished(WebView webView, String s) {
    super.onPageFinished(webView, s);
    WebAdView.logger.logInfo("onPageFinished");
    if (this.webAdView.errored) {
      this.webAdView.finishLoading();
    } else {
      this.webAdView.finished = true;
      this.webAdView.onPageLoaded();
    }
  }

  public final void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    super.onPageStarted(webView, s, bitmap);
    WebAdView.logger.logInfo("onPageStarted");
  }

  public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    super.onReceivedError(webView, errorCode, description, failingUrl);
    WebAdView.logger.logInfo("onReceivedError");
    this.webAdView.errored = true;
    this.webAdView.finishLoading();
  }

  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    WebAdView.logger.logDebug("webview intercepted url: " + url);
    if (this.webAdView.urlHandler != null) {
      this.webAdView.urlHandler.onUrlIntercepted(url);
    }
    return true;
  }
}
