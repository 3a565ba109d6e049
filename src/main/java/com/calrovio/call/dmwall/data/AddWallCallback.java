/*
 * Handles the reply to the wall-info request sent by WallDataBase.fetchWallInfo, storing a
 * successful result on the owning WallDataBase and driving its OfferWallView host. Both paths set
 * the host's initPending flag, and they only update the view once its template is initialized.
 */
package com.calrovio.call.dmwall.data;

final class AddWallCallback implements OfferResponseListener {

    private final WallDataBase owner;

    AddWallCallback(WallDataBase db) {
        owner = db;
    }

    @Override
    public final void onError(OErrorInfo errorInfo) {
        if (owner.wall.getAddWallListener() != null) {
            owner.wall.getAddWallListener()
                    .onAddWallFailed(errorInfo);
            if (errorInfo != null) {
                WallDataBase.log.logVerbose("" + errorInfo.toString());
            }
            // Failure handling runs only when an add-wall listener is registered, including the
            // pending flag and the empty tip.
            owner.host.initPending = true;

            if (owner.host.templateInitialized) {
                owner.host.showEmptyTip();
            }

        }

    }

    @Override
    public final void onSuccess(OfferResponse response) {
        owner.wallInfo = response;

        if (owner.wallInfo != null) {

            owner.host.initPending = true;

            if (owner.host.templateInitialized) {
                owner.host.showAdList(response.getOriginalResponse(),
                        response.getItems());
            }
        }

    }

}
