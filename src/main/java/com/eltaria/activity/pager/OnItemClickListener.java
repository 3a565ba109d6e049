package com.eltaria.activity.pager;

public interface OnItemClickListener {
	/** The called method when item in indicator was clicked
	 * @param position
	 * @param title
	 */
	public void onItemClick(int position, String title);
}
