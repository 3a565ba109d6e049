/*
 * Stops the WebAdView watched by a LoadTimeoutThread; that thread posts this to the UI thread
 * after a timeout when stopOnTimeout is set.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class StopLoadingRunnable implements Runnable {

  final LoadTimeoutThread timeoutThread;

  StopLoadingRunnable(LoadTimeoutThread timeoutThread) {
    this.timeoutThread = timeoutThread;
  }

  public final void run() {
    this.timeoutThread.webAdView.stopLoading();
  }
}
