package com.eltaria.ui.widget.xlist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltaria.other.DensityUtils;
import com.eltaria.other.ListHeightUpdater;
import com.eltaria.other.XListClickListener;

/**
 * A list with a pull-down header that asks its listener to refresh and a footer that loads the
 * next page, by a tap or by scrolling to the end.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private final HeaderView header;
	private final TextView footer;
	private XListViewListener listener;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private int contentHeight;
	private int totalItemCount;
	private int currentItemCount;
	private float lastY = -1;

	public XListView(Context context) {
		super(context);
		header = new HeaderView(context);
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setTextColor(Color.DKGRAY);
		footer.setMinHeight(DensityUtils.dip2px(context, 45));
		footer.setOnClickListener(new XListClickListener(this));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new ListHeightUpdater(this));
	}

	/**
	 * The header row: a status line and the time of the last refresh, shown only as far as the
	 * user pulls.
	 */
	public static class HeaderView extends LinearLayout {
		final TextView status;
		final TextView time;
		final LinearLayout content;

		HeaderView(Context context) {
			super(context);
			content = new LinearLayout(context);
			content.setOrientation(VERTICAL);
			content.setGravity(Gravity.CENTER);
			int pad = DensityUtils.dip2px(context, 10);
			content.setPadding(0, pad, 0, pad);
			status = new TextView(context);
			status.setTextColor(Color.DKGRAY);
			time = new TextView(context);
			time.setTextColor(Color.GRAY);
			content.addView(status);
			content.addView(time);
			addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			setGravity(Gravity.BOTTOM);
			setVisibleHeight(0);
		}

		public int getContentHeight() {
			content.measure(0, 0);
			return content.getMeasuredHeight();
		}

		int getVisibleHeight() {
			return getLayoutParams() == null ? 0 : getLayoutParams().height;
		}

		/**
		 * Changes the height in the list's own layout params, which also mark the row as a header.
		 */
		void setVisibleHeight(int height) {
			android.view.ViewGroup.LayoutParams params = getLayoutParams();
			if (params == null) {
				params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0);
			}
			params.height = Math.max(height, 0);
			setLayoutParams(params);
		}
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable && !refreshing) {
			header.setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		loadingMore = false;
		footer.setVisibility(enable ? VISIBLE : GONE);
		footer.setText(enable ? "查看更多" : "");
	}

	public boolean isPullLoading() {
		return refreshing;
	}

	/**
	 * Ends a pull-down refresh, and a load of the next page that found nothing to load.
	 */
	public void stopRefresh() {
		refreshing = false;
		header.setVisibleHeight(0);
		if (loadingMore) {
			showLoadComplete();
		}
	}

	public void setRefreshTime(String time) {
		header.time.setText(time);
	}

	public void setTotalItemCount(int count) {
		totalItemCount = count;
	}

	public void setCurrentItemCount(int count) {
		currentItemCount = count;
	}

	public void showLoadComplete() {
		loadingMore = false;
		footer.setText(currentItemCount < totalItemCount ? "查看更多" : "");
	}

	public void showLoadError() {
		loadingMore = false;
		footer.setText("加载失败，点击重试");
	}

	private void startLoadMore() {
		if (pullLoadEnable && !loadingMore && listener != null) {
			loadingMore = true;
			footer.setText("加载中…");
			listener.onLoadMore();
		}
	}

	public static void handleClick(XListView listView) {
		listView.startLoadMore();
	}

	public static void setContentHeight(XListView listView, int height) {
		listView.contentHeight = height;
	}

	public static HeaderView getContentView(XListView listView) {
		return listView.header;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float delta = ev.getRawY() - (lastY == -1 ? ev.getRawY() : lastY);
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || delta > 0)) {
				header.setVisibleHeight(header.getVisibleHeight() + (int) (delta / 1.8f));
				header.status.setText(header.getVisibleHeight() > contentHeight ? "松开刷新" : "下拉刷新");
				return true;
			}
			break;
		default:
			lastY = -1;
			if (header.getVisibleHeight() > 0 && !refreshing) {
				if (pullRefreshEnable && header.getVisibleHeight() > contentHeight && listener != null) {
					refreshing = true;
					header.status.setText("正在刷新…");
					header.setVisibleHeight(contentHeight);
					listener.onRefresh();
				} else {
					header.setVisibleHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
