/*
 * Queued by CallManager.dial so that the contact lookup and request setup in registerCall run on
 * the shared background thread.
 */
package com.calrovio.call.model.dialflow;

final class DeferredCall implements Runnable {
  final CallManager owner;
  private final String phone;

  DeferredCall(CallManager manager, String string) {
    this.owner = manager;
    this.phone = string;
  }

  @Override
  public final void run() {
    owner.registerCall(this.phone);
  }
}
