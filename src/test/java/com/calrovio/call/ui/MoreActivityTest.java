package com.calrovio.call.ui;

import static com.calrovio.call.app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.calrovio.call.R;
import com.calrovio.call.services.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import stubs.call.CallServer;
import stubs.call.CreditServer;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	private static String opened(ShadowActivity shadow, int entry, MoreActivity activity) {
		activity.findViewById(entry).performClick();
		return shadow.getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void entriesOpenTheirScreensAndTheServerAnswers() throws Exception {
		CallServer.start();
		CallServer.Account account = Accounts.signIn(7);
		MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(((TextView) activity.findViewById(R.id.more_account)).getText().toString().contains(account.name));
		assertEquals(CheckOfDayActivity.class.getName(), opened(shadow, R.id.more_qiandao, activity));
		assertEquals(AdWallListActivity.class.getName(), opened(shadow, R.id.more_install_soft, activity));
		assertEquals(FeedbackActivity.class.getName(), opened(shadow, R.id.more_feedback, activity));
		assertEquals(WebActivity.class.getName(), opened(shadow, R.id.more_help, activity));

		activity.findViewById(R.id.more_update_online).performClick();
		waitFor(() -> shadow.peekNextStartedService() != null);
		Intent update = shadow.getNextStartedService();
		assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
		assertEquals(CreditServer.UPDATE_APK, update.getStringExtra("apkName"));
		assertEquals(CreditServer.updateSize(), update.getIntExtra("filesize", 0));

		activity.findViewById(R.id.more_query_money).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("7"));

		activity.findViewById(R.id.more_change_account).performClick();
		assertEquals(InitActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getString("account_username", ""));
		assertTrue(activity.isFinishing());
	}
}
