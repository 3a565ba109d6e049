/*
 * Handles the first-page list response: it always stops the refresh indicator, reports the total
 * and received counts on code 0, and on any other code allows pull-to-load only while the offer
 * queue can take more items and shows a short network toast.
 */
package com.eltaria.other;

import android.widget.Toast;

import com.eltaria.webservice.WebServiceListener;

class FirstPageListener extends WebServiceListener {
    final OfferListPresenter host;

    FirstPageListener(OfferListPresenter host) {
        this.host = host;
    }

    public void onPageLoaded(int respCode, OfferListParser response) {
        host.stopRefresh();
        if (respCode == 0) {
            host.onLoadSucceeded(response.getCount(), response.getItems().size());
        } else {
            host.listView.setPullLoadEnable(DownloadQueue.canAdd(host.offerType));
            Toast.makeText(host.context, "\u7f51\u7edc\u53ef\u80fd\u6709\u95ee\u9898,\u8bf7\u68c0\u67e5\u7f51\u7edc", 0).show();
        }
    }

    @Override
    public void onResponse(int code, Object response) {
        onPageLoaded(code, (OfferListParser) response);
    }
}
