/*
 * Runs the page's back() script in the wall's web view; OfferWallView.goBack posts it to the UI
 * thread.
 */
package com.calrovio.call.dmwall.data;

final class BackRunnable implements Runnable {
    final OfferWallView owner;

    BackRunnable(OfferWallView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.webView.runScript("back()");
    }
}
