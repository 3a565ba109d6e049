/*
 * Switches MainTabActivity's tab host to the "setting" tab and marks tab index 2 as selected.
 */
package com.calrovio.call.ui;

import android.view.View;

final class SettingTabListener implements View.OnClickListener {

    final MainTabActivity activity;

    SettingTabListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onClick(View view) {
        activity.tabHost.setCurrentTabByTag("setting");
        activity.updateTabSelection(2);
    }
}
