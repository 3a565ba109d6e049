/*
 * Downloads an update APK in the background and drives the user-facing side of it. onStart reads
 * the APK name and expected size, then either reports a download already in progress, reports no
 * network, or sets downloading and starts an UpdateThread. That thread writes the file, while the
 * main-thread updateHandler receives its finish or failure message, runs UpdateProgressRunnable
 * for periodic progress broadcasts and opens the installer on success; CancelReceiver stops a run
 * through the same downloading flag. Every notification here and in UpdateThread uses id 2000, so
 * each replaces the one before.
 */
package com.calrovio.call.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.calrovio.call.R;
import com.calrovio.call.ui.MainTabActivity;
import com.calrovio.call.ui.UpdateControlActivity;
import com.calrovio.call.utils.NetworkUtils;
import com.calrovio.call.utils.StringUtils;
import com.calrovio.call.utils.VersionUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

/**
 * 版本更新服务
 * 
 */
public class UpdateService extends Service {
	/**
	 * 上下文对象
	 */
	Context context;
	/**
	 * 应用缓存目录
	 */
	String savePath;
	/**
	 * apk版本名
	 */
	String apkVersion;
	/**
	 * 通知
	 */
	Notification notification;
	/**
	 * 通知管理器
	 */
	NotificationManager notificationManager;

	 

	/**
	 * 连接对象
	 */
	HttpURLConnection connection;
	/**
	 * 输入流
	 */
	InputStream inputStream;
	/**
	 * IO文件缓存流
	 */
	BufferedInputStream bufferedInputStream;
	/**
	 * IO随机文件流
	 */
	RandomAccessFile randomAccessFile;
	/**
	 * 更新时是否正在下载
	 */
	volatile boolean downloading;

	/**
	 * 文件总大小
	 */
	int totalSize;
	/**
	 * 当前已下载的大小
	 */
	int downloadedSize;


	/**
	 * 下载完成
	 */
	protected static final int UPDATE_FINISHED = 0;

	/**
	 * 下载失败
	 */
	protected static final int UPDATE_FAILED = 1;

	/**
	 * 进度广播
	 */
	protected static final String UPDATE_PROGRESS = "update_progress";


	/**
	 * 开始更新广播
	 */
	static final String UPDATE_BEGIN = "update_begin";

	/**
	 * 开始更新广播
	 */
	private static final String UPDATE_BEGINING = "update_begining";

	/**
	 * 更新完成广播
	 */
	protected static final String UPDATE_IS_DONE = "update_is_done";

	/**
	 * 取消之后的广播
	 */
	protected static final String UPDATE_CANCEL = "update_cancel";

	/**
	 * 下载完成之广播
	 */
	protected static final String UPDATE_FINISH = "update_finished";

	/**
	 * 下载失败之广播
	 */
	protected static final String UPDATE_FAIL = "update_failed";
	
