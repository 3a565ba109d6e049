/*
 * Answers a web page's request for location by asking the user in a dialog. The positive button
 * grants the request for that origin, and both the negative button and cancelling the dialog deny
 * it. Every answer passes false as the retain flag, so the WebView does not remember the choice
 * and the page is asked again on its next request.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

final class GeolocationChromeClient extends WebChromeClient {

  final WebAdView webAdView;

  GeolocationChromeClient(WebAdView webAdView) {
    this.webAdView = webAdView;
  }

  public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
    super.onGeolocationPermissionsShowPrompt(origin, callback);
    new AlertDialog.Builder(this.webAdView.getContext())
        .setMessage(origin + " 请求获取您的位置信息")
        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            callback.invoke(origin, true, false);
          }
        })
        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            callback.invoke(origin, false, false);
          }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
          public void onCancel(DialogInterface dialog) {
            callback.invoke(origin, false, false);
          }
        })
        .show();
  }
}
