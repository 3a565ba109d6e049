/*
 * Backs the contact list with a BaseAdapter over a list of contact ContentValues rows, read by
 * their "name" and "sort_key" keys. The constructor walks the list once and writes into the
 * activity's letterIndexMap and sections array where each initial letter first appears. getView
 * repeats the same letter comparison so that a header shows only on a group's first row.
 * dialContact fetches a contact's numbers and either dials a single number or offers a choice list
 * when there are several. The list should already be sorted by sort_key; otherwise the same letter
 * can open several groups and its map entry is overwritten by the later position.
 */
package com.calrovio.call.ui;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.model.DefaultSubscription;
import com.calrovio.call.model.Endpoint;
import com.calrovio.call.model.Subscription;
import com.calrovio.call.model.dialflow.CallManager;
import com.calrovio.call.utils.AppStateUtils;
import com.calrovio.call.utils.CallPermissionUtils;
import com.calrovio.call.utils.ContactUtil;
import com.calrovio.call.utils.NetworkUtils;
import com.calrovio.call.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ContactAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Rows are ContentValues; positions in this list are the adapter positions used by getItem,
     * getView and the letter index.
     */
    private List contacts;

    /**
     * Shared with the activity: the constructor fills its letterIndexMap and sections, and getView
     * overwrites its titleView.
     */
    final ContactActivity activity;

    public ContactAdapter(ContactActivity contactActivity, Context context,
                          List contactList) {
        this.activity = contactActivity;
        this.inflater = LayoutInflater.from(context);
        this.contacts = contactList;
        // Both are replaced on each construction. sections has one slot per row and stays null at
        // rows that do not start a group.
        contactActivity.letterIndexMap = new HashMap();
        contactActivity.sections = new String[contactList.size()];
        int i = 0;
        // Remember the first position of each initial letter for the index
        for (; i < contactList.size(); i++) {
            String letter = ContactActivity.letterOf(((ContentValues) contactList.get(i)).getAsString("sort_key"));
            // Row 0 is compared with a single space, so it opens a group unless its own letter is
            // a space.
            String previousLetter = " ";
            if (i - 1 >= 0)
                previousLetter = ContactActivity.letterOf(((ContentValues) contactList.get(i - 1)).getAsString("sort_key"));
            if (!previousLetter.equals(letter)) {
                String name = ContactActivity.letterOf(((ContentValues) contactList.get(i)).getAsString("sort_key"));
                // Example: if letterOf yields A, A, B for rows 0 to 2, the map becomes {A=0, B=2}
                // and sections becomes [A, null, B].
                contactActivity.letterIndexMap.put(name, i);
                contactActivity.sections[i] = name;
            }
        }
    }

    /**
     * The contact id is widened to long for getPhonesByContactId. Toasts and dialing use the
     * activity's context.
     */
    static void dialContact(ContactAdapter adapter, int contactId) {
        List subscriptions = new ArrayList();
        // If no numbers are left after filterPhones, neither branch runs and nothing is shown.
        List phones = StringUtils.filterPhones(ContactUtil.getPhonesByContactId(contactId, adapter.activity.context.getContentResolver()));
        if (phones.size() == 1) {
            if (StringUtils.isBlank(((Endpoint) phones.get(0)).getUrl())) {
                Toast.makeText(adapter.activity.context, R.string.noNumber,
                        Toast.LENGTH_SHORT).show();
            } else if (CallPermissionUtils.hasPermission(adapter.activity.context)){
                new CallManager(adapter.activity.context).dial(((Endpoint) phones.get(0)).getUrl());
            }else if (!NetworkUtils.isNetworkAvailable(adapter.activity.context)) {
                Toast.makeText(adapter.activity.context, adapter.activity.context.getString(R.string.noNetwork),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (phones.size() > 1) {
            // Several numbers: offer each one, with a cancel entry last
            int i = 0;
            // The loop runs phones.size()+1 times. Indexes below the size become number entries,
            // and the extra pass appends cancel, so two numbers give [n0, n1, cancel].
            while (i <= phones.size()) {
                if (i == phones.size()) {
                    // The cancel entry carries a null callback.
                    Subscription subscription = new Subscription(adapter.activity.getString(R.string.cancel), null);
                    subscriptions.add(subscription);
                } else {
                    String number = ((Endpoint) phones.get(i)).getUrl();
                    // Each entry gets its own DialCallback, built with that entry's number.
                    DialCallback callback = new DialCallback(adapter, number);
                    Subscription subscription = new Subscription(number, callback);
                    subscriptions.add(subscription);
                }
                i++;
            }
            new DefaultSubscription(adapter.activity.getString(R.string.contact_detail_choice_text), (byte) 0);
            // The entries are shown in list order, with the numbers in provider order and cancel
            // last.
            AppStateUtils.showSubscriptions(adapter.activity.context, subscriptions);
        }
    }

    @Override
    public final int getCount() {
        return this.contacts.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.contacts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder;
        // On first use the row is inflated and its two TextViews are cached in a holder stored as
        // the tag. Recycled rows read the holder back instead of calling findViewById again.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.phone_contact, null);
            holder = new ContactViewHolder(this);
            holder.titleView = ((TextView) convertView.findViewById(R.id.catalogTextView));
            holder.subtitleView = ((TextView) convertView.findViewById(R.id.contactNameTextView));
            convertView.setTag(holder);
        }
        else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        ContentValues contact = (ContentValues) this.contacts.get(position);
        holder.subtitleView.setText(contact.getAsString("name"));

        String title = ContactActivity.letterOf(((ContentValues) this.contacts.get(position)).getAsString("sort_key"));

        String previousTitle = " ";
        if (position - 1 >= 0) {
            previousTitle = ContactActivity.letterOf(((ContentValues) this.contacts.get(position - 1)).getAsString("sort_key"));
        }

        // This uses the same rule as the constructor, so visible headers match the positions
        // stored in sections.
        if (!previousTitle.equals(title)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
        } else {
            // The header takes no space, so rows within a group sit together.
            holder.titleView.setVisibility(View.GONE);
        }

        // The activity field ends up holding the selectTextView of whichever row was bound most
        // recently.
        this.activity.titleView = (TextView) convertView.findViewById(R.id.selectTextView);
        // A new listener is bound each time, so a recycled row calls the contact it now shows.
        this.activity.titleView.setOnClickListener(new DeleteClickListener(this, contact));

        return convertView;
    }
}
