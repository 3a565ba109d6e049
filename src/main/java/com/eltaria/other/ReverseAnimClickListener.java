/*
 * Click listener that starts the activity's hide-menu animation on its content layout. It does so
 * only when no menu animation is already running, so repeated taps cannot restart it midway.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callOfferAppActivity;

public class ReverseAnimClickListener implements View.OnClickListener{

	final callOfferAppActivity activity;
	
	public ReverseAnimClickListener(final callOfferAppActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        if(!callOfferAppActivity.isMenuAnimating(this.activity)){                
            callOfferAppActivity.getContentLayout(this.activity).startAnimation(callOfferAppActivity.getHideMenuAnimation(this.activity));
        }
    }

}
