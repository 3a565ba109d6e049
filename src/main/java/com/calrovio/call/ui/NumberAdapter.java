/*
 * List adapter for ContactDetailActivity that shows one phone number per ContentValues entry,
 * using a view holder. A new row is inflated and its TextView is cached in a NumberViewHolder
 * stored as the row's tag; recycled rows get the holder back from that tag instead of looking the
 * view up again.
 */
package com.calrovio.call.ui;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovio.call.R;

import java.util.List;

final class NumberAdapter extends BaseAdapter {

    final ContactDetailActivity activity;

    private LayoutInflater inflater;

    /**
     * Every element must be a ContentValues with a "number" entry, because getView casts each
     * item. A null list makes getCount throw.
     */
    private List items;

    public NumberAdapter(ContactDetailActivity contactDetailActivity, Context context, List list) {
        this.activity = contactDetailActivity;
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids change whenever the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NumberViewHolder holder;
        if (convertView == null) {
            // 为convertView绑定ViewHolder
            convertView = inflater.inflate(R.layout.contact_detail_number, null);
            holder = new NumberViewHolder(this);
            holder.numberView = ((TextView) convertView
                    .findViewById(R.id.detail_number));
            convertView.setTag(holder);
        } else {
            // 从convertView中取出绑定的ViewHolder
            holder = (NumberViewHolder) convertView.getTag();
        }
        ContentValues cv = (ContentValues) items.get(position); // 取出每一项
        holder.numberView.setText(cv.getAsString("number")); // 设置联系人的电话号码
        return convertView;
    }
}
