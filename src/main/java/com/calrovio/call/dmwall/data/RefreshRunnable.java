/*
 * Runs the page's refresh() script; posted on the UI thread when the wall window becomes visible
 * again after being gone.
 */
package com.calrovio.call.dmwall.data;

final class RefreshRunnable implements Runnable {
    final OfferWallView owner;

    RefreshRunnable(OfferWallView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.webView.runScript("refresh()");
    }
}
