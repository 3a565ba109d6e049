/*
 * Supplies the ad wall list with one text row per ProjectItem, showing the item's name. Rows are
 * inflated from wall_subview once and then reused, with their label found through a view holder
 * stored as the view's tag. Row backgrounds cycle blue, gray and orange by position.
 */
package com.calrovio.call.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovio.call.R;
import com.calrovio.call.ad.ProjectItem;

import java.util.ArrayList;

final class AdWallAdapter extends BaseAdapter {

	final AdWallListActivity activity;

	private Context context;

	/**
	 * Raw list read by position; getView casts each element to ProjectItem, so it must hold
	 * ProjectItem objects.
	 */
	private ArrayList items;

	public AdWallAdapter(final AdWallListActivity activity,
			final Context context, final ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(final int position) {
		return this.items.get(position);
	}

	public long getItemId(final int position) {
		// Positions double as ids, so an id names a row only while the list stays unchanged.
		return position;
	}

	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		AdWallViewHolder holder;

		// A null convertView means no recycled row is available, so the holder is built once per
		// inflated row and read back from the tag afterwards.
		if (convertView == null) {
			holder = new AdWallViewHolder(this);
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.wall_subview, null);

			holder.label = (TextView) convertView.findViewById(R.id.wl_wall_sv);

			convertView.setTag(holder);
		} else {
			holder = (AdWallViewHolder) convertView.getTag();
		}

		// (position + 1) % 3 gives 1, 2 and 0 for positions 0, 1 and 2; position 4 gives 5 % 3 =
		// 2, which is gray. The background is set on every call because a recycled row keeps its
		// old one.
		if ((position + 1) % 3 == 1) {
			holder.label.setBackgroundResource(R.drawable.wall_prod_blue_back);
		} else if ((position + 1) % 3 == 2) {
			holder.label.setBackgroundResource(R.drawable.wall_prod_gray_back);
		} else {
			holder.label.setBackgroundResource(R.drawable.wall_prod_orange__back);
		}

		holder.label.setText(((ProjectItem) this.items.get(position)).name);

		return convertView;
	}
}
