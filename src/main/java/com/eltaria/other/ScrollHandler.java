/*
 * On any message, scrolls the offer list so an expanded item that runs past the bottom of the
 * screen becomes fully visible.
 */
package com.eltaria.other;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollHandler extends Handler {
    final OfferListPresenter host;

    ScrollHandler(OfferListPresenter host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        View view = host.getAdapter().getExpandedView();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int top = location[1];
            // how far the expanded item reaches below the bottom of the screen
            int delta = (view.getHeight() + top) - DeviceInfo.getScreenSize(host.context)[1].intValue();
            // Example: top 700 and height 300 on an 800-pixel-high screen give 200, so the list
            // scrolls by 200 pixels; smooth scrolling over 500 ms is used above API level 7.
            if (delta > 0) {
                if (Build.VERSION.SDK_INT > 7) {
                    host.listView.smoothScrollBy(delta, 500);
                } else {
                    host.listView.scrollBy(0, delta);
                }
            }
        }
        super.handleMessage(msg);
    }
}
