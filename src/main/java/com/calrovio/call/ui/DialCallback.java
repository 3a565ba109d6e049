/*
 * Submitter that dials its stored number. An empty number shows a toast; if CallPermissionUtils
 * allows calling, CallManager dials; otherwise a toast appears only when the network is
 * unavailable.
 */
package com.calrovio.call.ui;

import android.widget.Toast;

import com.calrovio.call.R;
import com.calrovio.call.model.dialflow.CallManager;
import com.calrovio.call.model.dialflow.Submitter;
import com.calrovio.call.utils.CallPermissionUtils;
import com.calrovio.call.utils.NetworkUtils;
import com.calrovio.call.utils.StringUtils;

final class DialCallback implements Submitter {

    final ContactAdapter owner;

    private final String number;

    DialCallback(ContactAdapter contactAdapter, String str) {
        this.owner = contactAdapter;
        this.number = str;
    }

    @Override
    public void submit() {
        // This check comes first, so CallManager never receives an empty number.
        if (StringUtils.isEmpty(number)) {
            Toast.makeText(owner.activity.context, R.string.number_null, Toast.LENGTH_SHORT)
                    .show();
        } else if (CallPermissionUtils.canCall(owner.activity.context)) {
            new CallManager(owner.activity.context).dial(number);
        } else {
            if (!NetworkUtils.isNetworkAvailable(owner.activity.context)) {
                Toast.makeText(owner.activity.context,
                        owner.activity.context.getString(R.string.checkout_netword),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
