/*
 * Loads a fixed URL into a WebAdView when run, so the load can be posted to the thread that owns
 * the view.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class LoadUrlRunnable implements Runnable {

  final WebAdView webAdView;

  final String url;

  LoadUrlRunnable(WebAdView webAdView, String url) {
    this.webAdView = webAdView;
    this.url = url;
  }

  public final void run() {
    this.webAdView.loadUrl(this.url);
  }
}
