/*
 * Watches a WebAdView load from a background thread, polling once a second until the page has
 * finished or timeoutSeconds have passed. When the limit is reached with neither finished nor
 * errored set, it marks the view errored and reports the timeout. If stopOnTimeout is set, it also
 * stops loading on the UI thread.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.app.Activity;

final class LoadTimeoutThread extends Thread {

  final WebAdView webAdView;

  private int waitedSeconds = 0;

  LoadTimeoutThread(WebAdView webAdView) {
    this.webAdView = webAdView;
  }

  public final void run() {
    // wait one second at a time until the page finishes or the timeout is reached
    while (this.waitedSeconds < this.webAdView.timeoutSeconds
        && !this.webAdView.finished) {
      try {
        sleep(1000L);
        this.waitedSeconds++;
      } catch (InterruptedException e) {
        WebAdView.logger.logThrowable(e);
      }
    }
    // With a timeout of 0 the loop is skipped and this fires at once; with a negative timeout it
    // never fires.
    if (this.waitedSeconds == this.webAdView.timeoutSeconds
        && !this.webAdView.finished && !this.webAdView.errored) {
      WebAdView.logger.logVerbose("WebView 加载超时");
      // Setting errored first means a page that finishes late goes through finishLoading in
      // PageWebViewClient instead of onPageLoaded.
      this.webAdView.errored = true;
      this.webAdView.onLoadTimeout();
      if (this.webAdView.stopOnTimeout) {
        ((Activity) this.webAdView.getContext()).runOnUiThread(new StopLoadingRunnable(
            this));
      }
    }
  }
}
