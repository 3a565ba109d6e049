/*
 * Broadcast receiver that does no work in onReceive itself; it hands each broadcast, with its
 * context, to TaskExecutor as a NetworkChangeRunnable.
 */
package com.eltaria.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver
{
    final ReceiverHost host;
    ConnectivityReceiver(ReceiverHost host)
    {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        TaskExecutor.execute(new NetworkChangeRunnable(this, context));
    }
}
