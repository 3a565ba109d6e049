package com.eltaria.other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dialog without a title that shows a loading or error line over its content.
 */
public class BaseDialog extends Dialog {
	private TextView stateView;

	public BaseDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		onAttach();
	}

	public void onAttach() {
		createStateView();
	}

	private void createStateView() {
		if (stateView != null) {
			return;
		}
		stateView = new TextView(getContext());
		stateView.setTextColor(Color.DKGRAY);
		addContentView(stateView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	private void showState(String text) {
		createStateView();
		stateView.setText(text);
		stateView.setVisibility(View.VISIBLE);
	}

	public void showLoading() {
		showState("加载中…");
	}

	public void hideLoading() {
		stateView.setVisibility(View.GONE);
	}

	public void showLoadError() {
		showState("加载失败");
	}
}
