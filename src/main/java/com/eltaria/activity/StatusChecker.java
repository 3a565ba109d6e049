/*
 * Sends an HTTP HEAD request for one URL as a background task. When the result arrives, it shows
 * the market activity's fail view and hides the given WebView if the status is 4xx or 5xx.
 * runInBackground returns the status code as a string, and onTaskResult checks that string's first
 * digit.
 */
package com.eltaria.activity;

import android.webkit.WebView;

import com.eltaria.other.BackgroundTask;
import com.eltaria.other.Logger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class StatusChecker extends BackgroundTask
{
    WebView webView;
    String  url;
    final callMarketActivity outer;

    public StatusChecker(callMarketActivity activity, WebView webView, String url)
    {
        this.outer = activity;
        this.webView = webView;
        this.url = url;
    }

    /**
     * Builds a new DefaultHttpClient for each call and returns the status line's code.
     */
    private int getResponseStatus(String url)
    {
        // Stays -1 when execute throws an IOException, so a network failure returns "-1" instead
        // of a status.
        int responseCode = -1;
        try
        {
            Logger.debug(callMarketActivity.getTag(this.outer), "getWebResponseStatus=" + url);
            HttpHead httpHead = new HttpHead(url);
            HttpClient httpClient = new DefaultHttpClient();
            try
            {
                HttpResponse response = httpClient.execute(httpHead);
                responseCode = response.getStatusLine().getStatusCode();
            } finally {
                // Shutting down the connection manager in finally releases the per-call client
                // whether or not execute succeeded.
                httpClient.getConnectionManager().shutdown();
            }
        } catch (IOException e) {
        }
        return responseCode;
    }

    @Override
    public Object runInBackground(Object[] arrayOfObject)
    {
        return String.valueOf(getResponseStatus(this.url));
    }

    @Override
    public void onTaskResult(Object o, String optionalMsg)
    {
        String responseCode = String.valueOf(o);
        Logger.debug(callMarketActivity.getTag(this.outer), "onPostExecute---responseCode=" + responseCode);
        // Matches on the first character of the decimal string: "404" and "503" take the failure
        // path, while "200", "302" and "-1" do not.
        if ((responseCode.startsWith("4")) || 
                (responseCode.startsWith("5")))
        {
            this.outer.showFailView();
            // 4 is View.INVISIBLE, so the page stops drawing but keeps its layout space.
            this.webView.setVisibility(4);
        }
        // The superclass result handling runs after the status check, for every code.
        super.onTaskResult(o, optionalMsg);
    }
}
