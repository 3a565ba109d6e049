/*
 * Reports WebView page events to a ViewCallback: page start shows loading, while page finish and
 * load errors report their outcome. Every link followed inside the page is loaded into the same
 * WebView.
 */
package com.eltaria.other;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BrowserWebViewClient extends WebViewClient
{
    private ViewCallback callback;

    public BrowserWebViewClient(ViewCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        this.callback.onLoadFinished();
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        this.callback.showLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        this.callback.onLoadFailed();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        // Returning true tells the WebView the app handled the URL; the loadUrl call above is what
        // actually navigates.
        return true;
    }
}
