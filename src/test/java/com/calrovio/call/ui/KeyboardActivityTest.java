package com.calrovio.call.ui;

import static com.calrovio.call.app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;


import com.calrovio.call.R;
import com.calrovio.call.app.FakeProviders;
import com.calrovio.call.services.AutoAnswerIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.call.CallServer;

@RunWith(RobolectricTestRunner.class)
public class KeyboardActivityTest {
	private FakeProviders providers;
	private CallServer.Account account;

	@Before
	public void setUp() throws Exception {
		CallServer.start();
		providers = FakeProviders.install();
		account = Accounts.signIn(5);
	}

	private static void press(KeyboardActivity activity, String keys) {
		for (char c : keys.toCharArray()) {
			int id = c == '*' ? R.id.dstart : c == '#' ? R.id.dsharp : R.id.d0 + 0;
			if (Character.isDigit(c)) {
				id = new int[] { R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6, R.id.d7, R.id.d8,
						R.id.d9 }[c - '0'];
			}
			activity.findViewById(id).performClick();
		}
	}

	@Test
	public void dialledNumberIsCalledBackAndLogged() throws Exception {
		KeyboardActivity activity = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
		press(activity, "13912345678");
		activity.findViewById(R.id.delete).performClick();
		press(activity, "9");
		assertEquals("13912345679", activity.addressText.getText().toString());
		activity.findViewById(R.id.keyboard_callback).performClick();

		ListView history = (ListView) activity.findViewById(R.id.list_view);
		waitFor(() -> history.getCount() == 1 && ShadowToast.getLatestToast() != null);
		assertTrue(CallServer.CALLS.contains("13912345679"));
		assertEquals(3, account.credit);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("13912345679"));
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(AutoAnswerIntentService.class.getName(), service.getComponent().getClassName());

		// the history row holds the number, and the history can be cleared
		Cursor row = (Cursor) history.getAdapter().getItem(0);
		assertEquals("13912345679", row.getString(1));
		activity.findViewById(R.id.records_clear).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> history.getCount() == 0);
		assertEquals(0, history.getCount());
	}

	@Test
	public void callRefusedForLackOfCreditOffersTheAdWalls() throws Exception {
		account.credit = 0;
		KeyboardActivity activity = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
		press(activity, "02087654321");
		activity.findViewById(R.id.keyboard_callback).performClick();
		waitFor(() -> !(ShadowAlertDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AdWallListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!CallServer.CALLS.contains("02087654321"));
	}

	@Test
	public void shortNumberOrNoNetworkIsRefusedBeforeTheServer() {
		KeyboardActivity activity = Robolectric.buildActivity(KeyboardActivity.class).setup().get();
		press(activity, "12345");
		activity.findViewById(R.id.keyboard_callback).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.acct_bind_phone_too_short),
				ShadowToast.getTextOfLatestToast());
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		press(activity, "678");
		activity.findViewById(R.id.keyboard_callback).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.checkout_netword),
				ShadowToast.getTextOfLatestToast());
	}
}
