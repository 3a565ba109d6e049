package com.calrovio.call.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.calrovio.call.model.Subscription;
import com.calrovio.call.model.dialflow.Submitter;

import java.util.List;

/**
 * The one loading dialog of the app, and the choice of a number to dial.
 */
public final class AppStateUtils {
	private static ProgressDialog loading;
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void showLoading(Context context, String message) {
		hideNow();
		loading = ProgressDialog.show(context, null, message, true, true);
	}

	/** Closes the loading dialog; may be called from any thread. */
	public static void hideLoading() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			hideNow();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					hideNow();
				}
			});
		}
	}

	private static void hideNow() {
		if (loading != null) {
			try {
				loading.dismiss();
			} catch (Exception e) {
				// its window has gone with the screen
			}
			loading = null;
		}
	}

	/** The screen that showed the dialog goes away, so the dialog goes too. */
	public static void onActivityPaused() {
		hideLoading();
	}

	/** A list of the names; picking one runs its listener, when it has one. */
	public static void showSubscriptions(Context context, final List<Subscription> subscriptions) {
		String[] names = new String[subscriptions.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = subscriptions.get(i).getName();
		}
		new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Submitter listener = subscriptions.get(which).getListener();
				if (listener != null) {
					listener.submit();
				}
			}
		}).show();
	}
}
