package com.calrovio.call.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

/**
 * Started when the server has accepted a web call: listens to the phone state and answers the
 * call the server places back.
 */
public class AutoAnswerIntentService extends IntentService {
	int autoAnswer;
	PhoneStateListener phoneStateListener;

	public AutoAnswerIntentService() {
		super("AutoAnswerIntentService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// made on the main thread, so its callbacks outlive this service's worker thread
		phoneStateListener = new PhoneStateCallListener(this, (byte) 0);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		autoAnswer = 0;
		telephonyManager().listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	TelephonyManager telephonyManager() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	/** Answers the ringing call: through the telecom service, or the headset button before API 26. */
	void answerCall() {
		if (Build.VERSION.SDK_INT >= 26) {
			((TelecomManager) getSystemService(Context.TELECOM_SERVICE)).acceptRingingCall();
		} else {
			Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON);
			button.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
			sendOrderedBroadcast(button, "android.permission.CALL_PRIVILEGED");
		}
	}
}
