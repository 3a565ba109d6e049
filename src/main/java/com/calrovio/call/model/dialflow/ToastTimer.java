/*
 * Shows the same toast at each one-second tick of a five-second countdown and once more at the
 * end, keeping a short toast visible for about five seconds.
 */
package com.calrovio.call.model.dialflow;

import android.os.CountDownTimer;
import android.widget.Toast;

/**
 *
 * @desc: 在5秒内每秒重复显示提示
 */
final class ToastTimer extends CountDownTimer {
  final WebCallTask owner;
  private final Toast toast;

  ToastTimer(WebCallTask task, Toast msgTips) {
    super(5000L, 1000L);
    this.owner = task;
    this.toast = msgTips;
  }

  @Override
  public final void onFinish() {
    this.toast.show();
  }

  @Override
  public final void onTick(long l) {
    this.toast.show();
  }
}
