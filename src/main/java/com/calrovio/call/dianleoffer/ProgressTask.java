/*
 * Reports a progress value derived from the tick count, not from transferred bytes, and stops when
 * it reaches 99 or when the owner stops running.
 */
package com.calrovio.call.dianleoffer;

import java.util.TimerTask;

final class ProgressTask extends TimerTask
{
  final DownloadTask owner;

  private final String progressKey;

  int step = 1;

  ProgressTask(DownloadTask owner, String progressKey)
  {
    this.owner = owner;

    this.progressKey = progressKey;
  }

  @Override
  public final void run()
  {
    // Step 1 gives 0, step 69 gives 49, and step 461 is the first to reach 99. Splitting on "."
    // turns "49.0" into "49".
    this.owner.progress = Math.floor(100 * (1 - Math.exp(-0.01 * this.step)));
    owner.updateProgress(
        String.valueOf((Math.floor(100 * (1 - Math.exp(-0.01 * step)))) + "").split("\\.")[0] + "",
        progressKey);
    if (Math.floor(100 * (1 - Math.exp(-0.01 * step))) >= 99)
    {
      this.cancel();
    }
    step++;

    if (!owner.running)
    {
      cancel();

      this.owner.progress = 0;
      this.owner.manager.cancel(this.owner.notificationId);
    }
  }
}
