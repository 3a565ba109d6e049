package com.eltaria.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltaria.other.MoreRewardItem;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.MoreRewardBean;

/**
 * The detail screen's block of extra reward tasks: the summary, then one line per task.
 */
public class DetailMoreRewardView extends LinearLayout {
	public DetailMoreRewardView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		int pad = DensityUtils.dip2px(context, 8);
		setPadding(pad, pad, pad, pad);
	}

	public void setMoreRewardBean(MoreRewardBean bean) {
		removeAllViews();
		addLine(bean.summary, Color.parseColor("#ff8a00"));
		for (Object o : bean.items) {
			MoreRewardItem item = (MoreRewardItem) o;
			addLine(item.title + " " + item.money + item.unit + " " + item.desc, Color.parseColor("#666666"));
		}
	}

	private void addLine(String text, int color) {
		TextView line = new TextView(getContext());
		line.setTextColor(color);
		line.setText(text);
		addView(line);
	}
}
