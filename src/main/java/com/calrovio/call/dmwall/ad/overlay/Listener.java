/*
 * Declares callbacks for ad lifecycle events; AdOverlay keeps one and calls onAdFinished from
 * notifyListener when it is set.
 */
package com.calrovio.call.dmwall.ad.overlay;

public interface Listener {

  public void onAdLoaded();

  public void onAdShown();

  public void onAdTimeout();

  public void onAdClicked();

  public void onAdSkipped();

  public void onAdError();

  public void onAdFinished();
  public void onImpressionStart();
}
