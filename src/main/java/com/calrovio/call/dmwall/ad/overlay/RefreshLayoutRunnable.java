/*
 * Adds a newly built close button to the overlay's container. When the config disables the close
 * button or the container is null, addChildView adds nothing.
 */
package com.calrovio.call.dmwall.ad.overlay;

final class RefreshLayoutRunnable implements Runnable {

  final AdOverlay adView;

  RefreshLayoutRunnable(AdOverlay adView) {
    this.adView = adView;
  }

  public final void run() {
    AdOverlay markupAdView = this.adView;
    AdOverlay.addChildView(this.adView.container, this.adView.createCloseButton());
  }
}
