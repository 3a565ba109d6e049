/*
 * Refreshes a DetailProgressBar each time it runs, so the bar can be updated by posting this to a
 * handler.
 */
package com.eltaria.other;

import com.eltaria.ui.widget.DetailProgressBar;

public class ProgressUpdater implements Runnable {

  private final DetailProgressBar bar;

  public ProgressUpdater(DetailProgressBar bar)
  {
    this.bar = bar;
  }

  @Override
  public void run()
  {
    DetailProgressBar.refreshBar(this.bar);
  }
}
