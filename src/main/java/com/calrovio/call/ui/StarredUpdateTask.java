/*
 * In the background, writes the contact's starred column in the system contacts provider and then
 * shows a toast confirming removal or addition. Mode 0 clears the star, and any other mode sets
 * it. The contact is found by appending the activity's contactId to the Contacts content URI.
 */
package com.calrovio.call.ui;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.services.ProgressAsyncTask;

final class StarredUpdateTask extends ProgressAsyncTask {

    final ContactDetailActivity activity;

    private final int mode;

    StarredUpdateTask(ContactDetailActivity contactDetailActivity, Context context, int i) {
        super(context);
        this.activity = contactDetailActivity;
        this.mode = i;
    }

    @Override
    protected String runInBackground() {
        // A capacity of one fits the single starred column being written.
        ContentValues values = new ContentValues(1);
        if (mode == 0) {
            // mode为0时取消加星
            values.put("starred", 0);
            activity.getContentResolver().update(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, activity.contactId), values,
                    null, null);
        } else {
            // 否则添加加星
            values.put("starred", 1);
            activity.getContentResolver().update(
                    ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, activity.contactId), values,
                    null, null);
        }
        // No result string is returned. dismissDialog picks its toast from mode alone, whether or
        // not the update changed a row.
        return null;
    }

    @Override
    protected void dismissDialog(String result) {
        if (mode == 0) {
            Toast.makeText(activity, R.string.star_cancel, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.star_add, Toast.LENGTH_SHORT).show();
        }
    }
}
