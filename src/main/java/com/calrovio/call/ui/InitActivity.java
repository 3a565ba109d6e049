package com.calrovio.call.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.model.AppConfig;
import com.calrovio.call.services.ProgressAsyncTask;
import com.calrovio.call.utils.StringUtils;
import com.calrovio.call.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The start: with an account stored, the splash while logging in; without one, registration by
 * phone number and the code sent to it.
 */
public class InitActivity extends Activity implements View.OnClickListener {
	Context context;
	Handler handler;
	Runnable startupTask;
	private SharedPreferences prefs;
	private EditText phoneEdit;
	private EditText codeEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		handler = new Handler();
		startupTask = new InitDelayRunnable(this);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (StringUtils.isEmpty(prefs.getString("account_username", ""))) {
			setContentView(R.layout.register);
			phoneEdit = (EditText) findViewById(R.id.reg_et_phonenumber);
			codeEdit = (EditText) findViewById(R.id.reg_et_validatecode);
			findViewById(R.id.reg_getcode).setOnClickListener(this);
			findViewById(R.id.reg_btn).setOnClickListener(this);
		} else {
			login();
		}
	}

	private void login() {
		setContentView(R.layout.init);
		List params = new ArrayList();
		params.add(new BasicNameValuePair("account", prefs.getString("account_username", "")));
		params.add(new BasicNameValuePair("passwd", prefs.getString("account_password", "")));
		params.add(new BasicNameValuePair("version", String.valueOf(VersionUtils.versionCode(this, getClass()))));
		new LoginTask(this, this, params).execute();
	}

	/** The number typed, or null after telling what is wrong with it. */
	private String phone() {
		String phone = phoneEdit.getText().toString().trim();
		if (phone.length() == 0) {
			Toast.makeText(this, R.string.register_null_failtrue, Toast.LENGTH_SHORT).show();
			return null;
		}
		if (!phone.matches("1[0-9]{10}")) {
			Toast.makeText(this, R.string.register_correct_phone, Toast.LENGTH_SHORT).show();
			return null;
		}
		return phone;
	}

	@Override
	public void onClick(View view) {
		final String phone = phone();
		if (phone == null) {
			return;
		}
		final int version = VersionUtils.versionCode(this, getClass());
		if (view.getId() == R.id.reg_getcode) {
			new ProgressAsyncTask(this) {
				@Override
				protected String runInBackground() {
					return AppConfig.fetchCode(phone, version);
				}

				@Override
				protected void dismissDialog(String result) {
					showReply(result, R.string.register_code_sent);
				}
			}.execute();
			return;
		}
		final String code = codeEdit.getText().toString().trim();
		final String imei = deviceId();
		new ProgressAsyncTask(this) {
			@Override
			protected String runInBackground() {
				return AppConfig.registerAccount(phone, StringUtils.encode(code), phone, imei, version);
			}

			@Override
			protected void dismissDialog(String result) {
				String[] reply = result == null ? new String[0] : result.split("\\|");
				if (reply.length == 3 && "1".equals(reply[0])) {
					prefs.edit().putString("account_username", reply[1]).putString("account_password", reply[2])
							.putString("bind_phone", phone).commit();
					login();
				} else {
					showReply(result, 0);
				}
			}
		}.execute();
	}

	/** The toast for a reply of the code or registration call: 1 done, 4 bad phone, 5 wrong code. */
	void showReply(String result, int done) {
		int message = R.string.checkout_netword;
		if ("1".equals(result)) {
			message = done;
		} else if ("4".equals(result)) {
			message = R.string.registration_phone_error;
		} else if ("5".equals(result)) {
			message = R.string.register_code_wrong;
		} else if (!StringUtils.isEmpty(result)) {
			message = R.string.registration_server_exception;
		}
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	private String deviceId() {
		try {
			String id = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
			return id == null ? "" : id;
		} catch (SecurityException e) {
			return "";
		}
	}
}
