package com.jallatix.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calrovio.call.R;
import com.calrovio.call.ui.CheckOfDayActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.call.CallServer;
import stubs.jallatix.JallaTixServer;

@RunWith(RobolectricTestRunner.class)
public class JallaTixAdPosterTest {

	@Before
	public void startServer() throws Exception {
		JallaTixServer.start();
		CallServer.start();
	}

	/** The next intent started, as the supplier reads it, while the main looper runs; null after tries tenths of a second. */
	static Intent awaitStarted(Supplier<Intent> next, int tries) throws InterruptedException {
		for (int i = 0; i < tries; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = next.get();
			if (started != null) {
				return started;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Two taps on the check-in button open the two ads the server hands out, web and video; a tap while one is open does nothing. */
	@Test
	public void showOpensTheServedAd() throws Exception {
		Activity screen = Robolectric.buildActivity(CheckOfDayActivity.class).setup().get();
		View button = screen.findViewById(R.id.check_of_day_btn);
		Set<String> types = new HashSet<>();
		for (int i = 0; i < 2; i++) {
			button.performClick();
			button.performClick();
			Intent page = awaitStarted(shadowOf(screen)::getNextStartedActivity, 100);
			assertNotNull(page);
			JSONObject ad = new JSONObject(JallaTixServer.served);
			assertEquals(JallaTixAdActivity.class.getName(), page.getComponent().getClassName());
			assertEquals(ad.getString("adid"), page.getStringExtra("adid"));
			if (page.getStringExtra("type").equals("vad")) {
				assertArrayEquals(Files.readAllBytes(JallaTixServer.DATA.resolve("video.mp4")),
						Files.readAllBytes(Paths.get(page.getStringExtra("lpg"))));
			} else {
				assertEquals(ad.getString("url"), page.getStringExtra("url"));
			}
			types.add(page.getStringExtra("type"));
			Robolectric.buildActivity(JallaTixAdActivity.class, page).setup().pause().stop().destroy();
		}
		assertEquals(Set.of("web", "vad"), types);
		assertNull(awaitStarted(shadowOf(screen)::getNextStartedActivity, 10));
	}
}
