/*
 * Handles a tap on an offer row: it logs the tap, flips that position's expanded state in the
 * adapter, then has the presenter refresh with the same adapter so the new state is drawn.
 */
package com.eltaria.other;

class AppItemClickListener implements OnAppItemClickListener {
    final OfferListPresenter host;
    final OfferAppAdapter item;

    AppItemClickListener(OfferListPresenter host, OfferAppAdapter item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onItemClick(int position) {
        Logger.log("callOfferAppActivity", "listAdapter.setOnAppItemClickListener");
        item.toggleExpanded(position);
        host.refreshAdapter(item);
    }
}
