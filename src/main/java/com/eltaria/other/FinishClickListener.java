/*
 * Click listener that closes the activity it was constructed with by calling its finish method,
 * keeping no other state.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callOfferAppActivity;

public class FinishClickListener implements View.OnClickListener{

	final callOfferAppActivity activity;
	
	public FinishClickListener(final callOfferAppActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
    }

}
