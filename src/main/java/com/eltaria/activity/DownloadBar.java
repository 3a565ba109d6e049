/*
 * Draws a 30 dp download status strip: a status label at top left, the remaining size at top
 * right, and a 12 dp colored progress bar along the bottom. setDownloadStatus takes an AppInfo and
 * sets the file size, the label and the bar's visibility from its install state. setProgress then
 * clamps each new value to the range 0 to max and recomputes the remaining bytes from the stored
 * total size.
 */
package com.eltaria.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.other.AppInfo;
import com.eltaria.other.AppInstallState;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.Logger;
import com.eltaria.other.TextViewFactory;
import com.eltaria.other.ViewType;
import com.eltaria.ui.widget.CustomProgressBar;

public class DownloadBar extends RelativeLayout {

	private CustomProgressBar progressBar;
	private TextView statusView;
	private TextView remainSizeView;
	/**
	 * Last clamped value passed to setProgress, always in the range 0 to max.
	 */
	private float progress;
	/**
	 * Total size in bytes; setProgress uses it to work out the remaining size, so it is set first
	 * in setDownloadStatus.
	 */
	private long totalFileSize;  
	private BarColor barColor;
	/**
	 * Upper bound for setProgress; setMax accepts 0 or more and ignores negative values.
	 */
	private int max = 100;
	 
	public DownloadBar(Context context, BarColor barColor2) {
		super(context);
		barColor = barColor2;
		Logger.log("DownloadBar", "DownloadBar=" + barColor2);
		initViews();
	}
	 
	/**
	 * All three children go into one fixed-height container whose rules pin them to its corners
	 * and bottom edge.
	 */
	private void initViews() {
		RelativeLayout container = createContainer();
		statusView = createStatusText();
		progressBar = createProgressBar();
		remainSizeView = createRemainText();
		container.addView(statusView);
		container.addView(remainSizeView);
		container.addView(progressBar);
		addView(container);
	}

	private void updateRemainState(AppInstallState state, float progress2, int fileSize) {
		// The bar and remaining size are hidden for the not-installed, can-update,
		// downloaded-not-installed and installed states, and shown for any other state.
		if (state != AppInstallState.APP_NOT_INSTALLED && state != AppInstallState.APP_CAN_UPDATE
				&& state != AppInstallState.APP_DOWNLOADED_NOT_INSTALL && state != AppInstallState.APP_INSTALLED) {
			progressBar.setVisibility(View.VISIBLE);
			remainSizeView.setVisibility(View.VISIBLE);
			// Treats progress as a percentage of 100 here, whatever max is: a 2,000,000-byte file
			// at 25 leaves 2,000,000 * 75 / 100 = 1,500,000 bytes.
			long remain = (long) (fileSize * (100 - progress2) / 100);
			remainSizeView.setText("剩余:" + DensityUtils.formatFileSize(getContext(), remain));
			progressBar.setProgress(progress2);
		} else {
			progressBar.setVisibility(View.GONE);
			remainSizeView.setVisibility(View.GONE);
		}
	}

	private RelativeLayout createContainer() {
		RelativeLayout result = new RelativeLayout(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(getContext(), 30));
		result.setLayoutParams(params);
		return result;
	}

	private CustomProgressBar createProgressBar() {
		CustomProgressBar result;
		// A null color falls back to BLUE, so the bar always gets a color.
		if (barColor != null) {
			 result = new CustomProgressBar(getContext(), barColor);
		} else {
			 result = new CustomProgressBar(getContext(), BarColor.BLUE);
		}
		int height = DensityUtils.dip2px(getContext(), 12);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		// Aligned to the bottom, so the bar sits below the two text views along the top edge.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		result.setLayoutParams(params);
		return result;
	}

	private TextView createStatusText() {
		TextView result = TextViewFactory.createView(ViewType.APPSUMMARY);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		result.setLayoutParams(params);
		result.setText("下载中");
		return result;
	}

	private TextView createRemainText() {
		TextView result = TextViewFactory.createView(ViewType.REMAIN_FILE_SIZE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		result.setLayoutParams(params);
		return result;
	}

	private void setDownloadProgressState(AppInstallState state) {
		 
		// Only pause and downloading show the label; for other states that still show the bar, the
		// label is hidden.
		switch (state) {
		case APP_DOWNLOAD_PAUSE:
			statusView.setVisibility(View.VISIBLE);
			statusView.setText("暂停");
			break;
		case APP_DOWNLOADING:
			statusView.setVisibility(View.VISIBLE);
			statusView.setText("下载中");
			break;
		default:
			statusView.setVisibility(View.GONE);
			break;
		}

	}
	public CustomProgressBar getProgressBar() {
		return progressBar;
	}
	 
	/**
	 * Order matters: the total size is stored before the state-based updates, so a later
	 * setProgress works from this app's size.
	 */
	public void setDownloadStatus(AppInfo appInfo) {
		setTotalFileSize(appInfo.getSize());
		setDownloadProgressState(appInfo.getAppInstallState());
		updateRemainState(appInfo.getAppInstallState(), appInfo.getProgress(), appInfo.getSize());
	}

	public void setMax(int max) {
		if (max >= 0) {
			this.max = max;
		}
	}

	/**
	 * Clamps first, then updates the bar and the text: with max 100 and total 1,000 bytes, an
	 * input of 140 becomes 100 and leaves 0 bytes, while 40 leaves 1,000 * 60 / 100 = 600 bytes.
	 */
	public synchronized void setProgress(float progressValue) {
		if (progressValue < 0) {
			progress = 0;
		} else if (progressValue > max) {
			progress = max;
		} else {
			progress = progressValue;
		}
		
		progressBar.setProgress(progress);
		// Unlike updateRemainState, this uses max as the full scale, so a max of 200 at progress
		// 50 leaves three quarters of the file.
		long remain = (long) (totalFileSize * (max - progress) / max);
		remainSizeView.setText("剩余:" + DensityUtils.formatFileSize(getContext(), remain));
	}

	public void setTextColor(int color) {
		remainSizeView.setTextColor(color);
		statusView.setTextColor(color);
	}

	public void setTotalFileSize(long totalFileSize) {
		this.totalFileSize = totalFileSize;
	}
}
