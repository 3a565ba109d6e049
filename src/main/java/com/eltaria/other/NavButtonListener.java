/*
 * Handles a tap on a navigation button of the web dialog, choosing the action by the image name
 * the button was built with, and acting on the web view reached through the holder.
 */
package com.eltaria.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class NavButtonListener implements View.OnClickListener {

    final NavButton holder;
    final WebOfferDialog owner;
    final String action;
    final Context context;

    NavButtonListener(NavButton holder, WebOfferDialog owner, String action, Context context) {
        this.holder = holder;
        this.owner = owner;
        this.action = action;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // An action matching none of the five names makes the tap do nothing.
        if (action.equals("dianjin_new_preview_off.png")) {
            holder.dialog.webView.goBack();
        } else if (action.equals("dianjin_new_next_off.png")) {
           holder.dialog.webView.goForward();
        } else if (action.equals("dianjin_new_refresh.png")) {
            holder.dialog.webView.reload();
        } else if (action.equals("dianjin_new_out.png")) {
            // A null URL ends the tap without sending an intent; otherwise the page opens in
            // whatever app handles ACTION_VIEW.
            String url = holder.dialog.webView.getUrl();
            if (url == null) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        } else if (action.equals("dianjin_new_exit.png")) {
            holder.dialog.dismissWithAnimation();
        }
    }
}
