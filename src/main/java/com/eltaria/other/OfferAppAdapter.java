/*
 * Feeds an offer-wall list: each row is built once in code with its child views kept in an
 * OfferViewHolder tag, then getView and bindHolder fill it from the AppInfo at that position. One
 * row at a time, chosen through toggleExpanded, shows a button bar; selectedIndex and expandedView
 * track it. Every clickable child routes to onClick, which dispatches by view id to the row
 * listener, the detail screen, the reward dialog, cancel or delete handling, or the download path,
 * where the install state picks start, resume, pause or install.
 */
package com.eltaria.other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltaria.DianJinPlatform;
import com.eltaria.activity.callDetailActivity;
import com.eltaria.activity.callOfferAppActivity;
import com.eltaria.appdownload.DownloadReceiver;
import com.eltaria.other.OfferWallButtons.ButtonType;
import com.eltaria.ui.widget.progressbutton.ProgressButton;

import java.util.HashMap;
import java.util.List;

public class OfferAppAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Raw list whose elements getApp casts to AppInfo; the adapter keeps the caller's list
     * reference.
     */
    private List apps;
    /**
     * Position of the expanded row, or -1 when none is expanded.
     */
    private int selectedIndex = -1;
    private callOfferAppActivity activity = null;
    /**
     * Button bar of the expanded row, set when getView binds that row and cleared when
     * toggleExpanded collapses it.
     */
    private LinearLayout expandedView;
    private OnAppItemClickListener listener;
    /**
     * Static, so shared by every adapter instance; set to the app's id just before an install is
     * attempted.
     */
    public static int selectedAppId = -1;

    private HashMap<AppInstallState, String> statusTexts;
    private int orientation;

    public OfferAppAdapter(Context context, List list, int orientation) {
        this.orientation = orientation;
        // The context must be a callOfferAppActivity or this cast throws ClassCastException; the
        // activity also supplies the theme through createFailLayout.
        activity = (callOfferAppActivity) context;
        initStatusText();
        apps = list;
    }

    private void initStatusText() {
        statusTexts = new HashMap<AppInstallState, String>();
        // One label per install state: upgrade, continue, install, pause, installed and download.
        statusTexts.put(AppInstallState.APP_CAN_UPDATE, "升级");
        statusTexts.put(AppInstallState.APP_DOWNLOAD_PAUSE, "继续");
        statusTexts.put(AppInstallState.APP_DOWNLOADED_NOT_INSTALL, "安装");
        statusTexts.put(AppInstallState.APP_DOWNLOADING, "暂停");
        statusTexts.put(AppInstallState.APP_INSTALLED, "已安装");
        statusTexts.put(AppInstallState.APP_NOT_INSTALLED, "下载");
    }

    private View createItemView() {
        OfferViewHolder holder = new OfferViewHolder();
        LinearLayout root = createItemLayout();
        RelativeLayout barLayout = createInfoLayout();
        ImageView imageView = createIcon();
        TextView titleView = createAppNameView();
        TextView nameView = createNameView();
        TextView summaryView = createSummaryView();
        TextView priceView = createPriceView();
        ProgressButton progressButton = createProgressButton();
        // Info bar children are placed by RelativeLayout rules that name sibling ids (icon 10000,
        // name 10001, progress button 10009, version 10010, summary 10021), so those ids must stay
        // unique within the row.
        barLayout.addView(imageView);
        barLayout.addView(titleView);
        barLayout.addView(progressButton);
        barLayout.addView(nameView);
        barLayout.addView(summaryView);
        barLayout.addView(priceView);
        root.addView(barLayout);
        LinearLayout buttonBar = createButtonBar();
        Button detailButton = createDetailButton();
        Button moreReward = createMoreRewardButton();
        Button cancelButton = createCancelButton();
        // Spacers of equal weight split the leftover width, spreading the buttons evenly across
        // the bar.
        buttonBar.addView(createSpacer());
        buttonBar.addView(detailButton);
        buttonBar.addView(createSpacer());
        buttonBar.addView(moreReward);
        // This spacer is kept in the holder so bindHolder can hide it together with the
        // more-reward button, leaving no double gap.
        View spacer = createSpacer();
        buttonBar.addView(spacer);
        buttonBar.addView(cancelButton);
        buttonBar.addView(createSpacer());
        root.addView(buttonBar);
        holder.itemBar = barLayout;
        holder.nameView = titleView;
        // The view built by createNameView shows the version and size line, hence versionView.
        holder.versionView = nameView;
        holder.summaryView = summaryView;
        holder.priceView = priceView;
        holder.icon = imageView;
        holder.detailButton = detailButton;
        holder.cancelButton = cancelButton;
        holder.moreRewardButton = moreReward;
        holder.buttonBar = buttonBar;
        holder.spacer = spacer;
        holder.progressButton = progressButton;
        // getView recovers the holder from this tag instead of looking up children on every bind.
        root.setTag(holder);
        return root;
    }

    private LinearLayout createItemLayout() {
        LinearLayout root = new LinearLayout(activity);
        root.setDescendantFocusability(393216);
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT; orientation 1 stacks the info
        // bar above the button bar.
        root.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        root.setOrientation(1);
        String backImage = "dianjin_listviewbackground.png";
        String backImageClick = "dianjin_listviewbackground_click.png";
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) activity.getApplicationContext().getSystemService("window")).getDefaultDisplay().getMetrics(dm);
        // low-density screens use the "_l" variants of the background images
        if (dm.density < 1.5d) {
            backImage = backImage.replace(".png", "_l.png");
            backImageClick = backImageClick.replace(".png", "_l.png");
        }
        Drawable back = ResourceLoader.createSelector(activity, backImageClick, backImage);
        root.setBackgroundDrawable(back);
        return root;
    }

    private RelativeLayout createInfoLayout() {
        RelativeLayout layout = new RelativeLayout(activity);
        // Id 10102 is the onClick case that forwards the tapped position, read from the Integer
        // tag getView sets.
        layout.setId(10102);
        layout.setClickable(true);
        layout.setPadding(DensityUtils.dipToPx(activity, 10.0f), 0, 0, 0);
        // 62 dp tall and full width; the 10 dp left padding insets the icon.
        layout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtils
                .dipToPx(activity, 62.0f))));
        layout.setOnClickListener(this);
        return layout;
    }

    private TextView createAppNameView() {
        TextView nameView = TextViewFactory.createView(ViewType.OFFERWALL_ITEM_APPNAME);
        nameView.setId(10001);
        // The cast assumes TextViewFactory hands back RelativeLayout.LayoutParams; rule 1
        // (RIGHT_OF) against 10000 puts the name right of the icon.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        params.addRule(1, 10000);
        nameView.setLayoutParams(params);
        return nameView;
    }

    private ProgressButton createProgressButton() {
        // The 2 dp right margin is computed from the platform context rather than the activity.
        int p = DensityUtils.dipToPx(DianJinPlatform.sContext, 2.0f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dipToPx(activity, 45.0f), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Rules 11 and 15 align the 45 dp button to the parent's right edge and centre it
        // vertically.
        params.addRule(11);
        params.addRule(15);
        params.rightMargin = p;
        ProgressButton progressButton = new ProgressButton(activity, activity.createFailLayout());
        progressButton.setLayoutParams(params);
        // Id 10009 is both the anchor the text views stay left of and the onClick case that starts
        // the download path.
        progressButton.setId(10009);
        progressButton.setOnClickListener(this);
        return progressButton;
    }

    private TextView createNameView() {
        TextView nameView = TextViewFactory.createView(ViewType.APPSUMMARY);
        nameView.setId(10010);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        // RIGHT_OF the icon, LEFT_OF the progress button and BELOW the app name (rules 1, 0 and
        // 3).
        params.addRule(1, 10000);
        params.addRule(0, 10009);
        params.addRule(3, 10001);
        params.setMargins(DensityUtils.dipToPx(activity, 6.67f), DensityUtils.dipToPx(activity, 1.34f), DensityUtils.dipToPx(activity, 1.34f), 0);
        nameView.setLayoutParams(params);
        nameView.requestLayout();
        return nameView;
    }

    private TextView createSummaryView() {
        TextView desView = TextViewFactory.createView(ViewType.APPSUMMARY);
        desView.setId(10021);
        desView.setTextColor(Color.parseColor("#e3201e"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        // Right of the icon and below the version line; its wrap_content width leaves room for the
        // price view beside it.
        params.addRule(1, 10000);
        params.addRule(3, 10010);
        params.setMargins(DensityUtils.dipToPx(activity, 6.67f), 0, DensityUtils.dipToPx(activity, 1.34f), 0);
        desView.setLayoutParams(params);
        desView.requestLayout();
        return desView;
    }

    private TextView createPriceView() {
        TextView desView = TextViewFactory.createView(ViewType.APPSUMMARY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        // RIGHT_OF the summary, LEFT_OF the progress button and top-aligned with the summary
        // (rules 1, 0 and 6); this view has no id of its own.
        params.addRule(1, 10021);
        params.addRule(0, 10009);
        params.addRule(6, 10021);
        desView.setLayoutParams(params);
        return desView;
    }

    private ImageView createIcon() {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int width = DensityUtils.dipToPx(activity, 43.0f);
        int height = DensityUtils.dipToPx(activity, 48.0f);
        // Id 10000 is the anchor every text view in the row uses to sit right of the icon.
        imageView.setId(10000);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(width, height));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(params);
        return imageView;
    }

    /**
     * Enabled buttons get the theme's normal and pressed backgrounds and theme text colour;
     * disabled ones get a grey nine-patch and grey text. A failed nine-patch load is only printed,
     * so the button is still disabled but keeps its previous look.
     */
    private void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
        if (enabled) {
            ResourceLoader.setButtonBackground(activity, button, ResourceLoader.getTheme(activity.createFailLayout()).getButtonBackground(), ResourceLoader.getTheme(activity.createFailLayout()).getButtonBackgroundPress());
            button.setTextColor(ResourceLoader.getTheme(activity.createFailLayout()).getThemeColor());
            return;
        }
        try {
            button.setBackgroundDrawable(NinePatchUtils.loadNinePatchDrawable(activity, "dianjin_app_detail_disable.9.png"));
            button.setTextColor(Color.rgb(146, 146, 146));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private LinearLayout createButtonBar() {
        LinearLayout barLayout = new LinearLayout(activity);
        try {
            barLayout.setBackgroundDrawable(NinePatchUtils.loadNinePatchDrawable(activity, "dianjin_detail.9.png"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // 50 dp tall and horizontal; gravity 16 centres the children vertically.
        barLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, DensityUtils.dipToPx(activity, 50.0f)));
        barLayout.setOrientation(0);
        barLayout.setGravity(16);
        // The bar has no id, so its clicks reach the default case in onClick and are ignored.
        barLayout.setOnClickListener(this);
        return barLayout;
    }

    private Button createDetailButton() {
        Button detailButton = OfferWallButtons.createButton(ButtonType.APP_DETAIL, activity.createFailLayout());
        // Ids 10100, 10111 and 10101 select the detail, reward-dialog and cancel or delete
        // branches of onClick; getView tags each button with its row's AppInfo.
        detailButton.setId(10100);
        detailButton.setText("软件详情");
        detailButton.setOnClickListener(this);
        detailButton.setTextColor(ResourceLoader.getTheme(activity.createFailLayout()).getThemeColor());
        return detailButton;
    }

    private Button createMoreRewardButton() {
        Button moreRewardButton = OfferWallButtons.createButton(ButtonType.APP_DETAIL, activity.createFailLayout());
        moreRewardButton.setText("更多奖励");
        moreRewardButton.setId(10111);
        moreRewardButton.setOnClickListener(this);
        moreRewardButton.setTextColor(ResourceLoader.getTheme(activity.createFailLayout()).getThemeColor());
        return moreRewardButton;
    }

    private Button createCancelButton() {
        Button cancelButton = OfferWallButtons.createButton(ButtonType.APP_DETAIL, activity.createFailLayout());
        cancelButton.setText("取消下载");
        cancelButton.setId(10101);
        cancelButton.setTextColor(ResourceLoader.getTheme(activity.createFailLayout()).getThemeColor());
        cancelButton.setOnClickListener(this);
        return cancelButton;
    }

    private View createSpacer() {
        View spacer = new View(activity);
        // Width -1 with weight 1 gives each spacer an equal share of the width left over.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        spacer.setBackgroundColor(0);
        layoutParams.weight = 1.0f;
        spacer.setLayoutParams(layoutParams);
        return spacer;
    }

    public View getExpandedView() {
        return expandedView;
    }

    /**
     * Tapping the expanded position collapses it; any other position becomes the only expanded
     * one. Nothing is redrawn here, so the change shows when the list next calls getView, and
     * expandedView keeps the old bar until then.
     */
    public void toggleExpanded(int index) {
        if (index == selectedIndex) {
            selectedIndex = -1;
            expandedView = null;
            return;
        }
        selectedIndex = index;
    }

    public void setOnAppItemClickListener(OnAppItemClickListener listener2) {
        listener = listener2;
    }

    public AppInfo getApp(int index) {
        return (AppInfo) apps.get(index);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int index) {
        return getApp(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the id, so ids do not follow an item if the list changes.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup viewGroup) {
        // A row is built only when there is nothing to recycle; a recycled row keeps its holder
        // and is fully rebound below.
        if (convertView == null) {
            convertView = createItemView();
        }
        OfferViewHolder holder = (OfferViewHolder) convertView.getTag();
        AppInfo appBean = getApp(index);
        holder.nameView.setText(appBean.getName());
        holder.progressButton.setAppBean(appBean);
        // Buttons carry the AppInfo and the info bar carries the boxed position, matching the
        // casts in onClick.
        holder.detailButton.setTag(appBean);
        holder.cancelButton.setTag(appBean);
        Logger.debug("OfferActivity", "getview appBean.getPackageName()=" + appBean.getPackageName());
        holder.moreRewardButton.setTag(appBean);
        holder.itemBar.setTag(index);
        ImageLoader.getInstance(activity, "dianjin_default_img.png").display(getApp(index).getIconUrl(), holder.icon);
        bindHolder(index, holder);
        // Only the selected row shows its button bar; all others are set GONE so they take no
        // space.
        if (selectedIndex != index) {
            holder.buttonBar.setVisibility(View.GONE);
        } else {
            holder.buttonBar.setVisibility(View.VISIBLE);
            expandedView = holder.buttonBar;
            // True when the state is APP_DOWNLOADING or a file exists for the download URL: a
            // paused download with a partial file keeps cancel enabled, while a not-installed app
            // with no file disables it.
            boolean cancelButtonEnabled = !(appBean.getAppInstallState() != AppInstallState.APP_DOWNLOADING && !FileUtils.fileExists(activity, getApp(index).getDownloadUrl()));
            setButtonEnabled(holder.cancelButton, cancelButtonEnabled);
            // Downloaded but not installed relabels the same button to delete the package; every
            // other state reads cancel download.
            if (appBean.getAppInstallState() != AppInstallState.APP_DOWNLOADED_NOT_INSTALL) {
                holder.cancelButton.setText("取消下载");
            } else {
                holder.cancelButton.setText("删除安装包");
            }
        }
        return convertView;
    }

    private String formatVersionSize(AppInfo appBean) {
        // Version prefix, version, a bar, then the formatted size: version 2.1 gives 版本2.1|
        // followed by the size text.
        return String.format("%s%s|%s", "版本", appBean.getVersion(), DensityUtils.formatSize(activity, appBean.getSize()));
    }

    private void bindHolder(int index, OfferViewHolder holder) {
        AppInfo appBean = getApp(index);
        Logger.debug("OfferActivity", "updateHolder=" + appBean.getName() + "---INSTALL STATE=" + appBean.getAppInstallState());
        holder.progressButton.setStates(appBean.getAppInstallState(), appBean.getProgress());
        holder.versionView.setText(formatVersionSize(appBean));
        holder.summaryView.setText(appBean.getOperate());
        // The reward is truncated to an int, so 12.9 shows as 12, followed by unit and name.
        String money = String.format("%s%s%s", (int) appBean.getMoney(), appBean.getMoneyUnit(), appBean.getMoneyName());
        // The earned description is appended only when activeTime is non-zero, no registration is
        // needed and the text is non-empty.
        if (!(appBean.getActiveTime() == 0 || appBean.isNeedRegister() || TextUtils.isEmpty(appBean.getEarnedDesc()))) {
            money = money + appBean.getEarnedDesc();
        }
        holder.priceView.setText(money);
        // The more-reward button and its spacer appear only for offers that need registration.
        if (appBean.isNeedRegister()) {
            holder.moreRewardButton.setVisibility(View.VISIBLE);
            holder.spacer.setVisibility(View.VISIBLE);
        } else {
            holder.moreRewardButton.setVisibility(View.GONE);
            holder.spacer.setVisibility(View.GONE);
        }
        // Downloading rows register their progress button for updates by download URL; other rows
        // unregister it, since a recycled row may still be registered from an app it showed
        // before.
        if (appBean.getAppInstallState() == AppInstallState.APP_DOWNLOADING) {
            DownloadReceiver.getInstance().registerView(holder.progressButton, appBean.getDownloadUrl(), callOfferAppActivity.class.getSimpleName());
        } else {
            DownloadReceiver.getInstance().unregisterView(holder.progressButton);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches an id assigned while building the row; views without a matching id,
        // such as the button bar, fall through to default.
        switch (v.getId()) {
            case 10102:
                Logger.debug("OfferActivity", "---ONCLICK----APP_ITEM_BAR_ID--");
                if (listener != null) {
                    Logger.debug("OfferActivity", "mOnAppItemClickListener != null");
                    // The info bar's tag is the Integer position set in getView, parsed back
                    // through its string form.
                    listener.onItemClick(Integer.parseInt(v.getTag().toString()));
                    return;
                }
                Logger.debug("OfferActivity", "mOnAppItemClickListener == null");
                return;
            case 10101:
                onActionButtonClick((AppInfo) v.getTag());
                return;
            case 10100:
                openDetail((AppInfo) v.getTag());
                return;
            case 10111:
                Logger.debug("OfferActivity", "APP_MORE_REWARD_BUTTON_ID click");
                showDetailDialog((AppInfo) v.getTag());
                return;
            case 10009:
                // The progress button carries the AppInfo given to it through setAppBean in
                // getView.
                onDownloadClick(((ProgressButton) v).getAppBean());
                return;
            default:
                return;
        }
    }

    private void showDetailDialog(AppInfo appBean) {
        AdDialog adDialog = new AdDialog(activity);
        adDialog.setAdInfo(appBean);
        adDialog.show();
    }

    /**
     * Maps install state to an action code: 0 start for not installed or update, 1 resume for
     * paused, 2 pause for downloading, 3 install for downloaded; installed and any other state do
     * nothing. Package-private so ConfirmDownloadListener can call it.
     */
    final void downloadApp(AppInfo appInfo) {
        Logger.debug("download", "OfferAppAdapter中的downloadApp");
        switch (appInfo.getAppInstallState()) {
            case APP_CAN_UPDATE:
            case APP_NOT_INSTALLED:
                dispatchDownloadAction(0, appInfo);
                return;
            case APP_DOWNLOAD_PAUSE:
                dispatchDownloadAction(1, appInfo);
                return;
            case APP_DOWNLOADED_NOT_INSTALL:
                dispatchDownloadAction(3, appInfo);
                return;
            case APP_DOWNLOADING:
                dispatchDownloadAction(2, appInfo);
                return;
            default:
                return;
        }
    }

    private void dispatchDownloadAction(int action, AppInfo appInfo) {
        switch (action) {
            case 0:
                AppDownloader.startDownload(activity, appInfo);
                return;
            case 1:
                AppDownloader.startDirectDownload(activity, appInfo);
                return;
            case 2:
                DownloadHelper.pauseDownload(activity, appInfo.getDownloadUrl());
                return;
            case 3:
                // Recorded before installApk is called; if it reports failure the app's install
                // state is refreshed, and the list redraws in both cases.
                selectedAppId = appInfo.getId();
                boolean installResult = AppUtil.installApk(activity, appInfo.getDownloadUrl());
                if (!installResult) {
                    DownloadQueue.refreshInstallState(activity, appInfo);
                }
                notifyDataSetChanged();
                return;
            default:
                return;
        }
    }

    private void onDownloadClick(AppInfo appInfo) {
        // With no network only a short toast appears; duration 0 is Toast.LENGTH_SHORT.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // A not-installed app already counted as activated first gets a warning that
            // re-downloading earns no reward; confirming continues through downloadApp.
            if (appInfo.getAppInstallState() == AppInstallState.APP_NOT_INSTALLED && AppListDataHandler.isActivated(appInfo)) {
                showConfirmDialog("您曾经从推广墙上下载过该款应用，重复下载将不能获得奖励，是否继续？", appInfo);
            } else {
                downloadApp(appInfo);
            }
        } else {
            Toast.makeText(activity, "网络可能有问题,请检查网络", 0).show();
        }
    }

    private void showConfirmDialog(String string, AppInfo appInfo) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(string);
        // The positive button downloads and closes the dialog through ConfirmDownloadListener.
        alertDialogBuilder.setPositiveButton("确定", new ConfirmDownloadListener(this, appInfo));
        alertDialogBuilder.setNegativeButton("取消下载", new CancelDownloadListener(this));
        alertDialogBuilder.show();
    }

    private void onActionButtonClick(AppInfo appInfo) {
        switch (appInfo.getAppInstallState()) {
            // Paused and active downloads are deleted through DownloadHelper with no list state
            // changed here.
            case APP_DOWNLOAD_PAUSE:
            case APP_DOWNLOADING:
                DownloadHelper.deleteDownload(activity, appInfo.getDownloadUrl());
                return;
            case APP_DOWNLOADED_NOT_INSTALL:
                // Deletes the package file, drops the saved download record, then resets the list
                // item so the row shows download at progress 0.
                FileUtils.deleteFile(activity, appInfo.getDownloadUrl());
                resetAppState(appInfo.getDownloadUrl());
                appInfo.setProgress(0.0f);
                appInfo.setAppInstallState(AppInstallState.APP_NOT_INSTALLED);
                notifyDataSetChanged();
                // The broadcast goes out only while no download is active.
                if (!AppDownloader.downloading) {
                    sendDownloadBroadcast(appInfo);
                }
                return;
            // Any other state deletes whatever file exists for the URL and redraws.
            default:
                FileUtils.deleteFile(activity, appInfo.getDownloadUrl());
                notifyDataSetChanged();
                return;
        }
    }

    /**
     * The action is HostAppConfig.appPackageName, so only receivers registered for that exact action
     * get it. The app travels under the "download" extra.
     */
    private void sendDownloadBroadcast(AppInfo appInfo) {
        Intent intent = new Intent();
        intent.putExtra("download", appInfo);
        intent.setAction(HostAppConfig.appPackageName);
        activity.sendBroadcast(intent);
    }

    /**
     * Looks up the saved record by the URL passed in, resets its state and progress, removes it
     * and saves the manager, so the reset persists.
     */
    private void resetAppState(String noOpposeName) {
        AppInfo appBean = DownloadManager.getInstance().getDownloadBeanByUrl(noOpposeName);
        appBean.setAppInstallState(AppInstallState.APP_NOT_INSTALLED);
        appBean.setProgress(0.0f);
        DownloadManager.getInstance().removeDownloadBean(appBean);
        DownloadManager.getInstance().save();
    }

    private void openDetail(AppInfo appBean) {
        Intent intent = new Intent(activity, callDetailActivity.class);
        // Extra keys style, detail and oriention, spelled this way, must match what the detail
        // activity reads; style is the theme's ordinal.
        intent.putExtra("style", activity.createFailLayout().ordinal());
        intent.putExtra("detail", appBean);
        intent.putExtra("oriention", orientation);
        activity.startActivity(intent);
    }
}
