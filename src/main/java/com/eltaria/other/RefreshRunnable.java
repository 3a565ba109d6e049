/*
 * Lets the presenter's loadIfNeeded be posted as a Runnable and run later.
 */
package com.eltaria.other;

class RefreshRunnable implements Runnable {
    final OfferListPresenter host;

    RefreshRunnable(OfferListPresenter host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.loadIfNeeded();
    }
}
