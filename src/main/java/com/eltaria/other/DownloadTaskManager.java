package com.eltaria.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eltaria.appdownload.DownloadReceiver;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class DownloadTaskManager {
	Context context;
	private List downloadTasks;
	private List pauseTasks;

	public DownloadTaskManager(Context context) {
		File file = new File(DownloadHelper.downloadDir);
		if (!file.isDirectory()) {
			file.mkdirs();
		}

		this.context = context;

		this.downloadTasks = Collections.synchronizedList(new LinkedList());
		this.pauseTasks = Collections.synchronizedList(new LinkedList());

		restoreTasks();
	}

	void broadcastTaskStatus(int type, AppDownloadInfo task) {
		sendTaskBroadcast(type, task, 0);
	}

	final void sendTaskBroadcast(int type, AppDownloadInfo task, int errorCode) {
		Intent intent = new Intent(DownloadReceiver.ACTION);

		intent.putExtra("type", type);
		intent.putExtra("file_url", task.getUrl());
		switch (type) {
		case 0:
		case 3:
			intent.putExtra("file_size", "" + task.getFileSize());
			intent.putExtra("progress_progress", "" + task.getProgress());
			break;
		case 1:
			intent.putExtra("file_size", task.getFileSize());
			break;
		case 5:
		case 6:
			intent.putExtra("is_waiting", task.isWaiting());
			break;
		case 99:
			if (errorCode != 0) {
				intent.putExtra("error_code", errorCode);
				intent.putExtra("error_info",
						AppDownloadInfo.getErrorMessage(context, errorCode));
			}
			break;
		default:
			break;
		}
		this.context.sendBroadcast(intent);
	}

	void removeTask(AppDownloadInfo task) {

		DownloadHelper.clearDownloadState(this.context, task.getUrl());
		this.downloadTasks.remove(task);
	}

	private synchronized void deleteTask(AppDownloadInfo task, boolean isWaiting) {

		Logger.log("Downloader", "DeleteTask: " + task.getFileName()
				+ "; isWating:" + !isWaiting);

		String url = task.getUrl();
		String path = task.getFilePath();

		broadcastTaskStatus(4, task);

		DownloadHelper.clearDownloadState(this.context, url);

		task.stop();
		if (isWaiting) {
			this.downloadTasks.remove(task);

			startNextWaitingTask();
		} else {
			this.pauseTasks.remove(task);
		}
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	synchronized void onTaskCompleted(AppDownloadInfo task) {

		if (this.downloadTasks.contains(task)) {
			Logger.log("Downloader",
					"TaskCompleted: " + task.getFileName());
			broadcastTaskStatus(1, task);

			removeTask(task);

			startNextWaitingTask();
		}
	}

	private void checkTaskFile(AppDownloadInfo task, boolean isProgressTask) {
		File file = new File(task.getFilePath());
		if (file.isFile()) {
		}
	}

	private synchronized int countActiveTasks() {
		int count = 0;

		Iterator iterator = this.downloadTasks.iterator();
		while (iterator.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iterator.next();

			if (!task.isWaiting()) {
				count++;
			}
		}

		return count;
	}

	private synchronized void addTask(AppDownloadInfo task) {
		if (!isTaskExist(task.getUrl())) {
			if (countActiveTasks() <= 0) {// 如果没有任务在执行
				task.execute(task.getUrl(), false);

				task.setWaiting(false);
			} else {
				DownloadHelper.saveWaiting(this.context, task.getUrl(),
						task.getFileName());

				task.setWaiting(true);
			}
			downloadTasks.add(task);

			sendTaskBroadcast(6, task, 0);

			Logger.log("Downloader", "AddTask: " + task.getFileName()
					+ "; isWaiting:" + task.isWaiting());
		}
	}

	private void restoreTasks() {
		List list = DownloadHelper.loadSavedDownloads(this.context);

		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			DownloadEntry entry = (DownloadEntry) iterator
					.next();
			AppDownloadInfo task = null;
			try {
				task = createTask(entry.url, entry.fileName);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			String state = DownloadHelper.getSavedUrl(this.context, entry.url);
			String progress = DownloadHelper.getSavedProgress(this.context,
					entry.url);
			if (!TextUtils.isEmpty(progress)) {
				task.setProgress(Float.parseFloat(progress));
			}
			if ("pause".equals(state)) {
				pauseTasks.add(task);
			} else {
				boolean isWaiting = "waiting".equals(state);

				downloadTasks.add(task);

				task.setWaiting(isWaiting);

				sendTaskBroadcast(6, task, 0);
				if (!isWaiting) {// 如果不是将要下载的任务
					task.execute(task.getUrl(), false);
				}
			}
		}
	}

	synchronized void pauseTask(AppDownloadInfo task) {
		Logger.log("Downloader", "PauseTask: " + task.getFileName());
		String url = task.getUrl();
		String title = task.getFileName();
		float progress = task.getProgress();

		broadcastTaskStatus(3, task);
		task.stop();

		try {
			this.downloadTasks.remove(task);

			startNextWaitingTask();

			AppDownloadInfo t = createTask(url, title);

			t.setProgress(progress);

			addPausedTask(t);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	public synchronized void startNextWaitingTask() {

		Iterator iterator = this.downloadTasks.iterator();
		while (iterator.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iterator
					.next();

			if (task.isWaiting()) {
				if (countActiveTasks() > 0) {
					continue;
				}

				Logger.log("Downloader",
						"NextTask: " + task.getFileName());

				task.setWaiting(false);

				task.execute(task.getUrl(), false);

				DownloadHelper.saveDownloading(this.context, task.getUrl(),
						task.getFileName());

				broadcastTaskStatus(5, task);
				break;
			}
		}
	}

	private synchronized void continueTask(AppDownloadInfo task) {
		Logger.log("Downloader", "ContinueTask: " + task.getFileName());

		if (task != null) {
			this.pauseTasks.remove(task);
			if (countActiveTasks() <= 0) {
				task.setWaiting(false);
				task.execute(task.getUrl(), false);

				addDownloadTask(task);
			} else {
				task.setWaiting(true);

				addWaitingTask(task);
			}

			broadcastTaskStatus(5, task);
		}
	}

	private void addDownloadTask(AppDownloadInfo task) {
		this.downloadTasks.add(task);

		DownloadHelper.saveDownloading(this.context, task.getUrl(),
				task.getFileName());
	}

	private void addWaitingTask(AppDownloadInfo task) {
		this.downloadTasks.add(task);
		DownloadHelper.saveWaiting(this.context, task.getUrl(),
				task.getFileName());
	}

	private void addPausedTask(AppDownloadInfo task) {
		this.pauseTasks.add(task);

		DownloadHelper.savePaused(this.context, task.getUrl(),
				String.valueOf(task.getProgress()));
	}

	public void printTaskCount() {
		if (this.downloadTasks != null) {// 当前正在下载的任务列表
			this.downloadTasks.size();
		}
	}

	/**
	 * 根据下载链接暂停任务
	 * 
	 * @param url
	 *            软件的下载更新链接地址
	 */
	public synchronized void pauseTaskByUrl(String url) {
		Iterator iter = this.downloadTasks.iterator();
		while (iter.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iter.next();
			if (!TextUtils.isEmpty(url) && task != null
					&& task.getUrl().equals(url)) {
				pauseTask(task);
				break;
			}
		}
	}

	/**
	 * 添加新的下载任务
	 * 
	 * @param url
	 *            最新版软件的下载地址
	 * @param title
	 *            软件的名称
	 */
	public synchronized void addNewTask(String url, String title) {
		try {
			AppDownloadInfo task = createTask(url, title);

			addTask(task);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将当前所有的下载任务暂停
	 */
	public synchronized void pauseAllTasks() {
		// pauseTask removes from downloadTasks, so iterate over a copy
		Iterator iter = new ArrayList(this.downloadTasks).iterator();
		while (iter.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iter.next();

			pauseTask(task);
		}
	}

	/**
	 * 根据下载链接继续下载
	 * 
	 * @param url
	 *            继续下载的链接地址
	 */
	public synchronized void continueTaskByUrl(String url) {
		Iterator iter = this.pauseTasks.iterator();
		while (iter.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iter.next();
			String taskUrl = task.getUrl();
			if (taskUrl.equals(url)) {
				continueTask(task);
				break;
			}
		}
	}

	private AppDownloadInfo createTask(String url, String fileName)
			throws MalformedURLException {
		DownloadCallbackAdapter callback = new DownloadCallbackAdapter(this);
		String filePath = DownloadHelper.getDownloadDir(this.context);
		AppDownloadInfo task = new AppDownloadInfo(this.context, url, filePath,
				fileName, callback);

		return task;
	}

	/**
	 * 根据下载链接删除下载任务(首先从正在下载的任务队列中进行查找，然后从暂停的任务队列中查找)
	 * 
	 * @param url
	 *            删除指定的下载链接下的任务
	 */
	public synchronized void deleteTaskByUrl(String url) {
		Iterator iter = this.downloadTasks.iterator();
		while (iter.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iter.next();
			if (task.getUrl().equals(url)) {
				deleteTask(task, true);
				break;
			}
		}

		iter = this.pauseTasks.iterator();
		while (iter.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iter.next();
			if (task.getUrl().equals(url)) {
				deleteTask(task, false);
				break;
			}
		}
	}

	/**
	 * 检查当前的下载链接下的任务是否存在
	 * 
	 * @param url
	 *            当前下载链接地址
	 * @return true:存在; false:不存在
	 */
	public synchronized boolean isTaskExist(String url) {
		Iterator iter = this.downloadTasks.iterator();
		while (iter.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iter.next();
			if (task.getUrl().equals(url)) {
				Logger.log("Downloader", "downloadtask----url=" + url
						+ "-----mDownloadTasks.size()="
						+ this.downloadTasks.size());
				return true;
			}
		}

		iter = this.pauseTasks.iterator();
		while (iter.hasNext()) {
			AppDownloadInfo task = (AppDownloadInfo) iter.next();
			if (task.getUrl().equals(url)) {
				Logger.log("Downloader", "pausetask------url=" + url
						+ "-----mPauseTasks.size()=" + this.pauseTasks.size());
				return true;
			}
		}
		return false;
	}

}
