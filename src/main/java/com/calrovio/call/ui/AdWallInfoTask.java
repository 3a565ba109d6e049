/*
 * Fetches the account's free call-time info in the background and turns the reply into a code-1
 * message for AdWallListActivity's handler. runInBackground posts the account, the password and a
 * code made by StringUtils.encode from the username to the server through ApiClient. dismissDialog
 * parses the reply, and every path through it sends code 1, including the exception path, so the
 * query button is always refreshed. Only a pipe-separated reply whose first field is "1" carries
 * money and time values.
 */
package com.calrovio.call.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.calrovio.call.net.ApiClient;
import com.calrovio.call.services.ProgressAsyncTask;
import com.calrovio.call.utils.StringUtils;

/**
 * 获取免费赠送通话时间任务(异步)
 */
final class AdWallInfoTask extends ProgressAsyncTask {

    final AdWallListActivity activity;

    AdWallInfoTask(AdWallListActivity adWallListActivity, Context context) {
        super(context);
        this.activity = adWallListActivity;
    }

    /**
     * Overridden with an empty body, so nothing is prepared before the request starts.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String runInBackground() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("account", activity.username));
        params.add(new BasicNameValuePair("passwd", activity.password));
        // The code parameter is the encoded form of the username with a fixed suffix appended.
        String code = StringUtils.encode(new StringBuilder().append(activity.username)
                .append("SIGN_SALT_PLACEHOLDER").toString());
        params.add(new BasicNameValuePair("code", code));
        String data = ApiClient.request("http://api.example:4080/myicall/user/lib/itf/m_get_info.php",
                params, activity.context);
        return data;
    }

    @Override
    protected void dismissDialog(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                if (result.contains("|")) {
                    // Example: "1|5.00|30" splits into ["1", "5.00", "30"], so money is "5.00" and
                    // time is "30", and the button shows 30 with the minutes suffix.
                    String[] userData = result.split("\\|");
                    if (userData[0].equals("1")) {
                        Bundle data = new Bundle();
                        Message msg = new Message();
                        msg.what = 1;
                        // A reply such as "1|5.00" has only two fields, so reading userData[2]
                        // throws; the catch block then sends an empty code 1 instead.
                        data.putString("money", userData[1]);
                        data.putString("time", userData[2]);
                        msg.setData(data);
                        activity.handler.sendMessage(msg);
                    } else {
                        activity.handler.sendEmptyMessage(1);
                    }
                } else {
                    // The bare status codes have no branch-specific action, so each one ends with
                    // the same empty code-1 message as any other reply without a pipe.
                    if ("-1".equals(result) || "0".equals(result)) {
                    } else if ("2".equals(result)) {
                    } else if ("3".equals(result)) {
                    } else if ("4".equals(result)) {
                    }
                    activity.handler.sendEmptyMessage(1);
                }
            } else {
                // A null or empty reply also resets the button to the query prompt through code 1.
                activity.handler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            // 捕获异常信息
            e.printStackTrace();
            activity.handler.sendEmptyMessage(1);
        }
    }
}
