/*
 * Click handler for ContactDetailActivity that opens AdWallListActivity, building the explicit
 * Intent from the activity's stored context field and starting it from the activity itself.
 */
package com.calrovio.call.ui;

import android.content.Intent;
import android.view.View;

final class AdWallClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    AdWallClickListener(ContactDetailActivity contactDetailActivity) {
        this.activity = contactDetailActivity;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.context, AdWallListActivity.class);
        activity.startActivity(intent);
    }
}
