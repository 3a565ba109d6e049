package com.eltaria.other;

/**
 * Told when the device gains or loses its network connection.
 */
public interface NetworkListener {
	void onConnected();

	void onDisconnected();
}
