/*
 * Receives download-status broadcasts and keeps the shared download records and the views that
 * show them in step. handleIntent reads a numeric type and a file URL. One onTask method then
 * updates the matching AppInfo in DownloadManager or DownloadQueue, the static flags
 * AppDownloader.downloading and DownloadHelper.lastDownloadUrl, and the unfinished-download
 * counter, and it refreshes the views. Views join through registerView, which tags each one with a
 * ValueHolder holding a URL key and a group tag; progress updates match on the key, and
 * unregisterViewsByKey removes by the tag. The Context from the latest broadcast is kept for
 * toasts, installs and install-state refreshes.
 */
package com.eltaria.appdownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltaria.activity.BannerView;
import com.eltaria.activity.DownloadBar;
import com.eltaria.other.AppDownloader;
import com.eltaria.other.AppInfo;
import com.eltaria.other.AppInstallState;
import com.eltaria.other.AppUtil;
import com.eltaria.other.DownloadHelper;
import com.eltaria.other.DownloadManager;
import com.eltaria.other.DownloadQueue;
import com.eltaria.other.Logger;
import com.eltaria.other.ValueHolder;
import com.eltaria.ui.widget.CustomProgressBar;
import com.eltaria.ui.widget.DetailActionBar;
import com.eltaria.ui.widget.ShowMenuLayout;
import com.eltaria.ui.widget.progressbutton.ProgressButton;
import com.eltaria.ui.widget.xlist.XListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 下载界面改变监听广播
 */
public class DownloadReceiver extends BroadcastReceiver {
	/**
	 * handleIntent ignores any broadcast whose action differs from this string.
	 */
	public static String ACTION = "com.eltaria.appdownload.DownloadHandleRecevier";
	private static DownloadReceiver instance;
	/**
	 * Registered views; the loops below cast each view's tag to the ValueHolder set in
	 * registerView.
	 */
	private ArrayList observedViews = new ArrayList();

	private DownloadReceiver() {
	}

	/**
	 * One shared instance, created lazily under the class lock, holds a single list of observed
	 * views for every caller.
	 */
	public synchronized static DownloadReceiver getInstance() {
		if (instance == null) {
			instance = new DownloadReceiver();
		}
		return instance;
	}

