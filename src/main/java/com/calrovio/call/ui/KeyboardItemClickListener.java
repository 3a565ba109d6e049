/*
 * Item click handler for KeyboardActivity's history list. It copies the tag of the row's
 * number_history_text view, which CallLogAdapter sets to the formatted number, into the dial
 * field. It then hides the panel through KeyboardActivity.hidePanel, even when no tag is present.
 */
package com.calrovio.call.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calrovio.call.R;

final class KeyboardItemClickListener implements AdapterView.OnItemClickListener {

    final KeyboardActivity activity;

    KeyboardItemClickListener(KeyboardActivity keyboardActivity) {
        this.activity = keyboardActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View view1 = view.findViewById(R.id.number_history_text);
        if (view1 != null && view1.getTag() != null) {
            activity.addressText.setText(view1.getTag().toString());
        }
        KeyboardActivity.hidePanel(activity);
    }
}
