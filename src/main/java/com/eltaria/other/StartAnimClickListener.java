/*
 * Click listener that starts the show-menu animation on the activity's content layout. Taps are
 * ignored while a menu animation is in progress, so a running one is not restarted.
 */
package com.eltaria.other;

import android.view.View;

import com.eltaria.activity.callOfferAppActivity;

public class StartAnimClickListener implements View.OnClickListener{

	final callOfferAppActivity activity;
	
	public StartAnimClickListener(final callOfferAppActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        if(!callOfferAppActivity.isMenuAnimating(this.activity)){                
            callOfferAppActivity.getContentLayout(this.activity).startAnimation(callOfferAppActivity.getShowMenuAnimation(this.activity));
        }
    }

}
