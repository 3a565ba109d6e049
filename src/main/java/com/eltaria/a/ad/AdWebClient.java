/*
 * Drives navigation inside an ad WebView. After each page loads it injects a script that passes
 * the page HTML to the JavaScript bridge named "handler", and it reports load errors as text to
 * the callback. Every link is intercepted and routed by its scheme: tel, geo, pkg and video links
 * start dial, map, video or download actions. Any other link that contains a colon opens one
 * shared offer dialog.
 */
package com.eltaria.a.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltaria.other.DownloadNotifier;
import com.eltaria.other.OfferCallback;
import com.eltaria.other.TextCallback;
import com.eltaria.other.WebOfferDialog;

import java.util.Locale;

public class AdWebClient extends WebViewClient {
    /**
     * May be null; when it is, no page source is checked and load errors are not reported.
     */
    private TextCallback listener;
    private OfferCallback config;
    /**
     * Created on the first link that falls through to the dialog, then reused with each new URL.
     */
    private WebOfferDialog dialog;

    public AdWebClient(TextCallback listener, OfferCallback config) {
        this.listener = listener;
        this.config = config;
    }

    public void onPageFinished(WebView view, String url) {
        // window.handler is the LoadSourceHandler that AdWebView registers, so show() receives the
        // whole document HTML.
        if (listener != null)
            view.loadUrl("javascript:window.handler.show(document.documentElement.innerHTML);");
        super.onPageFinished(view, url);
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener != null)
            listener.onText("WebView onReceivedError!");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = view.getContext();
        // The scheme is matched on a lowercased copy, and urlTemp[1] is only the text between the
        // first and second colons; "TEL:555" gives ["tel","555"]. A URL with no colon gives one
        // element and is ignored.
        String[] urlTemp = url.toLowerCase(Locale.getDefault()).split(":");
        if (urlTemp.length >= 2) {
            if ("tel".equals(urlTemp[0])) {
                Uri uri = Uri.parse("tel:" + urlTemp[1]);
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIfHandled(context, it);
            } else if ("geo".equals(urlTemp[0])) {
                String[] location = urlTemp[1].split(",");
                // "geo:1.5,2.5,9" splits into three parts, and the query keeps only the first two:
                // "1.5,2.5".
                Uri uri = Uri.parse("http://maps.google.com/maps?q=" + (location.length > 1 ? location[0] + "," + location[1] : location[0]));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } else if ("pkg".equals(urlTemp[0])) {
                if (url.endsWith("mp4")) {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("pkg:", "").replace("mp4:", "")));
                    Uri uri1 = Uri.parse(url.replace("pkg:", "").replace("mp4:", ""));
                    // Sets the same URI with a video MIME type, so video players match the intent.
                    it.setDataAndType(uri1, "video/*");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startIfHandled(context, it);
                } else {
                    DownloadNotifier.getInstance(context).startDownload(url.replace("pkg:",""));
                }
            } else if ("video".equals(urlTemp[0])) {
                Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("video:", "")));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri1 = Uri.parse(url.replace("video:", ""));
                it.setDataAndType(uri1, "video/*");
                startIfHandled(context, it);
            } else {
                // Reached by every other scheme, including http and https.
                if (dialog == null)
                    dialog = new WebOfferDialog(context, config);
                dialog.setUrl(url);
                dialog.show();
            }
        }
        // Returning true for every URL means the WebView never loads a link itself; each link is
        // either handled above or dropped.
        return true;
    }

    /** Starts the link's app; a link that no app on the device handles is ignored. */
    private static void startIfHandled(Context context, Intent it) {
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            // no app for this link on this device
        }
    }
}
