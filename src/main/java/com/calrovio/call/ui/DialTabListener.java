/*
 * Switches MainTabActivity's tab host to the "dial_key" tab and marks tab index 1 as selected.
 */
package com.calrovio.call.ui;

import android.view.View;

final class DialTabListener implements View.OnClickListener {

    final MainTabActivity activity;

    DialTabListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view) {
        activity.tabHost.setCurrentTabByTag("dial_key");
        activity.updateTabSelection(1);
    }
}
