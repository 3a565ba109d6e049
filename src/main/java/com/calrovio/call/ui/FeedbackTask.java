/*
 * Sends the feedback text from FeedbackActivity together with the account, the password and an
 * encoded code derived from the username. onPreExecute shows a spinner dialog, and dismissDialog
 * closes it when the reply arrives. The reply is a bare status string: "1" confirms and clears the
 * input, "3" reports a server error, and an empty reply reports a network problem. Codes -1, 0 and
 * 2, and any other value, only close the dialog.
 */
package com.calrovio.call.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.calrovio.call.R;
import com.calrovio.call.net.ApiClient;
import com.calrovio.call.services.ProgressAsyncTask;
import com.calrovio.call.utils.StringUtils;

/**
 * 反馈任务(异步)
 */
final class FeedbackTask extends ProgressAsyncTask {

    final FeedbackActivity activity;

    FeedbackTask(FeedbackActivity feedbackActivity, Context context) {
        super(context);
        this.activity = feedbackActivity;
    }

    @Override
    protected String runInBackground() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("account", activity.username));
        params.add(new BasicNameValuePair("passwd", activity.password));
        // feedbackText is read from the activity when the request runs, so it must be set before
        // the task is executed.
        params.add(new BasicNameValuePair("msg", activity.feedbackText));
        String code = StringUtils.encode(new StringBuilder().append(activity.username)
                .append("SIGN_SALT_PLACEHOLDER").toString());
        params.add(new BasicNameValuePair("code", code));
        String data = ApiClient.request("http://api.example:4080/myicall/user/lib/itf/m_post_msg.php",
                params, activity.context);
        return data;
    }

    @Override
    protected void dismissDialog(String result) {
        // The dialog is dismissed before any branch runs, so the spinner closes on every outcome.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!TextUtils.isEmpty(result)) {
            if ("-1".equals(result) || "0".equals(result)) {
            } else if ("1".equals(result)) {
                Toast.makeText(activity.context, R.string.feedback_phone_msg,
                        Toast.LENGTH_SHORT).show();
                // Only a successful send clears the input; on failure the text stays for another
                // attempt.
                activity.feedbackInput.setText("");
            } else if ("2".equals(result)) {
            } else if ("3".equals(result)) {
                Toast.makeText(activity.context, R.string.registration_server_exception,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, R.string.checkout_netword, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    protected void onPreExecute() {
        // The inherited progressDialog is used here without a null check, so this step relies on
        // ProgressAsyncTask having created it.
        progressDialog.setTitle(R.string.loading);
        progressDialog.setMessage(activity.getString(R.string.feedback_loading_msg));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }
}
