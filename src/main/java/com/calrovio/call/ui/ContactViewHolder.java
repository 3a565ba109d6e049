/*
 * Holder for one contact row's title and subtitle TextViews, tied to its owning ContactAdapter.
 */
package com.calrovio.call.ui;

import android.widget.TextView;

final class ContactViewHolder {

    final ContactAdapter owner;

    TextView subtitleView;

    TextView titleView;

    ContactViewHolder(ContactAdapter contactAdapter) {
        this.owner = contactAdapter;
    }

}
