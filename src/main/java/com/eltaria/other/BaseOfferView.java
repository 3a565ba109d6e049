package com.eltaria.other;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * One page of the offer wall: its content, a loading spinner over it, and an empty view whose
 * retry button loads the page again.
 */
public class BaseOfferView {
	protected Context context;
	private final FrameLayout root;
	private final ProgressBar loadingView;
	private final LinearLayout emptyView;
	private boolean loading;

	public BaseOfferView(Context context) {
		this.context = context;
		root = new FrameLayout(context);
		emptyView = new LinearLayout(context);
		emptyView.setOrientation(LinearLayout.VERTICAL);
		emptyView.setGravity(Gravity.CENTER);
		ImageView none = new ImageView(context);
		none.setImageDrawable(ResourceLoader.getDrawable(context, "dianjin_none_data.png"));
		emptyView.addView(none);
		Button retry = new Button(context);
		retry.setText("重新加载");
		retry.setOnClickListener(new ButtonClickListener(this));
		emptyView.addView(retry);
		emptyView.setVisibility(View.GONE);
		loadingView = new ProgressBar(context);
		loadingView.setVisibility(View.GONE);
		root.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
		root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
	}

	public void setContentView(View content) {
		root.addView(content, 0, new FrameLayout.LayoutParams(-1, -1));
	}

	public View getView() {
		return root;
	}

	public void onResume() {
	}

	public boolean isLoading() {
		return loading;
	}

	public void showLoading() {
		loading = true;
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}

	public void finishLoad() {
		loading = false;
		loadingView.setVisibility(View.GONE);
	}

	public void showEmptyView() {
		emptyView.setVisibility(View.VISIBLE);
	}

	public void refresh() {
		emptyView.setVisibility(View.GONE);
		onResume();
	}
}
