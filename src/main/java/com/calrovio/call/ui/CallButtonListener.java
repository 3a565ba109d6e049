/*
 * Click handler for a CallLogAdapter row. If CallPermissionUtils allows calling, it dials the
 * row's formatted number through CallManager; otherwise it shows a warning only when the network
 * is unavailable.
 */
package com.calrovio.call.ui;

import android.view.View;
import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.model.dialflow.CallManager;
import com.calrovio.call.utils.CallPermissionUtils;
import com.calrovio.call.utils.NetworkUtils;

final class CallButtonListener implements View.OnClickListener {

    final CallLogAdapter adapter;

    /**
     * Holds the formatted number captured when the row was bound; this class does not change it
     * after construction.
     */
    String number;

    CallButtonListener(CallLogAdapter callLogAdapter, String str) {
        this.adapter = callLogAdapter;
        this.number = str;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.number_history_btn_call:
                // When calling is not allowed but the network is up, the click does nothing
                // visible.
                if (CallPermissionUtils.canCall(adapter.activity)) {
                    new CallManager(adapter.activity).dial(number);
                } else {
                    if (!NetworkUtils.isNetworkAvailable(adapter.activity)) {
                        Toast.makeText(adapter.activity,
                                adapter.activity.getString(R.string.checkout_netword),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
