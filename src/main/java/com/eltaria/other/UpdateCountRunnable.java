/*
 * Refreshes the presenter's app list, passing the adapter's item count as read when run, not when
 * created.
 */
package com.eltaria.other;

class UpdateCountRunnable implements Runnable {
    final OfferListPresenter host;

    UpdateCountRunnable(OfferListPresenter host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refreshAppList(host.getAdapter().getCount());
    }
}
