package com.telvitia.android.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telvitia.android.push.DJPushManager;
import com.telvitia.android.push.TelvitiaPushTest;

@RunWith(RobolectricTestRunner.class)
public class TelvitiaConfigTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The online-config request format and key check are hidden strings left empty, so every key is refused, on the main thread. */
	@Test
	public void configLoaderReportsFailure() throws Exception {
		AtomicReference<String> failed = new AtomicReference<>();
		new ConfigLoader(app, new ConfigCallBack() {
			@Override
			public void onGetConfigSuccessful(String key, String value) {
				failed.set("success " + value);
			}

			@Override
			public void onGetConfigFailed(String key) {
				assertTrue(Looper.getMainLooper().isCurrentThread());
				failed.set(key);
			}
		}, " daily_bonus ").start();
		assertEquals("daily_bonus", TelvitiaPushTest.await(failed::get));
	}

	/** Without an app key and secret in the manifest the push SDK does not start. */
	@Test
	public void pushNeedsAnAppKey() {
		DJPushManager.startTelvitiaPush(app);
		assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
	}
}
