/*
 * Posts read=1 to the sign-in endpoint through ApiClient, with no progress dialog. A non-empty
 * response is stored in checkResult, and code 2 is posted so CheckOfDayHandler shows it as plain
 * text.
 */
package com.calrovio.call.ui;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.calrovio.call.net.ApiClient;
import com.calrovio.call.services.ProgressAsyncTask;

final class SignInTask extends ProgressAsyncTask {

	final CheckOfDayActivity activity;

	SignInTask(final CheckOfDayActivity activity, final Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected String runInBackground() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("read", "1"));
		String rtn = ApiClient
				.post("http://api.example:4080/app/user/lib/itf/m_sign_in.php",
						params, this.activity.context);
		return rtn;
	}

	/**
	 * Left empty, so no dialog appears, unlike CheckOfDayTask.
	 */
	protected void onPreExecute() {
	}

	@Override
	protected void dismissDialog(final String response) {
		// A null or empty response is dropped silently and the previous text stays.
		if (!(TextUtils.isEmpty(response))) {
			this.activity.checkResult = response;
			this.activity.handler.sendEmptyMessage(2);
		}
	}
}
