/*
 * Click handler that forwards every click to the listener ProgressButton.getClickListener returns
 * for the given button, passing the button rather than the clicked view.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.ui.widget.progressbutton.ProgressButton;

public class ProgressButtonClickListener implements View.OnClickListener {

	final ProgressButton button;

	public ProgressButtonClickListener(ProgressButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		ProgressButton.getClickListener(button).onClick(button);
	}

}
