/*
 * Dialog button handler that passes its captured app to the adapter's downloadApp, which picks an
 * action from the install state, then cancels the dialog.
 */
package com.eltaria.other;

import android.content.DialogInterface;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    final OfferAppAdapter adapter;
    final AppInfo app;

    ConfirmDownloadListener(OfferAppAdapter offerAppAdapter, AppInfo appInfo) {
        adapter = offerAppAdapter;
        app = appInfo;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        adapter.downloadApp(app);
        dialogInterface.cancel();
    }
}
