/*
 * Applies floating-view commands on the thread of the given Looper: the message codes move,
 * attach, detach, show or hide the owner's floatingView. Every case first checks that the view
 * still exists, so a message arriving after a detach does nothing.
 */
package com.eltaria.other;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FloatingViewHandler extends Handler {

    final CacheKey owner;

    FloatingViewHandler(CacheKey offerdata, Looper looper) {
        super(looper);
        owner = offerdata;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 122: // 'z'
                // The Point in message.obj gives the new x and y; the move is skipped when the
                // owner does not allow positioning.
                if (owner.canSetPosition() && owner.floatingView != null) {
                    Point point = (Point) message.obj;
                    owner.floatingView.setPosition(point.x, point.y);
                }
                break;

            case 110: // 'n'
                if (owner.floatingView != null) {
                    owner.floatingView.attach();
                }
                break;

            case 111: // 'o'
                if (owner.floatingView != null) {
                    owner.floatingView.detach();
                    // The reference is cleared so that later messages find no view and do nothing.
                    owner.floatingView = null;
                }
                break;

            case 120: // 'x'
                if (owner.floatingView != null) {
                    // 0 is View.VISIBLE, and the 8 used below is View.GONE.
                    owner.floatingView.setVisibility(0);
                }
                break;

            case 121: // 'y'
                if (owner.floatingView != null) {
                    owner.floatingView.setVisibility(8);
                }
                break;
        }
    }
}
