package com.jallatix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import stubs.jallatix.JallaTixServer;

@RunWith(RobolectricTestRunner.class)
public class JallaTixAdPageTest {

	@Before
	public void startServer() throws Exception {
		JallaTixServer.start();
	}

	private static boolean awaitTracked(String adId, String event) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Map<String, String> sent : JallaTixServer.TRACKED) {
				if ("2009".equals(sent.get("action")) && adId.equals(sent.get("AdID")) && event.equals(sent.get("ve"))) {
					return "30".equals(sent.get("wt"));
				}
			}
			Thread.sleep(100);
		}
		return false;
	}

	/** A video ad tracks its start; Back pauses it behind a dialog, whose buttons resume or end it. */
	@Test
	public void videoAdPlaysPausesResumesAndCloses() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JallaTixAdActivity.class)
				.putExtra("type", "vad").putExtra("orientation", "2")
				.putExtra("lpg", JallaTixServer.DATA.resolve("video.mp4").toAbsolutePath().toString())
				.putExtra("adid", "page-1").putExtra("adgroupid", "9").putExtra("token", "t").putExtra("pid", "p");
		JallaTixAdActivity page = Robolectric.buildActivity(JallaTixAdActivity.class, intent).setup().get();
		ViewGroup frame = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		JallaTixVideoView video = (JallaTixVideoView) frame.getChildAt(0);
		ShadowVideoView player = shadowOf(video);
		assertEquals(intent.getStringExtra("lpg"), player.getVideoPath());
		player.setDuration(30000);
		player.getOnPreparedListener().onPrepared(null);
		assertTrue(awaitTracked("page-1", "1"));

		// the menu's back item has no page to go back to in a video ad
		assertTrue(shadowOf(page).clickMenuItem(0));

		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
		assertTrue(page.isFinishing());
		assertTrue(awaitTracked("page-1", "2"));
		assertFalse(JallaTixActivityContent.videoError);
	}
}
