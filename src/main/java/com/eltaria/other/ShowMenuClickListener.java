/*
 * Passes a click on any view to the menu layout by calling its performClick, which runs that
 * layout's own click handling.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.ui.widget.ShowMenuLayout;

public class ShowMenuClickListener implements View.OnClickListener {
	
	final ShowMenuLayout menuLayout;

	public ShowMenuClickListener(ShowMenuLayout menuLayout) {
		this.menuLayout = menuLayout;
	}
	
	@Override
	public void onClick(View v) {
		menuLayout.performClick();
	}
	
}
