/*
 * Broadcast receiver that turns storage-media broadcasts into the static sdcardState code and
 * sdcardMessage text on CallApplication. A mount sets state 100 and clears the message. Every
 * other action sets the busy notice from the application's string resources, and removal, unmount
 * and bad removal set codes 1, 2 and 3.
 */
package com.calrovio.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MediaStateReceiver extends BroadcastReceiver {
	/**
	 * Used only to look up the busy-notice string resource.
	 */
	final CallApplication application;

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_MEDIA_MOUNTED)) {
	
			CallApplication.sdcardState = 100;
			CallApplication.sdcardMessage = "";
		} else {
			// Set before the action checks, so an action other than the three listed still gets
			// the busy message but leaves sdcardState as it was.
			CallApplication.sdcardMessage = application.getString(R.string.notifiation_sdcard_is_busy);
			if (intent.getAction().equals(Intent.ACTION_MEDIA_REMOVED)) {
				CallApplication.sdcardState = 1;
			} else if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)) {

				CallApplication.sdcardState = 2;
			} else if (intent.getAction().equals(Intent.ACTION_MEDIA_BAD_REMOVAL)) {

				CallApplication.sdcardState = 3;
			}
		}
	
	}

	private MediaStateReceiver(CallApplication callApplication) {
		this.application = callApplication;
	}

	MediaStateReceiver(CallApplication callApplication, byte unused) {
		this(callApplication);
	}

}
