/*
 * Shows offers in a pull-to-refresh XListView whose adapter is backed directly by DownloadQueue's
 * list for offerType, so offerType also serves as the queue status index. Pages of 10 are fetched
 * through AppListDataHandler with listener objects given this presenter. The total reported on
 * success becomes the queue limit, and loadIfNeeded then uses it to decide whether another page is
 * needed. Both pull gestures are deferred by 200 ms through a Handler before their work runs.
 */
package com.eltaria.other;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.ui.widget.xlist.XListView;
import com.eltaria.ui.widget.xlist.XListViewListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OfferListPresenter extends BaseOfferView implements XListViewListener {
    int offerType;
    XListView listView;
    private Handler refreshHandler;
    OfferListListener listener;
    private int itemStyle;
    /**
     * Items requested per page, both when refreshing and when paging.
     */
    private final int pageSize = 10;
    private final Handler handler = new Handler();

    public OfferListPresenter(Context context, int offerType, int itemStyle) {
        super(context);
        this.itemStyle = itemStyle;
        this.offerType = offerType;
        initViews();
        setContentView(listView);
    }

    void refreshAppList(int offerType) {
        Logger.debug("callOfferAppActivity", "refreshAppList");
        listView.setPullLoadEnable(false);
        // Pull-to-load is turned off while the first page is fetched again.
        AppListDataHandler.refreshList(pageSize, this.offerType, new FirstPageListener(this));
    }

    private void loadPage(int offerType,final int offset) {
        // An offset of 0 means the first page, so the loading indicator is shown.
        if (offset == 0) {
            listView.setPullRefreshEnable(false);
            showLoading();
        }
        listView.setPullRefreshEnable(false);
        // The offset comes from the current item count, so with 20 items loaded the request starts
        // at item 20.
        AppListDataHandler.loadAppList(offset, pageSize, offerType, new PageLoadListener(this, offset));
    }

    void refreshAdapter(OfferAppAdapter adapter) {
        adapter.notifyDataSetChanged();
        // Sends message 1 to the ScrollHandler, which initViews creates during construction.
        refreshHandler.sendEmptyMessage(1);
    }

    private OfferAppAdapter createAdapter(int offerType) {
        return new OfferAppAdapter(context, DownloadQueue.getList(offerType), itemStyle);
    }

    final void onLoadSucceeded(int totalDataNum, int loadedAppListCount) {
        // The total becomes the list's limit, which canAdd and loadIfNeeded check later.
        DownloadQueue.setLimit(offerType, totalDataNum);
        OfferAppAdapter adapter = getAdapter();
        listView.setTotalItemCount(totalDataNum);
        listView.setCurrentItemCount(loadedAppListCount);
        Logger.debug("callOfferAppActivity" ,"refreshListOnResponseSucceeded --loadedAppListCount=" + loadedAppListCount + "----totalDataNum=" + totalDataNum);
        // Example: a total of 25 with 20 loaded keeps pull-to-load on, and 25 of 25 turns it off.
        if(loadedAppListCount == totalDataNum) {
            listView.setPullLoadEnable(false);
        } else {
            listView.setPullLoadEnable(true);
        }

        adapter.notifyDataSetChanged();
    }

    final OfferAppAdapter getAdapter() {
        ListAdapter listAdapter = listView.getAdapter();
        // ListView wraps its adapter in HeaderViewListAdapter when header or footer views exist,
        // so the wrapper is unwrapped to reach the OfferAppAdapter.
        return listAdapter instanceof HeaderViewListAdapter ? (OfferAppAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (OfferAppAdapter) listAdapter;
    }

    final void stopRefresh() {
        listView.stopRefresh();
        updateRefreshTime();
    }

    final void updateRefreshTime() {
        Date date = new Date();
        // Produces the label followed by a time such as 14:05:09.
        SimpleDateFormat dateFormat = new SimpleDateFormat("上次刷新：HH:mm:ss");
        listView.setRefreshTime(dateFormat.format(date));
    }


    /**
     * The adapter is built over DownloadQueue's list, so items added to that list show up after
     * notifyDataSetChanged.
     */
    private XListView createListView() {
        XListView listView = new XListView(context);
        OfferAppAdapter listAdapter = createAdapter(offerType);
        listView.setAdapter(listAdapter);
        listView.setDivider(new ColorDrawable(0));
        listView.setPullLoadEnable(false);
        listView.setCacheColorHint(0);
        listView.setXListViewListener(this);
        Logger.debug("callOfferAppActivity", "listAdapter.setOnAppItemClickListener");
        listAdapter.setOnAppItemClickListener(new AppItemClickListener(this, listAdapter));
        return listView;
    }

    private void createRefreshHandler() {
        refreshHandler = new ScrollHandler(this);
    }

    public void setListener(OfferListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        // Both gestures defer their work by 200 ms on the Handler created with this presenter.
        handler.postDelayed(new UpdateCountRunnable(this), 200);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new RefreshRunnable(this), 200);
    }

    @Override
    public void onResume() {
        // Loading is started before the base onResume runs.
        loadIfNeeded();
        super.onResume();
    }

    public void refreshAdapterView() {
        if(listView != null && listView.getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void loadIfEmpty() {
        // Skips the load while one is running or when the list already has items.
        if(!isLoading() && getAdapter().getCount() == 0) {
            loadIfNeeded();
        }
    }

    public void loadIfNeeded() {
        // Does nothing while a pull-to-load is in progress.
        if(!listView.isPullLoading()) {
            OfferAppAdapter adapter = getAdapter();
            int count = adapter.getCount();
            // When the list has reached its limit and is not empty, no request is sent: a count
            // equal to the limit turns pull-to-load off, and any other count stops the refresh.
            // Otherwise the next page starts at the current count. Example: with a limit of 25 and
            // 25 items, loading is turned off; with no limit and 10 items, loading starts at
            // offset 10.
            if (!DownloadQueue.canAdd(offerType) && count != 0) {
                if (count == DownloadQueue.getLimit(offerType)) {
                    listView.setPullLoadEnable(false);
                } else {
                    stopRefresh();
                }
                adapter.notifyDataSetChanged();
            } else {
                loadPage(offerType, count);
            }
        }
    }

    public XListView getListView() {
        return listView;
    }

    public void registerReceiver() {
        DownloadReceiver.getInstance().registerView(listView, null, "callOfferAppActivity");
    }

    protected void initViews() {
        // The list view must exist before registerReceiver hands it to DownloadReceiver, and
        // refreshHandler is created last.
        this.listView = createListView();
        this.registerReceiver();
        this.createRefreshHandler();
    }
}
