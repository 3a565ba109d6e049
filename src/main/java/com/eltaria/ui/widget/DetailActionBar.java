package com.eltaria.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eltaria.DianJinPlatform;
import com.eltaria.activity.BarColor;
import com.eltaria.other.AppDownloader;
import com.eltaria.other.AppInfo;
import com.eltaria.other.AppInstallState;
import com.eltaria.other.AppUtil;
import com.eltaria.other.DensityUtils;
import com.eltaria.other.DownloadHelper;
import com.eltaria.other.OfferAppAdapter;
import com.eltaria.other.OfferWallTheme;
import com.eltaria.other.ResourceLoader;

/**
 * The detail screen's bottom bar: the download progress and the one button that downloads,
 * pauses, resumes or installs the app shown.
 */
public class DetailActionBar extends LinearLayout implements View.OnClickListener {
	private final DetailProgressBar progressBar;
	private final Button actionButton;
	private AppInfo appInfo;

	public DetailActionBar(Context context, DianJinPlatform.OfferWallStyle style) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = DensityUtils.dip2px(context, 6);
		setPadding(pad, pad, pad, pad);
		setBackgroundColor(0xFFEEEEEE);
		progressBar = new DetailProgressBar(context, BarColor.valueOf(style.name()));
		LayoutParams barParams = new LayoutParams(0, DensityUtils.dip2px(context, 12), 1);
		barParams.rightMargin = pad;
		addView(progressBar, barParams);
		actionButton = new Button(context);
		OfferWallTheme theme = ResourceLoader.getTheme(style);
		ResourceLoader.setButtonBackground(context, actionButton, theme.getButtonBackground(), theme.getButtonBackgroundPress());
		actionButton.setTextColor(Color.WHITE);
		actionButton.setOnClickListener(this);
		addView(actionButton, new LayoutParams(DensityUtils.dip2px(context, 100), LayoutParams.MATCH_PARENT));
	}

	public void bindAppInfo(AppInfo info) {
		appInfo = info;
		String label;
		switch (info.getAppInstallState()) {
		case APP_CAN_UPDATE:
			label = "升级";
			break;
		case APP_DOWNLOAD_PAUSE:
			label = "继续";
			break;
		case APP_DOWNLOADING:
			label = "暂停";
			break;
		case APP_DOWNLOADED_NOT_INSTALL:
			label = "安装";
			break;
		case APP_INSTALLED:
			label = "已安装";
			break;
		default:
			label = "下载";
		}
		AppInstallState state = info.getAppInstallState();
		actionButton.setText(label);
		actionButton.setEnabled(state != AppInstallState.APP_INSTALLED);
		boolean busy = state == AppInstallState.APP_DOWNLOADING || state == AppInstallState.APP_DOWNLOAD_PAUSE;
		progressBar.setVisibility(busy ? VISIBLE : INVISIBLE);
		progressBar.setProgress(info.getProgress());
	}

	public void setProgress(float progress) {
		progressBar.setProgress(progress);
	}

	@Override
	public void onClick(View v) {
		switch (appInfo.getAppInstallState()) {
		case APP_CAN_UPDATE:
		case APP_NOT_INSTALLED:
			AppDownloader.startDownload(getContext(), appInfo);
			break;
		case APP_DOWNLOAD_PAUSE:
			AppDownloader.startDirectDownload(getContext(), appInfo);
			break;
		case APP_DOWNLOADING:
			DownloadHelper.pauseDownload(getContext(), appInfo.getDownloadUrl());
			break;
		case APP_DOWNLOADED_NOT_INSTALL:
			OfferAppAdapter.selectedAppId = appInfo.getId();
			AppUtil.installApk(getContext(), appInfo.getDownloadUrl());
			break;
		default:
			break;
		}
	}
}
