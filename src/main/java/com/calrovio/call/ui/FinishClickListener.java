/*
 * Click handler that closes the ContactDetailActivity it was constructed with by calling finish.
 */
package com.calrovio.call.ui;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final ContactDetailActivity activity;

    FinishClickListener(ContactDetailActivity contactDetailActivity) {
        this.activity = contactDetailActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
