/*
 * WebViewClient for an AdResult page. Load errors set a failure flag, which decides whether
 * completion is reported as failure or success. Each navigation goes to the override handler, if
 * one is set, and the WebView never loads it itself.
 */
package com.calrovio.call.dmwall.data;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WallWebViewClient extends WebViewClient {
    final AdResult adResult;
    WallWebViewClient(AdResult adResult) {
        this.adResult = adResult;
    }

    @Override
    public final void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        AdResult.logger.logInfo("onPageFinished");
        // markLoadFailed sets this flag in onReceivedError, so an error earlier in the load turns
        // page completion into onLoadFailed.
        if(adResult.loadFailed) {
        	adResult.onLoadFailed();
        	return;
        } else {
        	adResult.onLoadFinished();
        	return;
        }
    }

    @Override
    public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
        super.onPageStarted(webview, url, favicon);
        AdResult.logger.logInfo("onPageStarted");
    }

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        AdResult.logger.logInfo("onReceivedError");
        adResult.markLoadFailed();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        if(adResult.urlOverrideHandler != null)
        	adResult.urlOverrideHandler.handleUrl((AdResult)webview, url);
        // Returning true stops the WebView from loading the URL on its own, even when no handler
        // is set.
        return true;
    }

}
