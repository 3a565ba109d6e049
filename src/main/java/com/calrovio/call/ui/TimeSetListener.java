/*
 * Handles a picked reminder time. It formats the time as hour:mm, replaces any active reminder
 * with one at that time today and switches the toggle on. It then saves the flags and time, and
 * posts code 10 so CheckOfDayHandler shows the new time.
 */
package com.calrovio.call.ui;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import com.calrovio.call.R;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final CheckOfDayActivity activity;

	TimeSetListener(final CheckOfDayActivity activity) {
		this.activity = activity;
	}

	public void onTimeSet(final TimePicker view, int hourOfDay, int minute) {

		// Only minutes are zero-padded: 9:05 stays 9:05 and 14:7 becomes 14:07, while hours print
		// as given.
		String timeStr = (minute < 10) ? "0" + minute : String.valueOf(minute);
		this.activity.reminderTime = hourOfDay + ":" + timeStr;
		Calendar calendar = Calendar.getInstance();
		// The date stays today, so a time already past is scheduled as given.
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		// Milliseconds stay as Calendar.getInstance gave them.
		calendar.set(Calendar.SECOND, this.activity.defaultSecond);
		// An existing default or custom reminder is cancelled before the new one is scheduled.
		if ((this.activity.prefs.getBoolean(this.activity.remindDefaultKey, false))
				|| (this.activity.prefs
						.getBoolean(this.activity.remindFlagKey, false))) {
			this.activity.cancelReminder();
		}

		this.activity.scheduleReminder(calendar.getTimeInMillis());
		this.activity.remindToggle
				.setBackgroundResource(R.drawable.btn_toggle_on);
		// Turning the custom flag on and the default flag off records that the reminder follows
		// the picked time. commit writes synchronously, so the values are stored before the
		// handler message is sent.
		this.activity.editor.putBoolean(this.activity.remindFlagKey, true);
		this.activity.editor.putBoolean(this.activity.remindDefaultKey, false);
		this.activity.editor.putString(this.activity.remindTimeKey,
				hourOfDay + ":" + timeStr);
		this.activity.editor.commit();
		this.activity.handler.sendEmptyMessage(10);
	}
}
