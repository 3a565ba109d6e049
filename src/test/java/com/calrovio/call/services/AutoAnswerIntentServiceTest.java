package com.calrovio.call.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AutoAnswerIntentServiceTest.AnsweringTelecom.class)
public class AutoAnswerIntentServiceTest {

	/** Counts the calls answered. */
	@Implements(TelecomManager.class)
	public static class AnsweringTelecom extends ShadowTelecomManager {
		static int answered;

		@Implementation
		@Override
		protected void acceptRingingCall() {
			answered++;
		}
	}

	@Test
	public void callbackIsAnsweredOnceAndListeningStops() throws Exception {
		AnsweringTelecom.answered = 0;
		AutoAnswerIntentService service = Robolectric.buildService(AutoAnswerIntentService.class).create().get();
		service.onHandleIntent(null);
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "02000000000");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, AnsweringTelecom.answered);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "02000000000");
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "02000000000");
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "02000000001");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, AnsweringTelecom.answered);
	}
}
