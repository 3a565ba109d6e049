/*
 * Applies check-in and reminder results to the check-in screen's views on the handler's thread,
 * chosen by message code. CheckOfDayTask posts codes 0 and 1, SignInTask posts 2 and
 * TimeSetListener posts 10. The text comes either from the message bundle or from fields that the
 * sender set on the activity before posting.
 */
package com.calrovio.call.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovio.call.R;

final class CheckOfDayHandler extends Handler {

	final CheckOfDayActivity activity;

	CheckOfDayHandler(final CheckOfDayActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 1:
			// Code 1: checkResult was set by the sender before posting. The text is then replaced
			// by a spannable from buildSpannable, and LinkMovementMethod makes its clickable spans
			// respond to taps.
			this.activity.timeView.setText(this.activity.checkResult);
			this.activity.timeView.setMovementMethod(LinkMovementMethod
					.getInstance());
			this.activity.timeView
					.setText(CheckOfDayActivity.buildSpannable(this.activity,
							this.activity.checkResult),
							TextView.BufferType.SPANNABLE);
			break;
		case 2:
			this.activity.timeView.setText(this.activity.checkResult);
			break;
		case 0:
			Bundle bundle = msg.getData();
			// Code 0: the text comes from the bundle's check_result key, which CheckOfDayTask
			// fills with an empty string when the response has no third field.
			if (bundle != null) {
				String checkResult = bundle.getString("check_result");
				this.activity.timeView.setText(checkResult);
				this.activity.timeView.setMovementMethod(LinkMovementMethod
						.getInstance());
				this.activity.timeView
						.setText(
								CheckOfDayActivity.buildSpannable(this.activity,
										checkResult), TextView.BufferType.SPANNABLE);
			} else {
				Toast.makeText(
						this.activity.context,
						"签到失败！", 0)
						.show();
			}
			break;
		case 10:
			// Code 10 formats wl_reminder_next with reminderTime, which TimeSetListener sets as
			// hour:mm before posting.
			this.activity.remindStatusView.setText(activity.getString(
					R.string.wl_reminder_next, new Object[] { this.activity.reminderTime }));

			break;
		case 11:
			// Code 11 shows defaultHour and defaultMinute joined with a colon as they are, without
			// the minute padding that TimeSetListener applies.
			this.activity.remindStatusView.setText(activity.getString(
					R.string.wl_reminder_next, new Object[] { this.activity.defaultHour
							+ ":" + this.activity.defaultMinute }));

			break;
		}
		super.handleMessage(msg);
	}
}
