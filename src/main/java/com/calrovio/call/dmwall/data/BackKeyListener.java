/*
 * Sends the hardware back key from the wall's web view to OfferWallView.goBack, which runs the
 * page's back() script.
 */
package com.calrovio.call.dmwall.data;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener implements View.OnKeyListener {
    final OfferWallView owner;

    BackKeyListener(OfferWallView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View paramView, int keyCode, KeyEvent event) {
        boolean backToTop = false;
        // Only the back key-down is consumed; the back key-up and every other key return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            this.owner.goBack();
            backToTop = true;
        }
        return backToTop;
    }
}
