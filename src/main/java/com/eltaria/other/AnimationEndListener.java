/*
 * Reacts to a menu animation on a callOfferAppActivity: when the animation starts it marks the
 * activity's menu as animating, and when it ends it asks the activity to show its menu.
 */
package com.eltaria.other;

import android.view.animation.Animation;

import com.eltaria.activity.callOfferAppActivity;

public class AnimationEndListener implements Animation.AnimationListener
{
    
    final callOfferAppActivity activity;
    
    public AnimationEndListener(callOfferAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation arg0)
    {
        callOfferAppActivity.setMenuAnimating(activity, true);
    }

    @Override
    public void onAnimationRepeat(Animation arg0)
    {
        
    }

    @Override
    public void onAnimationEnd(Animation arg0)
    {
        callOfferAppActivity.showMenuOf(activity);
    }

}
