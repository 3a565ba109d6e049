/*
 * Moves an ad from the service's pending list to its installed list and saves the lists. This
 * happens when the system reports the ad's package added and matchesAd accepts the ad.
 */
package com.calrovio.call.dianleoffer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 为 DianleOfferHelpService 的引用共享数据
final class PackageAddedReceiver extends BroadcastReceiver {

	final DianleOfferHelpService service;
	
	PackageAddedReceiver(DianleOfferHelpService service) {
		this.service = service;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			if (!service.pendingAds.isEmpty()) {
				// The data string has the form package:<name>, so the part after the colon is the
				// package name.
				String packageName = intent.getDataString().split(":")[1];
				for (AdInfo ad : service.pendingAds) {
					if (ad.getPackName().equals(packageName)) {
						if (service.matchesAd(ad)) {
							service.installedAds.add(ad);
							service.pendingAds.remove(ad);
							service.saveAds();
							break;
						}
					}
				}
			}
		}
	}

}
