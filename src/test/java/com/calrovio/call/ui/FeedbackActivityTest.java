package com.calrovio.call.ui;

import static com.calrovio.call.app.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrovio.call.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.call.CallServer;
import stubs.call.CreditServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@Test
	public void submittedFeedbackIsKeptByTheServer() throws Exception {
		CallServer.start();
		Accounts.signIn(5);
		FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		activity.findViewById(R.id.user_feedback_submit).performClick();
		assertEquals(activity.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());

		activity.feedbackInput.setText("回拨很快，谢谢");
		activity.findViewById(R.id.user_feedback_submit).performClick();
		waitFor(() -> activity.feedbackInput.length() == 0);
		assertTrue(CreditServer.MESSAGES.contains("回拨很快，谢谢"));
		assertEquals(activity.getString(R.string.feedback_phone_msg), ShadowToast.getTextOfLatestToast());
	}
}
