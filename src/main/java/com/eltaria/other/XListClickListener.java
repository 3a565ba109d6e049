/*
 * Click handler that ignores which view was clicked and hands the click to XListView.handleClick
 * for its list.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.ui.widget.xlist.XListView;

public class XListClickListener implements View.OnClickListener {
	final XListView listView;

	public XListClickListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		XListView.handleClick(listView);
	}

}
