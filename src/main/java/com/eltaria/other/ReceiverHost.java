package com.eltaria.other;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connectivity broadcasts for the analytics and keeps the last known state.
 */
public class ReceiverHost {
	private static ReceiverHost instance;
	private static volatile boolean connected;
	private static volatile boolean wifi;
	private final NetworkListener listener;

	private ReceiverHost(NetworkListener listener) {
		this.listener = listener;
	}

	public static synchronized void register(Context context, NetworkListener listener) {
		if (instance == null) {
			instance = new ReceiverHost(listener);
			instance.onNetworkChanged(context);
			context.registerReceiver(new ConnectivityReceiver(instance), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public static boolean isWifi() {
		return wifi;
	}

	public static boolean isConnected() {
		return connected;
	}

	public void onNetworkChanged(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		boolean was = connected;
		connected = info != null && info.isConnected();
		wifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
		if (listener != null && was != connected) {
			if (connected) {
				listener.onConnected();
			} else {
				listener.onDisconnected();
			}
		}
	}
}
