/*
 * Drives a two-group expandable list of app downloads: group 0 shows apps being downloaded, and
 * any other group index shows finished downloads. Each row is built in code as a RelativeLayout
 * whose children carry fixed ids that their sibling layout rules point at. A holder kept as the
 * row's tag lets a recycled row be rebound without rebuilding it. Each row's button carries its
 * AppInfo as its tag. A click runs the action that fits the app's install state or, in delete
 * mode, removes the download everywhere. Both lists are reloaded from DownloadManager whenever the
 * group count is asked for.
 */
package com.eltaria.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltaria.DianJinPlatform;
import com.eltaria.activity.BarColor;
import com.eltaria.activity.DownloadBar;
import com.eltaria.activity.callDownloadManagerActivity;
import com.eltaria.appdownload.DownloadReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDownloadAdapter extends BaseExpandableListAdapter implements
		View.OnClickListener {
	
	/**
	 * When true, every row button reads as delete and a click removes the download instead of
	 * acting on it.
	 */
	private boolean deleteMode = false;
	private Context context;
	private List downloadedList = new ArrayList();
	private List downloadingList = new ArrayList();
	private String logTag = "callDownloadManagerActivity";
	/**
	 * createBar reads this value's ordinal, so it must be non-null before any row is built; only
	 * the four-argument constructor sets it.
	 */
	private DianJinPlatform.OfferWallStyle style;
	/**
	 * Maps each AppInstallState to the button caption shown outside delete mode.
	 */
	private HashMap statusLabels;

	public AppDownloadAdapter(Context context, List downloadingList,
			List downloadedList) {
		this.context = context;
		this.downloadingList = downloadingList;
		this.downloadedList = downloadedList;
		initStatusLabels();
	}

	public AppDownloadAdapter(Context context, List downloadingList,
			List downloadedList, DianJinPlatform.OfferWallStyle style) {
		this(context, downloadingList, downloadedList);
		this.style = style;
	}

	/**
	 * Builds a fresh row, wires its button to this adapter's onClick, and stores the child views
	 * in the holder, which becomes the row's tag for reuse.
	 */
	private View buildChildView(ChildViewHolder vh) {
		RelativeLayout container = createItemLayout();

		ImageView iconView = createIconView();
		container.addView(iconView);

		TextView nameView = createNameView();
		container.addView(nameView);

		TextView summaryView = createSummaryView();
		container.addView(summaryView);

		Button button = createInstallButton();
		container.addView(button);
		button.setOnClickListener(this);

		DownloadBar barView = createBar();
		container.addView(barView);

		vh.nameView = nameView;
		vh.summaryView = summaryView;
		vh.iconView = iconView;
		vh.installButton = button;
		vh.downloadBar = barView;

		container.setTag(vh);

		return container;
	}

	/**
	 * Rebinds a possibly recycled row to the app at this position, taking name, icon, bar, button
	 * and summary from that AppInfo.
	 */
	private void bindChildView(int groupPosition, int childPosition,
			ChildViewHolder vh) {

		AppInfo app = getApp(groupPosition, childPosition);

		vh.nameView.setText(app.getName());

		vh.downloadBar.setDownloadStatus(app);

		ImageLoader loader = ImageLoader.getInstance(context,
				"dianjin_default_img.png");
		loader.display(getApp(groupPosition, childPosition).getIconUrl(),
				vh.iconView);

		setupButton(app, vh.installButton);

		setupSummaryText(app, vh.summaryView);

		// Only a downloading app's bar is registered for progress, keyed by its download URL.
		// Every other state unregisters the bar, so a recycled bar stops following the app its row
		// showed before.
		if (app.getAppInstallState() == AppInstallState.APP_DOWNLOADING) {
			DownloadReceiver.getInstance().registerView(vh.downloadBar,
					app.getDownloadUrl(),
					callDownloadManagerActivity.class.getSimpleName());
		} else {
			DownloadReceiver.getInstance().unregisterView(vh.downloadBar);
		}
	}

	/**
	 * Runs one action by code: 0 starts a download, 1 starts a direct download, 2 pauses by URL
	 * and 3 installs the downloaded file. Any other code does nothing.
	 */
	private void handleAction(int type, AppInfo app) {
		switch (type) {
		case 0:
			AppDownloader.startDownload(context, app);
			break;
		case 1:
			AppDownloader.startDirectDownload(context, app);
			break;
		case 2:
			DownloadHelper.pauseDownload(context, app.getDownloadUrl());
			break;
		case 3:
			// Records the app id in the shared static field before installing. If installApk
			// returns false, the app's install state is recomputed.
			OfferAppAdapter.selectedAppId = app.getId();
			if (!AppUtil.installApk(context, app.getDownloadUrl())) {
				DownloadQueue.refreshInstallState(context, app);
			}
			break;
		}
	}

	private void setupButton(AppInfo app, Button button) {
		// The tag lets onClick find the row's app.
		button.setTag(app);
		boolean downloading = false;
		// The flag is true for every state except an installed app outside delete mode. For
		// example, an installed app gets false, but the same app in delete mode gets true.
		if (app.getAppInstallState() == AppInstallState.APP_DOWNLOADING
				|| app.getAppInstallState() != AppInstallState.APP_INSTALLED
				|| isDeleteMode()) {
			downloading = true;
		}
		ResourceLoader.applyButtonStyle(context, button, style, downloading);

		if (isDeleteMode()) {
			button.setText("删除");
		} else {
			button.setText((CharSequence) statusLabels
					.get(app.getAppInstallState()));
		}

	}

	private void setupSummaryText(AppInfo app, TextView summaryView) {
		Logger.info("AppBean", "setupSummaryText--AppBean.hashcode="
				+ app.hashCode() + "---appBean.getAppInstallState()"
				+ app.getAppInstallState());
		// Only installed or downloaded-but-not-installed apps show the version line. 0 is
		// View.VISIBLE and 8 is View.GONE, so in other states the summary takes no space.
		if (app.getAppInstallState() == AppInstallState.APP_INSTALLED
				|| app.getAppInstallState() == AppInstallState.APP_DOWNLOADED_NOT_INSTALL) {
			summaryView.setText("版本:".concat(app.getVersion()));
			summaryView.setVisibility(0);
		} else {
			summaryView.setVisibility(8);
		}
	}

	private void initStatusLabels() {
		statusLabels = new HashMap();
		statusLabels.put(AppInstallState.APP_CAN_UPDATE, "升级");
		statusLabels.put(AppInstallState.APP_DOWNLOAD_PAUSE, "继续");
		statusLabels.put(
				AppInstallState.APP_DOWNLOADED_NOT_INSTALL, "安装");
		statusLabels.put(AppInstallState.APP_DOWNLOADING, "暂停");
		statusLabels.put(AppInstallState.APP_INSTALLED, "已安装");

		statusLabels.put(AppInstallState.APP_NOT_INSTALLED, "下载");
	}

	/**
	 * Turns an install state into an action code: paused resumes with 1, can-update or
	 * not-installed downloads with 0, downloading pauses with 2, and downloaded installs with 3.
	 * Installed apps and other states do nothing.
	 */
	private void dispatchAction(AppInfo app) {
		switch (app.getAppInstallState()) {
		case APP_DOWNLOAD_PAUSE:
			handleAction(1, app);
			break;
		case APP_CAN_UPDATE:
		case APP_NOT_INSTALLED:
			handleAction(0, app);
			break;
		case APP_DOWNLOADING:
			handleAction(2, app);
			break;
		case APP_DOWNLOADED_NOT_INSTALL:
			handleAction(3, app);
			break;
		default:
			break;
		}
	}

	private RelativeLayout createItemLayout() {
		RelativeLayout layout = new RelativeLayout(context);
		layout.setBackgroundDrawable(ResourceLoader.loadDrawable(context,
				"dianjin_listviewbackground.png"));
		// The row is full width and 62 dip tall, with a 10 dip left inset, all in
		// density-independent pixels.
		int height = DensityUtils.dipToPx(context, 62.0F);
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, height));

		layout.setPadding(DensityUtils.dipToPx(context, 10.0F), 0, 0, 0);
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	/**
	 * Sends the app under the extra key "download", using the host package name as the action, so
	 * only receivers filtering on that action get it.
	 */
	private void sendDownloadBroadcast(AppInfo appBean) {
		Intent intent = new Intent();
		intent.putExtra("download", appBean);
		intent.setAction(HostAppConfig.appPackageName);
		context.sendBroadcast(intent);
	}

	private ImageView createIconView() {
		ImageView icon = new ImageView(context);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

		int width = DensityUtils.dipToPx(context, 43.0F);
		int height = DensityUtils.dipToPx(context, 48.0F);
		// Id 10015 is the anchor that the name, summary and bar place themselves to the right of.
		icon.setId(10015);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(width, height));

		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		icon.setLayoutParams(layoutParams);
		return icon;
	}

	private LinearLayout createGroupLayout() {
		LinearLayout groupLayout = new LinearLayout(context);
		groupLayout.setBackgroundColor(Color.rgb(198, 198, 198));
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		groupLayout.setLayoutParams(layoutParams);
		return groupLayout;
	}

	private TextView createGroupTitle() {
		TextView title = new TextView(context);
		title.setTextSize(15.0F);
		// -16777216 is 0xFF000000, opaque black. The margins below are raw pixels, not dip.
		title.setTextColor(-16777216);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = 1;
		layoutParams.bottomMargin = 1;
		layoutParams.leftMargin = 35;
		title.setLayoutParams(layoutParams);
		return title;
	}

	private TextView createSummaryView() {
		TextView summaryView = TextViewFactory
				.createView(ViewType.APPSUMMARY);
		summaryView.setId(10017);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		// The summary sits right of the icon (10015), left of the button (10009) and below the
		// name (10016). The gravity 16 is Gravity.CENTER_VERTICAL.
		layoutParams.addRule(RelativeLayout.RIGHT_OF, 10015);
		layoutParams.addRule(RelativeLayout.LEFT_OF, 10009);
		layoutParams.addRule(RelativeLayout.BELOW, 10016);
		layoutParams.setMargins(DensityUtils.dipToPx(context, 10.0F), 0,
				DensityUtils.dipToPx(context, 1.34F), 0);
		summaryView.setLayoutParams(layoutParams);
		summaryView.setGravity(16);
		summaryView.setTextSize(13.0F);
		summaryView.requestLayout();
		return summaryView;
	}

	private DownloadBar createBar() {
		DownloadBar bar = new DownloadBar(context,
				BarColor.values()[style.ordinal()]);
		bar.setId(10020);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// The bar uses the same three anchors as the summary, so both fill the space under the
		// name between the icon and the button.
		layoutParams.addRule(RelativeLayout.RIGHT_OF, 10015);
		layoutParams.addRule(RelativeLayout.LEFT_OF, 10009);
		layoutParams.addRule(RelativeLayout.BELOW, 10016);
		layoutParams.setMargins(DensityUtils.dipToPx(context, 6.67F),
				DensityUtils.dipToPx(context, 1.34F),
				DensityUtils.dipToPx(context, 20.0F), 0);
		bar.setLayoutParams(layoutParams);
		return bar;
	}

	private TextView createNameView() {
		TextView nameView = TextViewFactory
				.createView(ViewType.OFFERWALL_ITEM_APPNAME);
		nameView.setId(10016);
		// Reuses the params TextViewFactory set, which must be RelativeLayout params or the cast
		// fails, and adds only the right-of-icon rule.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nameView
				.getLayoutParams();
		layoutParams.addRule(RelativeLayout.RIGHT_OF, 10015);
		nameView.setLayoutParams(layoutParams);
		return nameView;
	}

	private Button createInstallButton() {
		Button installButton = OfferWallButtons.createButton(
				OfferWallButtons.ButtonType.INSTALL, style);
		// Id 10009 lets the summary and bar stop to the left of the button.
		installButton.setId(10009);
		return installButton;
	}

	/**
	 * Group 0 reads the downloading list and any other group reads the downloaded list. A position
	 * out of range throws from List.get.
	 */
	public AppInfo getApp(int group, int position) {
		if (group == 0) {
			AppInfo ab = (AppInfo) downloadingList.get(position);
			return ab;
		}
		AppInfo ab = (AppInfo) downloadedList.get(position);
		return ab;
	}

	protected void onAppClicked(AppInfo appBean) {
		dispatchAction(appBean);
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	public boolean isDeleteMode() {
		return deleteMode;
	}

	public Object getChild(int arg0, int arg1) {
		return getApp(arg0, arg1);
	}

	public long getChildId(int arg0, int arg1) {
		return arg0;
	}

	/**
	 * A null convertView gets a new row and holder; otherwise the holder comes back from the tag.
	 * Either way, the row is rebound to the current app.
	 */
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder vh;

		if (convertView == null) {
			vh = new ChildViewHolder();
			convertView = buildChildView(vh);
		} else {
			vh = (ChildViewHolder) convertView.getTag();
		}

		bindChildView(groupPosition, childPosition, vh);

		return convertView;
	}

	public int getChildrenCount(int group) {
		if (group == 0) {
			return downloadingList.size();
		}
		return downloadedList.size();
	}

	public Object getGroup(int group) {
		if (group == 0) {
			return downloadingList;
		}
		return downloadedList;
	}

	/**
	 * Always reports two groups. Each call also swaps both lists for DownloadManager's current
	 * ones, so the lists given to the constructor are replaced on the first call.
	 */
	public int getGroupCount() {
		Logger.debug(logTag, "getGroupCount");
		downloadedList = DownloadManager.getInstance().getDownloadedList();
		downloadingList = DownloadManager.getInstance().getDownloadingList();
		return 2;
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder vh;

		if (convertView == null) {
			vh = new GroupViewHolder();
			vh.titleView = createGroupTitle();
			convertView = createGroupLayout();
			((LinearLayout) convertView).addView(vh.titleView);
			convertView.setTag(vh);
		} else {
			vh = (GroupViewHolder) convertView.getTag();
		}

		// The header shows the group name with its child count; for example, three active
		// downloads give 下载中(3).
		if (groupPosition == 0) {
			vh.titleView.setText(String.format("下载中(%d)",
					new Object[] { Integer.valueOf(getChildrenCount(0)) }));
		} else {
			vh.titleView.setText(String.format("已下载(%d)",
					new Object[] { Integer.valueOf(getChildrenCount(1)) }));
		}

		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are not selectable, so row actions arrive only through the button's listener.
	 */
	public boolean isChildSelectable(int arg0, int arg1) {
		return false;
	}

	@Override
	public void onClick(View v) {
		AppInfo app = (AppInfo) v.getTag();
		if (deleteMode) {
			downloadedList.remove(app);
			downloadingList.remove(app);
			// The button is a direct child of the row, so its parent is the row, and id 10020
			// finds that row's own bar.
			DownloadReceiver.getInstance().unregisterView(
					((View) v.getParent()).findViewById(10020));
			DownloadHelper.deleteDownload(context, app.getDownloadUrl());
			FileUtils.deleteFile(context, app.getDownloadUrl());

			// The bean must leave DownloadManager and be saved before notifyDataSetChanged. The
			// refresh calls getGroupCount, which reloads the lists from DownloadManager, so
			// otherwise the deleted row would reappear.
			DownloadManager.getInstance().removeDownloadBean(app);
			DownloadManager.getInstance().save();
			notifyDataSetChanged();
			DownloadQueue.refreshInstallState(context, app);

			// The broadcast goes out only while AppDownloader.downloading is false.
			if (!AppDownloader.downloading)
				sendDownloadBroadcast(app);
		} else {
			onAppClicked(app);
		}
	}
}
