/*
 * Shows a long toast (duration 1) with a fixed message on the video player's context;
 * VideoErrorListener queues it onto the UI thread.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {

  final VideoErrorListener errorListener;

  ErrorToastRunnable(VideoErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  public final void run() {
    Toast.makeText(this.errorListener.videoView.context, "视频文件损坏", 1).show();
  }
}
