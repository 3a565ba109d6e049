package com.calrovio.call.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrovio.call.R;

/**
 * 意见反馈: the text is sent by FeedbackTask with the stored account.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

	String username;

	String password;

	String feedbackText;

	Context context;

	EditText feedbackInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		context = this;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		username = prefs.getString("account_username", null);
		password = prefs.getString("account_password", null);
		feedbackInput = (EditText) findViewById(R.id.user_feedback_edit);
		findViewById(R.id.user_feedback_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		feedbackText = feedbackInput.getText().toString().trim();
		// An empty text is not sent: the hint tells what to write.
		if (TextUtils.isEmpty(feedbackText)) {
			Toast.makeText(context, R.string.feedback_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		new FeedbackTask(this, context).execute();
	}
}
