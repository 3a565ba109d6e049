/*
 * One-shot layout listener: after the first global layout it passes the content view's
 * getContentHeight to XListView.setContentHeight, then unregisters itself so later layouts don't
 * repeat it.
 */
package com.eltaria.other;

import android.view.ViewTreeObserver;

import com.eltaria.ui.widget.xlist.XListView;

public class ListHeightUpdater implements ViewTreeObserver.OnGlobalLayoutListener {

	final XListView listView;

	public ListHeightUpdater(XListView XListView) {
		this.listView = XListView;
	}

	@Override
	public void onGlobalLayout() {
		XListView.setContentHeight(listView, XListView.getContentView(listView).getContentHeight());
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
