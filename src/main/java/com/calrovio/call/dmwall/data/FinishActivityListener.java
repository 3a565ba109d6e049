/*
 * Dialog click handler that closes the screen it was created with, whichever button is pressed;
 * the Context passed in must be an Activity, since onClick casts it.
 */
package com.calrovio.call.dmwall.data;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener
{
    final Context activity;
    
    FinishActivityListener(final Context context) {
        this.activity = context;
    }
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        ((Activity)this.activity).finish();
    }
}
