/*
 * Passes a network change to the ConnectivityReceiver's host with the saved context; any Throwable
 * from that call, errors included, is caught and dropped so it never escapes run.
 */
package com.eltaria.other;

import android.content.Context;

class NetworkChangeRunnable implements Runnable {
    final ConnectivityReceiver host;
    final Context context;

    NetworkChangeRunnable(ConnectivityReceiver host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            DebugLog.log("onReceive network changed. ");
            host.host.onNetworkChanged(context);
        } catch (Throwable th) {
        }
    }
}
