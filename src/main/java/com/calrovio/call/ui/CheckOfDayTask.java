/*
 * Runs the daily check-in request through ProgressAsyncTask behind a spinner dialog, then reads
 * the response string in dismissDialog. A response of the form code|fields is split, and its
 * fields are sent to the activity's handler as message 0 or 1. Bare codes show a toast or nothing.
 * A null or empty response shows a connection failure toast.
 */
package com.calrovio.call.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.model.AppConfig;
import com.calrovio.call.utils.VersionUtils;

final class CheckOfDayTask extends
		com.calrovio.call.services.ProgressAsyncTask {

	final CheckOfDayActivity activity;

	CheckOfDayTask(final CheckOfDayActivity activity,
			final Context context) {
		super(context);

		this.activity = activity;
	}

	@Override
	protected String runInBackground() {
		String rtn = null;

		// Sends password, username and the app's version code. The server's answer is returned as
		// the response.
		rtn = AppConfig.checkIn(this.activity.password, this.activity.username,
				VersionUtils.versionCode(this.activity.context, getClass()));

		return rtn;
	}

	protected void onPreExecute() {
		this.progressDialog.setTitle(
				R.string.wl_signin_progress_title);
		this.progressDialog.setMessage(this.activity
				.getString(R.string.wl_signin_progress_message));
		// Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
		this.progressDialog.setProgressStyle(0);
		this.progressDialog.show();
	}

	@Override
	protected void dismissDialog(final String response) {
		String log = "rtn:" + response;

		// The dialog is closed before any result is handled, including an empty one.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		if (!(TextUtils.isEmpty(response))) {
			if (response.contains("|")) {
				// The pipe is escaped because split takes a regex. For example, "1|20|ok" gives
				// ["1","20","ok"]. With fewer fields, the missing money or check_result value
				// becomes an empty string, and a first field other than 1 or 5 does nothing.
				String[] rep = response.split("\\|");
				if (rep[0].equals("1")) {
					Bundle bundle = new Bundle();
					Message msg = new Message();
					msg.what = 0;
					bundle.putString("money", rep.length > 1 ? rep[1] : "");
					bundle.putString("check_result", rep.length > 2 ? rep[2] : "");
					msg.setData(bundle);
					// Message 0 carries money and check_result in a bundle, but the handler reads
					// only check_result.
					this.activity.handler.sendMessage(msg);
				} else if (rep[0].equals("5")) {
					// For a response starting with 5, the second field goes into checkResult
					// before code 1 is posted, because the handler reads it from the activity.
					this.activity.checkResult = rep.length > 1 ? rep[1] : "";
					this.activity.handler.sendEmptyMessage(1);
				}
			} else if ("-1".equals(response) || "0".equals(response)
					|| "2".equals(response)) {
				// these codes show no message
			} else if ("3".equals(response)) {
				// Bare codes 3, 4 and 6 each show a toast. Codes -1, 0 and 2, and any code not
				// listed, give no feedback.
				Toast.makeText(this.activity.context,
						R.string.wl_signin_service_misconfigured, 0).show();
			} else if ("4".equals(response)) {
				Toast.makeText(this.activity.context,
						R.string.wl_signin_service_deactivated, 0).show();
			} else if ("6".equals(response)) {
				Toast.makeText(this.activity.context, "请不要作弊！", 0).show();
			}
		} else {
			Toast.makeText(
					this.activity.context,
					R.string.wl_notification_failed_connect,
					0).show();
		}
	}
}
