/*
 * Consumes every touch by returning true, so the bars built by AdOverlay.createContainer keep
 * touches instead of passing them on.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {

  final AdOverlay overlay;

  TouchConsumer(AdOverlay adOverlay) {
    overlay = adOverlay;
  }

  public final boolean onTouch(View v, MotionEvent motionEvent) {
    return true;
  }
}
