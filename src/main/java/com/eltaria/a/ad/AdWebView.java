/*
 * Configures the ad WebView: JavaScript is on, the cache is preferred over the network, and file
 * access is allowed. It gives AdWebClient and LoadSourceHandler the same listener, so the page
 * check and load errors reach one callback. Zoom and multiple windows are turned off.
 */
package com.eltaria.a.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eltaria.other.OfferCallback;
import com.eltaria.other.TextCallback;

@SuppressLint("SetJavaScriptEnabled")
public class AdWebView extends WebView {

    public AdWebView(Context context, TextCallback listener, OfferCallback config) {
        super(context);
        setBackgroundColor(Color.WHITE);

        WebSettings settings = getSettings();
        settings.setBlockNetworkImage(false);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        setWebViewClient(new AdWebClient(listener, config));
        // The name "handler" must match the window.handler object that AdWebClient's injected
        // script calls.
        addJavascriptInterface(new LoadSourceHandler(listener), "handler");

        // 取消滚动条
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setSupportMultipleWindows(false);

    }

}
