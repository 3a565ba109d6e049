/*
 * Click handler that, on any click of the view it is attached to, asks the given activity to
 * dismiss its failure view.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.BaseActivity;

public class ActivityClickListener implements View.OnClickListener{
	final BaseActivity activity;
    public ActivityClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.dismissFailView();
	}

}
