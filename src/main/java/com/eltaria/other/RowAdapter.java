/*
 * Builds each list row once and reuses it through a RowHolder stored as the view's tag. getView
 * fills the icon, the text and a badge chosen by status. The last row gets a different background
 * image, and every row shows the same icon URL from dataSet.
 */
package com.eltaria.other;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows for the dialog list: an icon, formatted text and a status badge. dataSet.items must hold
 * MoreRewardItem entries, or getEntry's cast throws.
 */
class RowAdapter extends BaseAdapter {

	final AdDialog adDialog;

	/**
	 * getCount and getEntry read dataSet.items on each call, so the size reported to the ListView
	 * follows the current list.
	 */
	MoreRewardBean dataSet;

	public RowAdapter(AdDialog adDialog, MoreRewardBean dataSet) {
		super();
		this.adDialog = adDialog;
		this.dataSet = dataSet;
	}

	/**
	 * Title and description are grey. Money and unit are amber, joined with no
	 * separator. Field values go into the HTML as they are, so any markup in them is parsed.
	 */
	private Spanned formatText(MoreRewardItem info) {
		StringBuffer sb = new StringBuffer();
		sb.append("<font color=\"#7e7e7e\">").append(info.title)
				.append("</font>").append("<font color=\"#ffc21e\">")
				.append(info.money).append(info.unit)
				.append("</font>").append("<font color=\"#7e7e7e\">")
				.append(info.desc).append("</font>");

		return Html.fromHtml(sb.toString());
	}

	private LinearLayout createRowLayout() {
		LinearLayout linearLayout = new LinearLayout(adDialog.getContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// AbsListView parameters are used because the row's parent is the ListView.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				AbsListView.LayoutParams.FILL_PARENT);
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) adDialog.getContext().getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		Logger.debug("density", "dm.density =" + dm.density);
		String strbgName = "dianjin_listviewbackground.png";
		// low-density screens use the "_l" variant of the background
		if (dm.density < 1.5) {
			// Example: density 1.0 gives "dianjin_listviewbackground_l.png", while 1.5 and above
			// keep the plain name.
			strbgName = strbgName.replace(".png", "_l.png");

		}
		int paddingHorizontal = DensityUtils.dipToPx(adDialog.getContext(), 10);
		// The 10dp goes on top and bottom only; left and right padding stay 0.
		linearLayout.setPadding(0, paddingHorizontal, 0, paddingHorizontal);
		linearLayout.setBackgroundDrawable(ResourceLoader.loadDrawable(adDialog.getContext(), strbgName));
		linearLayout.setLayoutParams(params);

		return linearLayout;
	}

	private ImageView createIconView() {
		ImageView imageView = new ImageView(adDialog.getContext());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				DensityUtils.dipToPx(adDialog.getContext(), 30),
				DensityUtils.dipToPx(adDialog.getContext(), 34));
		param.gravity = Gravity.CENTER_VERTICAL;
		param.leftMargin = DensityUtils.dipToPx(adDialog.getContext(), 10);
		imageView.setLayoutParams(param);
		return imageView;
	}

	private TextView createTextView() {
		TextView textView = new TextView(adDialog.getContext());
		textView.setTextSize(20);
		textView.setTextColor(Color.parseColor("#969696"));
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_VERTICAL;
		param.leftMargin = DensityUtils.dipToPx(adDialog.getContext(), 15);
		// Weight 1 lets the text take the width between the icon and the badge.
		param.weight = 1;
		textView.setLayoutParams(param);
		return textView;
	}

	private ImageView createBadgeView() {
		ImageView imageView = new ImageView(adDialog.getContext());
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				DensityUtils.dipToPx(adDialog.getContext(), 24),
				DensityUtils.dipToPx(adDialog.getContext(), 24));
		param.gravity = Gravity.CENTER_VERTICAL;
		param.rightMargin = DensityUtils.dipToPx(adDialog.getContext(), 10);
		imageView.setLayoutParams(param);
		return imageView;
	}

	public MoreRewardItem getEntry(int i) {
		return (MoreRewardItem) dataSet.items.get(i);
	}

	@Override
	public boolean areAllItemsEnabled() {
		// With false here, ListView asks isEnabled for each position, which keeps BaseAdapter's
		// default.
		return false;
	}

	@Override
	public int getCount() {
		return dataSet.items.size();
	}

	@Override
	public Object getItem(int i) {
		return getEntry(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so it does not follow an item when the list changes.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		TextView textView;
		ImageView badgeView;
		// A new row is built only when there is no recycled view. Otherwise the child views come
		// from the holder tag.
		if (convertView == null) {
			RowHolder holder = new RowHolder();
			imageView = createIconView();
			textView = createTextView();
			badgeView = createBadgeView();
			LinearLayout retVal = createRowLayout();

			retVal.addView(imageView);
			retVal.addView(textView);
			retVal.addView(badgeView);

			convertView = retVal;
			holder.iconView = imageView;
			holder.textView = textView;
			holder.badgeView = badgeView;

			convertView.setTag(holder);
		} else {
			RowHolder holder = (RowHolder) convertView.getTag();
			imageView = holder.iconView;
			textView = holder.textView;
			badgeView = holder.badgeView;
		}

		// Background is set on every bind. For 3 rows, positions 0 and 1 get the normal image and
		// position 2 gets the last-row image.
		if (position != getCount() - 1) {
			convertView.setBackgroundDrawable(ResourceLoader
					.loadDrawable(adDialog.getContext(), "dianjin_listviewbackground.png"));
		} else {
			convertView.setBackgroundDrawable(ResourceLoader
					.loadDrawable(adDialog.getContext(), "dianjin_listview_lastrow.png"));
		}
		ImageLoader.getInstance(adDialog.getContext(), "dianjin_default_img.png").display(dataSet.iconUrl,
				imageView);
		MoreRewardItem info = getEntry(position);
		textView.setText(formatText(info));
		// Status 1 selects the active badge URL; any other value selects the inactive one.
		if (getEntry(position).status == 1) {
			ImageLoader.getInstance(adDialog.getContext(), "dianjin_default_img.png").display(
					dataSet.activeBadgeUrl, badgeView);
		} else {
			ImageLoader.getInstance(adDialog.getContext(), "dianjin_default_img.png").display(
					dataSet.inactiveBadgeUrl, badgeView);
		}
		return convertView;
	}
}
