package com.calrovio.call.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calrovio.call.R;

final class AdWallHandler extends Handler {

    final AdWallListActivity activity;

    AdWallHandler(AdWallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 1 is sent by AdWallInfoTask. A bundle with a non-empty "money" entry shows the
            // "time" value followed by the minutes suffix; an empty message or a missing money
            // value falls back to the query prompt string.
            case 1:
                Bundle data = msg.getData();
                String debugText = "msg>>" + msg + ">>>" + "data:" + data;
                if(data != null && !TextUtils.isEmpty(data.getString("money"))){
                    String time = data.getString("time");
                    activity.queryButton.setText(time + "分钟");
                } else{
                    activity.queryButton.setText(activity.context.getString(R.string.query_click));
                }
                break;
            case 2:
                // Only the status string "1" counts as success; any other value, including null,
                // shows the failure toast.
                if("1".equals(activity.statusMessage)){
                    Toast.makeText(activity.context, "兑换成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity.context, "兑换失败，从新进入界面后将会再次兑换", Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // A null projects object means loading failed: the optional error text is toasted
                // and the empty view is shown while the progress bar is hidden.
                if(activity.projects == null){
                    if (!TextUtils.isEmpty(activity.errorMessage)) {
                        Toast.makeText(activity.context, activity.errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    activity.adWallLoading.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.adWallLoading.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(activity.projects.description)) {
                        activity.balanceView.setText(activity.projects.description);
                    }
                    // A null or empty item list gets the same empty-state views as a failed load,
                    // and no adapter is set.
                    if(activity.projects.items != null && activity.projects.items.size()>0){
                        activity.adListView.setAdapter(new AdWallAdapter(activity,
                                activity.context, activity.projects.items));
                    } else {
                        activity.adWallLoading.setVisibility(View.VISIBLE);
                        activity.progressBar.setVisibility(View.GONE);
                        activity.emptyView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4:
                // msg.obj must be a String here, because it is cast before being shown.
                Toast.makeText(activity.context, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
