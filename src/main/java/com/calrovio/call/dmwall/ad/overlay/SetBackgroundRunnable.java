/*
 * Applies a drawable already decoded by AdOverlay.setButtonIconAsync as a button's background when
 * run on the handler's thread. A null button, or a null drawable such as one from a failed asset
 * load, leaves the button unchanged.
 */
package com.calrovio.call.dmwall.ad.overlay;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

final class SetBackgroundRunnable implements Runnable {

  final AdOverlay adView;

  final ImageButton button;

  final Drawable drawable;

  SetBackgroundRunnable(AdOverlay adView, ImageButton button,
      Drawable drawable) {
    this.adView = adView;
    this.button = button;
    this.drawable = drawable;
  }

  public final void run() {
    if (this.button != null && this.drawable != null) {
      this.button.setBackgroundDrawable(this.drawable);
    }
  }
}
