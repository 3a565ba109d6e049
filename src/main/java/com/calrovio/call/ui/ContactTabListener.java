/*
 * Switches MainTabActivity's tab host to the "contact" tab and marks tab index 0 as selected.
 */
package com.calrovio.call.ui;

import android.view.View;

final class ContactTabListener implements View.OnClickListener {

    final MainTabActivity activity;

    ContactTabListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view) {
        activity.tabHost.setCurrentTabByTag("contact");
        activity.updateTabSelection(0);
    }
}
