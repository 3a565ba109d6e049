package com.eltaria.ui.widget.xlist;

/**
 * Told when the user pulls the list down to refresh, or asks for the next page at its end.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();
}
