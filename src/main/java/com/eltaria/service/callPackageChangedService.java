package com.eltaria.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.eltaria.broadcastreceiver.PackageChangedBroadcastReceiver;
import com.eltaria.other.RequestExecutor;
import com.eltaria.other.ServiceCallbackListener;
import com.eltaria.other.ServiceRequest;

/**
 * Runs from initialize to destroy: it listens for apps being installed or removed, and on start
 * reports the installed apps to the server (act 2009).
 */
public class callPackageChangedService extends Service {
	private PackageChangedBroadcastReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new PackageChangedBroadcastReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addDataScheme("package");
		registerReceiver(receiver, filter);
		RequestExecutor.execute(new ServiceRequest(new ServiceCallbackListener(this)));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