	/**
	 * 无网连接之广播
	 */
	private static final String NET_OFF = "net_off";

 

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is driven only through start intents.
		return null;
	}

	/**
	 * 更改UI的外线程 更新的handler
	 */
	Handler updateHandler = new UpdateServiceHandler(this);

	/**
	 * 发送下载ota更新结果消息
	 * 
	 * @param flag
	 *            0(下载完成), 1(下载失败)
	 */
	final void sendHandlerMessage(int flag) {
		// Called from the download thread; the message is handled on the thread that created
		// updateHandler, the one constructing the service.
		Message msg = new Message();
		msg.what = flag;
		updateHandler.sendMessage(msg);
	}

	/**
	 * 安装apk的Intent (the caller starts it)
	 * 
	 * @return 安装apk的Intent
	 */
	final Intent buildInstallIntent() {
		// savePath must end with a separator: with savePath "dir/" and apkVersion "V2.1" the file
		// is "dir/V2.1.apk", the same path UpdateThread writes.
		String apkFile = savePath + apkVersion + ".apk";
		Uri uri = Uri.fromFile(new File(apkFile));
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
		installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return installIntent;
	}

	@Override
	public void onCreate() {
		context = this;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Taken from a string resource and later joined directly to the file name.
		savePath = getString(R.string.update_files_path);
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(UPDATE_CANCEL);
		// cancelReceiver is a field initializer, so it already exists here; this registration is
		// paired with the unregister in onDestroy.
		registerReceiver(cancelReceiver, intentFilter);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Clearing the flag makes a running UpdateThread leave its read loop at the next check.
		downloading = false;
		unregisterReceiver(cancelReceiver);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent serviceIntent, int StartId) {
		if (serviceIntent != null) {
			apkVersion = serviceIntent.getStringExtra("apkName");
			// Expected size in bytes, 100 when the extra is missing; UpdateThread compares it with
			// the bytes already on disk.
			totalSize = serviceIntent.getIntExtra("filesize", 100);
			// A second start during a download starts no new thread and only broadcasts
			// update_begining.
			if (downloading) {
				sendStatusBroadcast(UPDATE_BEGINING);
			} else {
				if(NetworkUtils.isNetworkAvailable(context)){
				// The flag is set before the thread starts, so a start arriving in between also
				// takes the in-progress branch.
				downloading = true;
				new UpdateThread(this).start();
				super.onStart(serviceIntent, StartId);
				}
				else{
					// Without a network nothing starts and downloading stays false, so a later
					// start can try again.
					sendStatusBroadcast(NET_OFF);
				}

			}
		}
	}

	/**
	 * 显示NotificaionBar
	 */
	public final void showDownloadNotification() {
		CharSequence ctickerText = getString(R.string.update_notifi_ticker_msg);
		long when = System.currentTimeMillis();
		notification = new Notification(android.R.drawable.stat_sys_download,ctickerText, when);
		// FLAG_ONGOING_EVENT keeps the user from clearing the notification until it is replaced or
		// cancelled.
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		Intent notifyIntent = new Intent(context,UpdateControlActivity.class);
		PendingIntent contentIntent;

		notifyIntent.putExtra("update_control_version", apkVersion);
		notifyIntent.putExtra("update_control_size", totalSize);
		// The extras are a snapshot of size and progress when this notification is built;
		// FLAG_UPDATE_CURRENT replaces them in an existing matching PendingIntent.
		notifyIntent.putExtra("update_control_rate", downloadedSize);

		contentIntent = PendingIntent.getActivity(context, 0, notifyIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		CharSequence contentTitle = getString(R.string.app_name);
		CharSequence contentText = getString(R.string.update_notifi_content_msg);

		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		notificationManager.notify(2000, notification);
	}

	 

	/**
	 * 显示更新NotificaionBar
	 */
	public final void showUpdateNotification() {
		long when = System.currentTimeMillis();
		if(StringUtils.isEmpty(apkVersion)){
			// With no apkVersion the installed version name is used with a "V" prefix, so the
			// lastIndexOf below finds it.
			apkVersion = "V"+VersionUtils.getVersionName(context, getClass());
			
		}
		// The text keeps apkVersion from its last "V", e.g. "appV2.1" becomes "V2.1"; a value with
		// no "V" makes lastIndexOf return -1 and substring throw.
		notification = new Notification(R.drawable.statusbar_icon,
				getString(R.string.update_message_prix)+" "+apkVersion.substring(apkVersion.lastIndexOf("V"))
				+ getString(R.string.update_message),when);
	 
		// Auto-cancelling notification that opens MainTabActivity when tapped.
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.number = 1;

		Intent ota_notif_intent = new Intent(context, MainTabActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				ota_notif_intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(this, getString(R.string.update_message_prix)+" "+apkVersion.substring(apkVersion.lastIndexOf("V")),
				 getString(R.string.update_message), contentIntent);
		notificationManager.notify(2000, notification);
	}

	/**
	 * 发送更新状态广播
	 * 
	 * @param updateState
	 */
	public final void sendStatusBroadcast(String updateState) {
		Intent setupIntent = new Intent();
		// The state string itself is the broadcast action, with no extras.
		setupIntent.setAction(updateState);
		sendBroadcast(setupIntent);

	}

	/**
	 * 发送更新进度广播
	 * 
	 * @param updateProgre
	 */
	public final void sendProgressBroadcast(String updateProgre) {
		Intent setupIntent = new Intent();
		// update_rate carries the byte count so far, not a percentage.
		setupIntent.putExtra("update_rate", downloadedSize);
		setupIntent.setAction(updateProgre);
		sendBroadcast(setupIntent);

	}

	/**
	 * 
	 * 进度条线程
	 */
	Runnable progressRunnable = new UpdateProgressRunnable(this);

	/**
	 * 取消service广播接收器
	 */
	BroadcastReceiver cancelReceiver = new CancelReceiver(this);

}
