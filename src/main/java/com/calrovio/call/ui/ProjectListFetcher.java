/*
 * Fetches the ad wall project list over HTTP and parses it into activity.projects. It notifies the
 * activity's handler with code 3 whatever the outcome. Each request carries the source resource
 * string and the app's version code.
 */
package com.calrovio.call.ui;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.calrovio.call.R;
import com.calrovio.call.ad.ProjectList;
import com.calrovio.call.ad.ServerErrorException;
import com.calrovio.call.utils.VersionUtils;

final class ProjectListFetcher implements Runnable {

	final AdWallListActivity activity;

	private final String url;

	ProjectListFetcher(final AdWallListActivity activity) {
		this.activity = activity;
		url = "http://api.example:4080/app/user/lib/itf/m_get_project.php";
	}

	@Override
	public void run() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("source", this.activity
				.getString(R.string.KEY_RMSRC)));

		params.add(new BasicNameValuePair("version",
				VersionUtils.versionCode(this.activity.context, getClass()) + ""));
		try {
			InputStream response = this.activity.requestStream(this.url, params,
					this.activity.context);
			// On success projects is replaced. On any failure it keeps its previous value.
			this.activity.projects = ProjectList.parse(response);
		} catch (ServerErrorException e) {
			// A server error's message is stored in errorMessage. Other exceptions are only
			// printed.
			this.activity.errorMessage = e.getMessage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sent after both success and failure, so the handler has to check projects and
		// errorMessage to tell them apart.
		this.activity.handler.sendEmptyMessage(3);
	}
}
