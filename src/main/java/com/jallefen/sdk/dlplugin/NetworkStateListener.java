/*
 * Bridges connectivity changes to the manager: a connection resumes stopped tasks through stopAll,
 * and a disconnection pauses everything through pauseAll, each announced by a toast when showToast
 * is set.
 */
package com.jallefen.sdk.dlplugin;

import android.widget.Toast;

import com.jallefen.sdk.dlplugin.util.netstate.NetworkListener;

final class NetworkStateListener extends NetworkListener {
	final DownloadManager owner;

	NetworkStateListener(DownloadManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onConnected() {
		if (PluginConfig.showToast)
			Toast.makeText(owner.context, "网络已连接", Toast.LENGTH_LONG)
					.show();
		owner.stopAll();
	}

	@Override
	public final void onDisconnected() {
		if (PluginConfig.showToast)
			Toast.makeText(owner.context, "网络已断开", Toast.LENGTH_LONG)
					.show();
		owner.pauseAll();
	}
}
