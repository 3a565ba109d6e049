/*
 * Builds a new OfferWallView for the manager, puts it in a translucent title-less dialog, reloads
 * it and shows it, storing both the view and the dialog on the manager.
 */
package com.calrovio.call.dmwall.data;

import android.app.Dialog;

final class ShowWallDialogRunnable implements Runnable {

    private final AdWallManager wall;

    ShowWallDialogRunnable(AdWallManager manager) {
        wall = manager;
    }

    @Override
    public final void run() {
        wall.offerWallView = new OfferWallView(wall.context, wall);
        wall.loadingDialog = new Dialog(
                wall.context,
                android.R.style.Theme_Translucent_NoTitleBar);
        wall.loadingDialog.setContentView(wall.offerWallView);
        wall.offerWallView.reload();
        wall.loadingDialog.show();
        // The flag is set only after show returns, so it stays unchanged if any earlier step
        // throws.
        wall.addWallEnabled = true;
    }
}
