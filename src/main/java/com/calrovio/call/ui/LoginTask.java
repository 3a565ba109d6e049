/*
 * Posts the caller's parameter list to the login endpoint and routes InitActivity based on the
 * reply. If a pipe-separated reply starts with "1", the task opens MainTabActivity at once when
 * CallService is running; otherwise it starts the service and posts startupTask after 2000 ms. A
 * pipe-separated reply with any other first field leaves the screen as it is. A bare status code
 * or an empty reply finishes InitActivity, with a toast for codes 3 and 4 and for the empty reply.
 */
package com.calrovio.call.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.net.ApiClient;
import com.calrovio.call.services.CallService;
import com.calrovio.call.services.ProgressAsyncTask;

import java.util.List;

final class LoginTask extends ProgressAsyncTask {

    final InitActivity activity;

    /**
     * Raw parameter list passed unchanged to ApiClient.request; the caller builds its contents.
     */
    private final List numbers;

    LoginTask(InitActivity initActivity, Context context, List list) {
        super(context);
        this.activity = initActivity;
        this.numbers = list;
    }

    @Override
    protected String runInBackground() {
        String data = ApiClient.request("http://api.example:4080/myicall/user/lib/itf/m_get_login.php",
                numbers, activity.context);
        return data;
    }

    @Override
    protected void dismissDialog(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (result.contains("|")) {
                String str[] = result.split("\\|");
                if (str[0].equals("1")) {
                    if (CallService.isRunning()) {
                        Intent intent = new Intent(activity, MainTabActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        activity.startService(new Intent(activity, CallService.class));
                        // startupTask runs on the activity's handler two seconds after the service
                        // is started, instead of the main screen opening right away.
                        activity.handler.postDelayed(activity.startupTask, 2000);
                    }
                }
            } else {
                // Codes -1, 0 and 2, like any unrecognized bare reply, finish the activity without
                // a toast.
                if ("-1".equals(result) || "0".equals(result) || "2".equals(result)) {
                } else if ("3".equals(result)) {
                    Toast.makeText(activity.context, R.string.registration_server_exception,
                            Toast.LENGTH_SHORT).show();
                } else if ("4".equals(result)) {
                    Toast.makeText(activity.context, R.string.registration_phone_error,
                            Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            }
        } else {
            Toast.makeText(activity.context, R.string.checkout_netword, Toast.LENGTH_SHORT)
                    .show();
            activity.finish();
        }
    }

    /**
     * Overridden with an empty body, so nothing is prepared before the login request.
     */
    @Override
    protected void onPreExecute() {

    }

}
