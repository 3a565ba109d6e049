package com.jallefen.sdk.dlplugin.util.netstate;

/** Told by NetworkStateReceiver when the network comes and goes. */
public abstract class NetworkListener {
	public abstract void onConnected();

	public abstract void onDisconnected();
}
