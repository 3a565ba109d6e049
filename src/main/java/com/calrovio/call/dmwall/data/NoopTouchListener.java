/*
 * Touch listener for the wall's web view that never consumes an event, so the view's own touch
 * handling still runs.
 */
package com.calrovio.call.dmwall.data;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
    final OfferWallView owner;

    NoopTouchListener(OfferWallView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent event) {
        return false;
    }
}
