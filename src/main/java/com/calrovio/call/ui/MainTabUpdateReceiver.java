/*
 * Broadcast receiver for MainTabActivity that maps five action strings (update cancelled, started,
 * finished or failed, and network off) to matching short toasts, using the context it receives;
 * any other action is ignored.
 */
package com.calrovio.call.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.calrovio.call.R;

final class MainTabUpdateReceiver extends BroadcastReceiver {

    final MainTabActivity activity;

    MainTabUpdateReceiver(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The literal is compared first, so a null action falls through every branch without an
        // exception.
        if ("update_cancel".equals(action)) {
            // 已取消更新
            Toast.makeText(context, R.string.update_cancel, Toast.LENGTH_SHORT).show();
        } else if ("update_begin".equals(action)) {
            // 已经开始更新
            Toast.makeText(context, R.string.update_start, Toast.LENGTH_SHORT).show();
        } else if ("update_finished".equals(action)) {
            // 已更新完
            Toast.makeText(context, R.string.update_finish, Toast.LENGTH_SHORT).show();
        } else if ("net_off".equals(action)) {
            // 连接断开
            Toast.makeText(context, R.string.update_net_off, Toast.LENGTH_SHORT).show();
        } else if ("update_failed".equals(action)) {
            // 更新失败
            Toast.makeText(context, R.string.update_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
