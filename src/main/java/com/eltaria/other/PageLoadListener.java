/*
 * Handles the reply to a list load; pageCount is the number of items shown before the request. It
 * always stops refreshing, re-enables pull-to-refresh and ends the load state before looking at
 * the code.
 */
package com.eltaria.other;

import android.widget.Toast;

import com.eltaria.webservice.WebServiceListener;

class PageLoadListener extends WebServiceListener {
    final OfferListPresenter host;
    final int pageCount;

    PageLoadListener(OfferListPresenter host, int pageCount) {
        this.host = host;
        this.pageCount = pageCount;
    }

    public void onRefreshLoaded(int respCode, OfferListParser response) {
        host.stopRefresh();
        host.listView.setPullRefreshEnable(true);
        host.finishLoad();
        if (respCode == 0) {
            if (pageCount == 0) {
                host.listView.setPullRefreshEnable(true);
                host.updateRefreshTime();
            }
            host.listView.showLoadComplete();
            Logger.log("callOfferAppActivity", "refreshListOnResponseSucceeded currentAppListCount=" + pageCount + "---response.getAppList().size()=" + response.getItems().size());
            // Example: 20 items shown and 10 received report 30 as the shown count.
            host.onLoadSucceeded(response.getCount(), response.getItems().size() + pageCount);
            host.listener.createHiddenBottomView();
            return;
        }
        host.listener.createFailContent();
        // With nothing shown yet the empty view appears; otherwise the list shows its load error.
        if (pageCount == 0) {
            host.showEmptyView();
        } else {
            host.listView.showLoadError();
        }
        Toast.makeText(host.context, "\u7f51\u7edc\u53ef\u80fd\u6709\u95ee\u9898,\u8bf7\u68c0\u67e5\u7f51\u7edc", 0).show();
    }

    @Override
    public void onResponse(int code, Object response) {
        onRefreshLoaded(code, (OfferListParser) response);
    }
}
