/*
 * On click, starts callOfferAppActivity from the owner's context and passes the owner's style
 * ordinal under "style".
 */
package com.eltaria.other;

import android.content.Intent;
import android.view.View;

import com.eltaria.activity.callOfferAppActivity;

class OfferClickListener implements View.OnClickListener {
    final CacheKey owner;

    OfferClickListener(CacheKey offerdata) {
        owner = offerdata;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, callOfferAppActivity.class);
        intent.putExtra("style", owner.style.ordinal());
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
    }
}
