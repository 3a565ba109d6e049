package com.calrovio.call.dmwall.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Checks once that the app may use the network, which every request of the wall needs. */
class ConfigLoader {
	static boolean loaded;
	private final Context context;

	ConfigLoader(Context context) {
		this.context = context;
	}

	void load() throws WallException {
		if (context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
			throw new WallException();
		}
		loaded = true;
	}
}
