/*
 * Click handler that passes the "id" integer from its ContentValues, together with the owning
 * adapter, to ContactAdapter.dialContact.
 */
package com.calrovio.call.ui;

import android.content.ContentValues;
import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    final ContactAdapter owner;

    private final ContentValues v;

    DeleteClickListener(ContactAdapter contactAdapter, ContentValues values) {
        this.owner = contactAdapter;
        this.v = values;
    }

    @Override
    public void onClick(View view) {
        ContactAdapter.dialContact(owner, v.getAsInteger("id"));
    }
}