	private Context context;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The Context is replaced on each broadcast, and the public onTask methods reuse it.
		this.context = context;
		handleIntent(context, intent);
	}

	/**
	 * 处理Intent，并根据返回的信息更新界面
	 * 
	 * @param context
	 * @param intent
	 */
	private void handleIntent(Context context, Intent intent) {
		if (intent == null || !intent.getAction().equals(ACTION))
			return;

		String url = intent.getStringExtra("file_url");
		if (!TextUtils.isEmpty(url)) {
			// Type codes are 0 progress, 1 finished, 3 pause, 4 delete, 5 continue, 6 added and 99
			// error; any other value is ignored.
			switch (intent.getIntExtra("type", -1)) {
			case 1:
				onTaskFinished(url, intent.getLongExtra("file_size", 0));
				break;
			case 0:
				onTaskProgress(url, intent.getStringExtra("progress_progress"));
				break;
			case 3:// paused 暂停
				onTaskPause(url, intent.getStringExtra("progress_progress"));
				break;
			case 4:// delete 移除
				onTaskDelete(url);
				break;
			case 5:// continue 开始
				onTaskContinue(url, intent.getBooleanExtra("is_waiting", false));
				break;
			case 99:
				// A missing error code defaults to 3. It goes to showError, which shows nothing
				// for it, so it is only logged.
				int code = intent.getIntExtra("error_code", 3);
				// 4: 文件已下载完成
				if (code == 4) {
					onTaskCompleted(url);
				} else {
					showError(url, code);
				}
				Logger.warn("DownloadReceiver", "Types is ERROR CODE is:" + code);
				break;
			case 6:// add
				onTaskAdded(url, intent.getBooleanExtra("is_waiting", false));
				break;
			default:
				break;
			}
		} else {
			Logger.warn("DownloadReceiver", "url is null while hanldeIntent.");
		}
	}

	/**
	 * 获取查看视图，然后进行更新
	 * 
	 * @param url
	 * @param progress
	 */
	private void updateProgress(String url, float progress) {
		// 获取查看自定义的view
		Iterator tmpIterator = observedViews.iterator();
		// A view gets the value only if its key equals the URL and it is one of the four progress
		// widget types; lists and badges are left to refreshViews.
		while (tmpIterator.hasNext()) {
			View view = (View) tmpIterator.next();
			String urlTemp = ((ValueHolder) view.getTag()).getFirstValue();
			if (view instanceof DownloadBar && urlTemp.equals(url)) {
				((DownloadBar) view).setProgress(progress);
			} else if (view instanceof CustomProgressBar && urlTemp.equals(url)) {
				((CustomProgressBar) view).setProgress(progress);
			} else if (view instanceof DetailActionBar && urlTemp.equals(url)) {
				((DetailActionBar) view).setProgress(progress);
			} else if (view instanceof ProgressButton && urlTemp.equals(url)) {
				((ProgressButton) view).setProgress(progress);
			}
		}
	}

	/**
	 * 刷新一些必要视图,比如正在下载的图标显示
	 */
	private void refreshViews() {
		Iterator tmpIterator = observedViews.iterator();
		while (tmpIterator.hasNext()) {
			View view = (View) tmpIterator.next();

			// ExpandableListView extends ListView, so it has to be tested first or it would be
			// handled as a plain list.
			if (view instanceof ExpandableListView) {
				BaseExpandableListAdapter mAdapter = (BaseExpandableListAdapter) ((ExpandableListView) view)
						.getExpandableListAdapter();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
			}
			else if (view instanceof ListView) {
				if (view instanceof XListView ) {// 下载中禁用下拉刷新
					((XListView) view).setPullRefreshEnable(!AppDownloader.downloading);
				}
				ListAdapter mAdapter = ((ListView) view)
						.getAdapter();
				if (mAdapter != null) {
					// A list with header or footer views wraps its adapter in
					// HeaderViewListAdapter, so the wrapped adapter is the one notified.
					if (mAdapter instanceof HeaderViewListAdapter) {
						((BaseAdapter) ((HeaderViewListAdapter) mAdapter)
								.getWrappedAdapter()).notifyDataSetChanged();
					} else {
						((BaseAdapter) mAdapter).notifyDataSetChanged();
					}
				}
			} else if (view instanceof DetailActionBar) {
				// Install states are refreshed before the lookup so the bar is rebound with
				// current data.
				DownloadQueue.refreshInstallStates(context);
				String urlTemp = ((ValueHolder) view.getTag()).getFirstValue();
				AppInfo info = DownloadQueue.findByUrl(urlTemp);
				if (info != null) {
					((DetailActionBar) view).bindAppInfo(info);
				}
			} else if (view instanceof BannerView) {
				DownloadQueue.refreshInstallStates(context);
				String urlTemp = ((ValueHolder) view.getTag()).getFirstValue();
				AppInfo info = DownloadQueue.findByUrl(urlTemp);
				if (info != null) {
					((BannerView) view).setupDownloadInfo(info);
				}
			}

			else if (view instanceof TextView) {
				// A plain TextView acts as a badge. It is hidden when no download is unfinished
				// and otherwise shows the count.
				if ((DownloadManager.getInstance().downloadNotFinishAppNum == 0)) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
					((TextView) view)
							.setText(String
									.valueOf(DownloadManager.getInstance().downloadNotFinishAppNum));
				}

			}// ShowMenuLayout
			else if(view instanceof ShowMenuLayout){
				if ((DownloadManager.getInstance().downloadNotFinishAppNum == 0)) {
					((ShowMenuLayout) view).hideCount();
				} else {
					((ShowMenuLayout) view).showCount();
					((ShowMenuLayout) view)
							.setText(String
									.valueOf(DownloadManager.getInstance().downloadNotFinishAppNum));
				}

			}
		}
	}

	public void unregisterView(View view) {
		observedViews.remove(view);
	}

	public void registerView(View view, String key, String tag) {
		if (view == null) {
			// A null view is rejected with a NullPointerException.
			throw new NullPointerException("view is " + view);
		}
		// A view that is already registered keeps its first tag, and the new key and tag are
		// dropped.
		if (!observedViews.contains(view)) {
			ValueHolder holder = new ValueHolder();
			// An empty key leaves the first value unset.
			if (!TextUtils.isEmpty(key))
				holder.setFirstValue(key);
			holder.setSecondValue(tag);
			// This replaces any tag the view already had.
			view.setTag(holder);
			observedViews.add(view);

		}
		Logger.debug("registerView", "mObseverViews.size()" + observedViews.size());
	}

	public void unregisterViewsByKey(String tag) {
		ArrayList list = new ArrayList();
		Iterator tmpIterator = observedViews.iterator();
		while (tmpIterator.hasNext()) {
			View view = (View) tmpIterator.next();
			String keyTemp = ((ValueHolder) view.getTag()).getSecondValue();
			// A view with a null group tag is removed by every call, whatever tag is passed.
			if ((keyTemp == null) || (keyTemp.equals(tag))) {
				list.add(view);
			}
		}
		// Matches are collected first and removed afterwards, because removing during the loop
		// would make the iterator throw ConcurrentModificationException.
		observedViews.removeAll(list);
	}

	public void showError(String url, int code) {
		// 1: 存储空间不足
		if (code == 1) {
			// Every other code shows nothing here; handleIntent still logs it.
			Toast.makeText(context, "存储空间容量已满", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 初始化文件已下载完全,然后直接进行安装
	 * 
	 * @param url
	 * @param fileSize
	 */
	public void onTaskFinished(String url, long fileSize) {
		DownloadHelper.lastDownloadUrl = "";// 下载完成,将lastDownloadUrl置空
		// 查找到bean
		AppInfo bean = DownloadManager.getInstance().getDownloadBeanByUrl(url);
		if (bean != null) {
			// The state check turns a repeated finish broadcast into a no-op, so the counter is
			// decremented and the install started only once per download.
			if (bean.getAppInstallState() != AppInstallState.APP_DOWNLOADED_NOT_INSTALL) {
				bean.setAppInstallState(AppInstallState.APP_DOWNLOADED_NOT_INSTALL);// 下载完成
				bean.setProgress(100);
				// The record is saved before the views refresh and the installer starts.
				DownloadManager.getInstance().save();
				AppDownloader.downloading = false;
				DownloadManager.getInstance().downloadNotFinishAppNum--;
				refreshViews();
				AppUtil.installApk(context, url);

			}
		}

	}

	public void onTaskProgress(String url, String progress) {
		DownloadHelper.lastDownloadUrl = url;
		AppInfo bean2 = DownloadManager.getInstance()
				.getDownloadBeanByUrl(url);
		if (bean2 != null) {
			// progress must hold a number, since Float.parseFloat throws on null or non-numeric
			// text.
			bean2.setProgress(Float.parseFloat(progress));
		}
		// The views are updated even when no record matched the URL.
		updateProgress(url, Float.parseFloat(progress));
	}

	public void onTaskAdded(String url, boolean isWaiting) {
		Logger.debug("DownloadReceiver", "DownloadReceiver.onTaskAdded called.");
		DownloadHelper.lastDownloadUrl = url;

		// The record comes from DownloadQueue here, not DownloadManager, and it is added to
		// DownloadManager only when not waiting.
		AppInfo bean = DownloadQueue.findByUrl(url);
		if (bean != null && !isWaiting) {
			bean.setAppInstallState(AppInstallState.APP_DOWNLOADING);// 下载中
			AppDownloader.downloading = true;
			DownloadManager.getInstance().addDownloadBean(bean);
		} else {
			// A waiting task also lands here and logs the same warning.
			Logger.warn("DownloadReceiver",
					"bean is null while onTaskAdded called.And the url is:"
							+ url);
		}
		// The unfinished count goes up for waiting tasks and unknown URLs too.
		DownloadManager.getInstance().downloadNotFinishAppNum++;
		refreshViews();
	}

	/**
	 * 移除、取消 事件
	 * 
	 * @param url
	 */
	public void onTaskDelete(String url) {
		// 查找到bean
		AppInfo bean = DownloadManager.getInstance().getDownloadBeanByUrl(url);
		if (bean != null) {
			bean.setAppInstallState(AppInstallState.APP_NOT_INSTALLED);// 平台状态更新，还原成安装前
			bean.setProgress(0);
			DownloadManager.getInstance().removeDownloadBean(bean);
			DownloadManager.getInstance().save();
		}
		// The running flag is cleared only when the deleted URL is the one last reported active,
		// so deleting a queued task leaves a running download's flag set.
		if (DownloadHelper.lastDownloadUrl.equals(url)) {
			AppDownloader.downloading = false;
			Logger.debug("isDownLoading", "onTaskDelete方法中被设为false   真实值为"
					+ AppDownloader.downloading);
		}
		DownloadQueue.refreshInstallStates(context);
		// The counter is decremented even when no record matched.
		DownloadManager.getInstance().downloadNotFinishAppNum--;
		refreshViews();// 刷新列表
	}

	/**
	 * 暂停事件
	 * 
	 * @param url
	 * @param progress
	 */
	public void onTaskPause(String url, String progress) {
		// Pausing clears the running flag and the last URL, whichever URL is paused.
		AppDownloader.downloading = false;// 暂停
		DownloadHelper.lastDownloadUrl = "";
		Logger.debug("isDownLoading", "onTaskPause方法中被设为false   真实值为"
				+ AppDownloader.downloading);
		// 查找到bean
		AppInfo bean = DownloadManager.getInstance().getDownloadBeanByUrl(url);
		if (bean != null) {
			bean.setAppInstallState(AppInstallState.APP_DOWNLOAD_PAUSE);// 下载暂停
			bean.setProgress(Float.parseFloat(progress));
		}
		// The save runs even when no record matched.
		DownloadManager.getInstance().save();
		DownloadQueue.refreshInstallStates(context);
		refreshViews();// 刷新页面
	}

	/**
	 * 开启、继续 事件
	 * 
	 * @param url
	 * @param isWaiting
	 */
	public void onTaskContinue(String url, boolean isWaiting) {
		// The unfinished count is left alone, since pausing never decremented it.
		AppDownloader.downloading = true;
		DownloadHelper.lastDownloadUrl = url;
		// 查找到bean
		AppInfo bean = DownloadManager.getInstance().getDownloadBeanByUrl(url);
		if (bean != null) {
			bean.setAppInstallState(AppInstallState.APP_DOWNLOADING);// 下载中
			DownloadQueue.refreshInstallStates(context);
		}
		refreshViews();
	}

	/**
	 * Reached through error code 4 (file already complete). Unlike onTaskFinished it has no state
	 * check, so each call decrements the count and starts the install.
	 */
	public void onTaskCompleted(String url) {
		AppDownloader.downloading = false;
		DownloadHelper.lastDownloadUrl = "";
		AppInfo bean = DownloadManager.getInstance().getDownloadBeanByUrl(url);
		if (bean != null) {
			bean.setAppInstallState(AppInstallState.APP_DOWNLOADED_NOT_INSTALL);// 下载完成
			bean.setProgress(100);
		}
		DownloadManager.getInstance().downloadNotFinishAppNum -= 1;
		DownloadManager.getInstance().save();
		AppUtil.installApk(context, url);
		refreshViews();
	}

}
