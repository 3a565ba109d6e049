package com.calrovio.call.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.net.ApiClient;
import com.calrovio.call.services.CallService;
import com.calrovio.call.services.ProgressAsyncTask;
import com.calrovio.call.services.UpdateService;
import com.calrovio.call.utils.ActivityStack;
import com.calrovio.call.utils.StringUtils;
import com.calrovio.call.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The settings tab: the account, its balance, check-in, software for credit, feedback, update,
 * help, change of account and exit.
 */
public class MoreActivity extends Activity implements View.OnClickListener {
	private static final String ITF = "http://api.example:4080/myicall/user/lib/itf/";
	private static final int[] ENTRIES = { R.id.more_query_money, R.id.more_qiandao, R.id.more_install_soft,
			R.id.more_feedback, R.id.more_update_online, R.id.more_help, R.id.more_change_account, R.id.more_exit };

	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		ActivityStack.getInstance().addActivity(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		((TextView) findViewById(R.id.more_account)).setText(getString(R.string.more_account,
				prefs.getString("account_username", "")));
		for (int id : ENTRIES) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.more_query_money) {
			ask("m_get_info.php", account(), id);
		} else if (id == R.id.more_qiandao) {
			startActivity(new Intent(this, CheckOfDayActivity.class));
		} else if (id == R.id.more_install_soft) {
			startActivity(new Intent(this, AdWallListActivity.class));
		} else if (id == R.id.more_feedback) {
			startActivity(new Intent(this, FeedbackActivity.class));
		} else if (id == R.id.more_update_online) {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("version", String.valueOf(VersionUtils.versionCode(this, getClass()))));
			ask("m_get_version.php", params, id);
		} else if (id == R.id.more_help) {
			startActivity(new Intent(this, WebActivity.class).putExtra("url", "http://api.example:4080/myicall/help.html"));
		} else if (id == R.id.more_change_account) {
			prefs.edit().remove("account_username").remove("account_password").commit();
			exit();
			startActivity(new Intent(this, InitActivity.class));
		} else if (id == R.id.more_exit) {
			exit();
		}
	}

	private void exit() {
		stopService(new Intent(this, CallService.class));
		ActivityStack.getInstance().exit();
	}

	private List account() {
		String username = prefs.getString("account_username", "");
		List params = new ArrayList();
		params.add(new BasicNameValuePair("account", username));
		params.add(new BasicNameValuePair("passwd", prefs.getString("account_password", "")));
		params.add(new BasicNameValuePair("code", StringUtils.encode(username + "SIGN_SALT_PLACEHOLDER")));
		return params;
	}

	/** Posts the fields to the server file; the reply goes to answered. */
	private void ask(final String file, final List params, final int entry) {
		new ProgressAsyncTask(this) {
			@Override
			protected String runInBackground() {
				return ApiClient.request(ITF + file, params, MoreActivity.this);
			}

			@Override
			protected void dismissDialog(String result) {
				answered(entry, result);
			}
		}.execute();
	}

	/**
	 * The balance "1|money|minutes" is shown; the update "1|apkName|filesize" starts its download,
	 * and "0" means there is none.
	 */
	void answered(int entry, String result) {
		String[] reply = result.split("\\|");
		if (reply.length == 3 && "1".equals(reply[0])) {
			if (entry == R.id.more_query_money) {
				new AlertDialog.Builder(this).setTitle(R.string.more_query_money)
						.setMessage(getString(R.string.more_balance, reply[1], reply[2]))
						.setPositiveButton(R.string.confirm, null).show();
			} else {
				startService(new Intent(this, UpdateService.class).putExtra("apkName", reply[1])
						.putExtra("filesize", Integer.parseInt(reply[2])));
			}
		} else {
			Toast.makeText(this, entry == R.id.more_update_online && "0".equals(result) ? R.string.more_up_to_date
					: R.string.checkout_netword, Toast.LENGTH_SHORT).show();
		}
	}
}
