/*
 * Item click handler for ContactDetailActivity's number list. Each item is read as a
 * ContentValues, and its "number" entry is passed to the activity's static dialNumber helper; any
 * other item type fails the cast.
 */
package com.calrovio.call.ui;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {

    final ContactDetailActivity activity;

    ContactItemClickListener(ContactDetailActivity contactDetailActivity) {
        this.activity = contactDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContentValues v = (ContentValues) parent.getItemAtPosition(position);
        String number = v.getAsString("number");
        ContactDetailActivity.dialNumber(activity, number);
    }
}
