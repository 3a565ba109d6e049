package com.jallefen.sdk.dlplugin.util.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Watches connectivity and tells the listeners when the network is lost and when it is back. */
public final class NetworkStateReceiver extends BroadcastReceiver {
	private static final List<NetworkListener> listeners = new CopyOnWriteArrayList<NetworkListener>();
	private static NetworkStateReceiver receiver;

	private boolean connected;

	public static synchronized void register(Context context) {
		if (receiver == null) {
			receiver = new NetworkStateReceiver();
			receiver.connected = isConnected(context);
			context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public static synchronized void unregister(Context context) {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
	}

	public static void addListener(NetworkListener listener) {
		listeners.add(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean now = isConnected(context);
		boolean changed = connected != now;
		connected = now;
		if (changed) {
			for (NetworkListener listener : listeners) {
				if (now) {
					listener.onConnected();
				} else {
					listener.onDisconnected();
				}
			}
		}
	}

	private static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
