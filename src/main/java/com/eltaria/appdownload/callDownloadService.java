/*
 * Started service that turns command intents into calls on a DownloadTaskManager. The manager is
 * created once in onCreate, which the system runs before any onStartCommand. Each intent carries a
 * numeric type and usually a file URL, and codes 3, 4, 5 and 6 mean pause, delete, continue and
 * add, the same codes DownloadReceiver reads. Binding is not supported, as onBind returns null.
 */
package com.eltaria.appdownload;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.eltaria.other.DownloadTaskManager;
import com.eltaria.other.Logger;

/**
 * 下载服务，主要是用来回调下载管理
 */
public class callDownloadService extends Service {
	/**
	 * An intent with any other action, or none, goes straight to the default handling.
	 */
	public static String ACTION = "com.eltaria.appdownload.callDownloadService";
	private DownloadTaskManager downloadTaskManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug("callDownloadService", "callDownloadService is create..");
		downloadTaskManager = new DownloadTaskManager(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 根据intent传进来的数据来执行对应的动作
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug("callDownloadService", "onStartCommand.");
		if (intent == null || !ACTION.equals(intent.getAction())) {
			return super.onStartCommand(intent, flags, startId);
		}

		// Code 2 starts the next waiting task and 7 pauses every task. Codes 3, 4 and 5 act on one
		// URL and are skipped when it is empty, and 6 adds a task.
		switch (intent.getIntExtra("type", -1)) {

		case 2:// StartAll
			Logger.debug("callDownloadService", "  --START DOWNLAODTASK--");
			this.downloadTaskManager.startNextWaitingTask();
			break;
		case 7:// 停止管理器
			Logger.debug("callDownloadService", "  --STOP DOWNLAODTASK--");
			this.downloadTaskManager.pauseAllTasks();
			break;
		case 4:// 移除
			Logger.debug("callDownloadService", "  --DELETE DOWNLAODTASK--");
			String url = intent.getStringExtra("file_url");
			if (!TextUtils.isEmpty(url)) {
				this.downloadTaskManager.deleteTaskByUrl(url);
			}
			break;
		case 3:// 暂停
			Logger.debug("callDownloadService", "  --PAUSE DOWNLAODTASK--");
			String url2 = intent.getStringExtra("file_url");
			if (!TextUtils.isEmpty(url2)) {
				this.downloadTaskManager.pauseTaskByUrl(url2);
			}
			break;
		case 5:// 继续
			Logger.debug("callDownloadService", "  --CONTINUE DOWNLAODTASK--");
			String url3 = intent.getStringExtra("file_url");
			if (!TextUtils.isEmpty(url3)) {
				this.downloadTaskManager.continueTaskByUrl(url3);
			}
			break;
		case 6:
			String apkUrl = intent.getStringExtra("file_url");
			Logger.debug("callDownloadService", "  --ADD DOWNLAODTASK--" + "apkUrl="
					+ apkUrl);
			String apkName = intent.getStringExtra("file_name");
			// An add with no URL, or for a URL the manager already has, does nothing, so a
			// repeated add request creates no duplicate task.
			if ((TextUtils.isEmpty(apkUrl))
					|| (this.downloadTaskManager.isTaskExist(apkUrl))) {
				return super.onStartCommand(intent, flags, startId);
			}
			this.downloadTaskManager.addNewTask(apkUrl, apkName);
			Logger.debug(
					"callDownloadService",
					"!TextUtils.isEmpty(apkUrl) && !mDownloadManager.hasTask(apkUrl)--"
							+ "apkUrl=" + apkUrl);
			break;
		default:
			break;
		}
		// Every path returns the base Service result, so the restart behaviour is the framework
		// default.
		return super.onStartCommand(intent, flags, startId);
	}
}
