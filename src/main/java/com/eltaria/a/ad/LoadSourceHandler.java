/*
 * Receives page HTML from the injected script: HTML containing "onClickAD()" triggers onDone, and
 * anything else, including null, reports an error text.
 */
package com.eltaria.a.ad;

import android.webkit.JavascriptInterface;

import com.eltaria.other.TextCallback;

public class LoadSourceHandler {
    private TextCallback listener;

    public LoadSourceHandler(TextCallback listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void show(String html) {
        if (html != null && html.contains("onClickAD()")) {
            listener.onDone();
        } else {
            listener.onText("WebView source error!");
        }
    }

}
