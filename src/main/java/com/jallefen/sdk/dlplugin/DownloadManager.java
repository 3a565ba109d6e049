/*
 * Runs as one background thread that queues download requests and passes them to a DownloadWorker.
 * It keeps a pending queue, a running list, a stopped list and per-task Checkpoint entries,
 * mirrored in TaskDatabase. The constructor registers network and notification receivers, prepares
 * the save directory, clears old records once 14 days have passed since the last clean, and
 * re-adds stored tasks; the first accepted task starts the thread. postTask is the public entry
 * that resumes, reuses, restarts or adds a task by URL. Pausing and resuming a task write states 2
 * and 1 to its checkpoint and record, and finishTask records state 4 with the file path.
 */
package com.jallefen.sdk.dlplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.jallefen.sdk.dlplugin.util.apk.ApkInfo;
import com.jallefen.sdk.dlplugin.util.apk.FileNameUtil;
import com.jallefen.sdk.dlplugin.util.db.TaskDatabase;
import com.jallefen.sdk.dlplugin.util.task.BaseTask;
import com.jallefen.sdk.dlplugin.util.task.DownloadWorker;
import com.jallefen.sdk.dlplugin.util.task.Task;
import com.jallefen.sdk.dlplugin.util.log.DebugLog;
import com.jallefen.sdk.dlplugin.util.notification.Notifier;
import com.jallefen.sdk.dlplugin.util.netstate.NetworkStateReceiver;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DownloadManager extends Thread {

	/** Task handlers. */
	HashMap taskHandlers;
	/** Tasks being processed. */
	List runningTasks;

	/** List of task checkpoints for active tasks. */
	private ArrayList activeTasks;
	
	private String savePath = "";
	/** Stopped tasks. */
	private List stoppedTasks;

	/** Database instance. */
	TaskDatabase taskDb;

	/** Single DownloadManager instance. */
	private static DownloadManager instance = null;

	/** Queue of download tasks. */
	private TaskQueue pendingQueue;

	private static BroadcastReceiver taskReceiver;

	DownloadListener2 listener;

	/** Whether the service thread keeps running. */
	private Boolean running = false;

	/** Notification helper. */
	Notifier notifier;
	
	/**DownloadWorker*/
	private DownloadWorker downloadWorker;

	/**Application context*/
	Context context;
	
	private final String logTag = "DownloadManager";
	
	/**
	 * Constructor. Creates a download manager instance in given context and
	 * restores the tasks stored in the database.
	 * 
	 * @param context
	 *            service context
	 * @param savePath 
	 * 			  file save path
	 */
	private DownloadManager(Context context, String savePath) {
		this.savePath = savePath ;
		this.context = context.getApplicationContext();
		taskDb = TaskDatabase.getInstance(this.context);
		//检测网络状态
		NetworkStateReceiver.register(this.context);
		NetworkStateReceiver.addListener(new NetworkStateListener(this));
		//注册状态改变监听
		if(taskReceiver == null)
			taskReceiver = new TaskActionReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Notifier.ACTION_CLICK);
		intentFilter.addAction(Notifier.ACTION_NOFINISH_CLICK);
		// On Android 13 and above the export flag can be given; RECEIVER_NOT_EXPORTED keeps other
		// apps from sending these actions to the receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.context.getApplicationContext().registerReceiver(taskReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.context.getApplicationContext().registerReceiver(taskReceiver, intentFilter);
		}
		pendingQueue = new TaskQueue(this);
		runningTasks = new ArrayList();
		stoppedTasks = new ArrayList();
		activeTasks = new ArrayList();
		taskHandlers = new HashMap();
		notifier = new Notifier(this.context);
		downloadWorker = new DownloadWorker();
		// A blank path skips creation; mkdir creates only the last directory level, so the parent
		// must already exist.
		if(!FileNameUtil.isBlank(savePath)){
			File file = new File(savePath);
			if(!file.exists()){
				file.mkdir();
			}
		}
		long preClearTime = taskDb.lastCleanTime();
		long current = System.currentTimeMillis();
		// clear old tasks every 14 days
		if((current - preClearTime) >= 1209600000L){
			taskDb.clearOldTasks();
		}
		// Runs last because addTask needs the queue, lists and receivers in place; restoring a
		// task can start the thread before the constructor returns.
		restoreTasks();
	}
	/**
	 * Singleton access to DownloadManager for given context. Singleton ensures
	 * that there is only one DownloadManager running in the current context.
	 * 
	 * @param context
	 *            service context
	 */
	public static DownloadManager getInstance(Context context) {
		// Not synchronized, and the save path is always PluginConfig.cacheDir; once the instance
		// exists, the context passed on later calls is ignored.
		if (instance == null) {
			instance = new DownloadManager(context, PluginConfig.cacheDir);
		}
		return instance;
	}
	
	/**
	 * Reorders its arguments for TaskDatabase.updateTask, which takes id, description, state, save
	 * path and file name in that order.
	 */
	final void updateTaskRecord(long id, int taskState, String saveto, String fileName, String description){
		taskDb.updateTask(id, description, taskState, saveto, fileName);
	}
	
	private void addTask(long id, String url, SegmentConfig handler) {
		// At 100 checkpoints the request fails with code 4, which is reported only when a listener
		// is set.
		if (activeTasks.size() >= 100){
			if(listener != null){
				listener.sendFailureMessage(id, url, 4);
				DebugLog.log();
			}
			return;
		}
		// An empty URL, or one already running or queued, is dropped without a message; stopped
		// tasks are not checked here.
		if (TextUtils.isEmpty(url) || hasTaskWithUrl(url)) {
			DebugLog.log();
			return;
		}
		try {
			Task task = createTask(id, url);
			BaseTask baseTask = (BaseTask) task;
			long taskId = baseTask.getTaskId();
			String taskUrl = baseTask.getUrl();
			if(listener != null){
				listener.sendAddMessage(taskId, taskUrl, false);
			}
			pendingQueue.enqueue(task);
			Checkpoint checkPoint = new Checkpoint(baseTask.getTaskId(), baseTask.getUrl());
			checkPoint.setState(0);
			activeTasks.add(checkPoint);
			if(handler != null){
				taskHandlers.put(baseTask.getTaskId(), handler);
			}
			// The first accepted task starts this thread and reports the manager start; later
			// calls find it alive and only queue.
			if (!isAlive()) {
				running = true;
				start();
				if(listener != null){
					listener.sendStartMangerMessage();
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The value from getTotalBytes serves as the task id. The record is reset to state 0, the URL
	 * is queued without a segment handler, and the id and state 0 are written back onto the given
	 * record.
	 */
	private void startNewTask(String encodedUrl, DownloadTask2 task){
		long taskId = task.getTotalBytes();
		updateTaskRecord(taskId, 0, null, null, null);
		instance.addTask(taskId, encodedUrl, null);
		task.setTotalBytes(taskId).setState(0);
	}
	
	/**
	 * Returns false only if reading package info from the saved file throws; a null task counts as
	 * readable.
	 */
	private boolean isApkReadable(DownloadTask2 task){
		boolean readable = true;
		try {
			if(task != null){
				ApkInfo.loadPackageInfo(context, task.getSavePath());
			}
		} catch (Exception e) {
			readable = false;
			e.printStackTrace();
		}
		return readable;
	}
	
	private Task createTask(long id, String url) throws MalformedURLException {
		// The file name comes from the URL. finishTask rebuilds the path with the same helper and
		// PluginConfig.cacheDir, which getInstance passes as savePath.
		return new DownloadTask(this, id, url, savePath, FileNameUtil.fileNameOf(url));
	}

	/**
	 * Pauses given task. The task is removed active download pool and added to
	 * stopped task list. 
	 * 
	 * @param task
	 *            task to be paused
	 */
	private synchronized void pauseTask(Task task) {
		BaseTask baseTask = (BaseTask) task;
		if (task != null) {
			long taskId = baseTask.getTaskId();
			String url = baseTask.getUrl();
			baseTask.setPaused(true);
			try {
				runningTasks.remove(task);
				// A fresh task with the same id and URL goes to stoppedTasks, so a later resume
				// queues a new object while the paused one stays flagged as paused.
				Task postTask = createTask(taskId, url);
				stoppedTasks.add(postTask);
				// Expects a checkpoint for the task to exist; state 2 is written both here and in
				// the database.
				Checkpoint handler = findTaskHandler(taskId, url);
				handler.setState(2);
				updateTaskRecord(taskId, 2, null, null, null);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}
	
	private Checkpoint findTaskHandler(long taskId, String url){
		Checkpoint matchHandler = null;
		for (int idx = 0; idx < activeTasks.size(); idx++) {
			Checkpoint handler = (Checkpoint) activeTasks.get(idx);
			// A matching id or a matching URL is enough, and the first hit wins. postTask passes
			// id 0, so that lookup relies on the URL unless a checkpoint has id 0.
			if (handler.getTaskId() == taskId || handler.getUrl().equals(url)) {
				matchHandler = handler;
				break;
			}
		}
		return matchHandler;
	}
	
	public static void enablePauseResume(){
		PluginConfig.allowPauseResume = true;
	}
	
	/**
	 * Resumes a previously stopped task. The task is removed from the stopped
	 * task list and queued again.
	 * 
	 * @param task
	 *            task to be resumed
	 */
	private synchronized void resumeTask(Task task) {
		if (task != null) {
			// Removes the task from stoppedTasks before queueing it, so callers that loop over
			// that list either stop after one call or iterate over a copy.
			stoppedTasks.remove(task);
			pendingQueue.enqueue(task);
			BaseTask baseTask = (BaseTask) task;
			Checkpoint currCheckPoint = findTaskHandler(baseTask.getTaskId(), baseTask.getUrl());
			currCheckPoint.setState(1);
			updateTaskRecord(baseTask.getTaskId(), 1, null,null,null);
		}
	}

	private boolean hasTaskWithUrl(String url) {
		boolean hasTask = false;
		try {
			// Scans every running and queued task without stopping early; if an exception occurs,
			// the result found so far is returned.
			if(runningTasks != null && runningTasks.size() > 0){
				for (int i = 0; i < runningTasks.size(); i++) {
					BaseTask baseTask = (BaseTask)runningTasks.get(i);
					hasTask = baseTask.getUrl().equals(url) ? true : hasTask;
				}
			}
			
			if(pendingQueue != null && pendingQueue.size() > 0){
				for (int i = 0; i < pendingQueue.size(); i++) {
					BaseTask baseTask = (BaseTask) pendingQueue.getAt(i);
					hasTask = baseTask.getUrl().equals(url) ? true : hasTask;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hasTask;
	}

	private static String encodeUrl(String urlString) {
		String string = urlString;
		if (!urlString.startsWith("http://") && !urlString.startsWith("https://")) {
			string = "http://" + string;
		}
		try {
			string = URLEncoder.encode(string, "utf-8");
			string = string.replaceAll("\\+", "%20");
			string = string.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?")
					.replaceAll("%26", "&").replaceAll("%3D", "=").replaceAll("%25", "%");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return string;
	}

	public static void resetDefaults() {
	}

	private void restoreTasks() {
		// Each stored record is re-added with getTotalBytes as its id, getPackageName as its URL
		// and its description parsed as a SegmentConfig; addTask drops duplicates and blank URLs.
		List taskList = taskDb.queryAllTasks();
		if (taskList != null && taskList.size() > 0) {
			for (Object object : taskList) {
				DownloadTask2 task = (DownloadTask2) object;
				SegmentConfig config = SegmentConfig.parse(task.getDescription());
				SegmentConfig handler = null;
				if (config != null) {
					handler = config;
				}
				addTask(task.getTotalBytes(), task.getPackageName(), handler);
			}
		}
	}

	public final DownloadTask2 getTask(long taskId){
		return taskDb.queryTask(taskId);
	}
	
	public final synchronized DownloadTask2 postTask(String urlString, String title, String desc) {
		String logger = "postTask::"+urlString+"|"+title+"|"+desc+"|"+null;
		DebugLog.log();
		String encodeUrl = encodeUrl(urlString);
		DownloadTask2 downloadTask = new DownloadTask2(encodeUrl, title);
		// Id 0 turns this into a lookup by the encoded URL among tasks accepted in this session or
		// restored at startup.
		Checkpoint fetchHandler = findTaskHandler(0, encodeUrl);
		DownloadTask2 task = null;
		if(fetchHandler != null){
			downloadTask.setState(fetchHandler.getState());
			//通知重新开始
			boolean netWorkFlag = false;
			Context ctx = this.context;
			if (ctx != null) {
				ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetworkInfo != null) {
					netWorkFlag =  activeNetworkInfo.isAvailable();
				}
			}
			// With a usable network, the URL's stopped task, if any, is resumed; the returned
			// object carries only the checkpoint's state.
			if(netWorkFlag){
				cancelTaskByUrl(encodeUrl);
			}
		}else{
			task = taskDb.queryTaskByUrl(encodeUrl);
			if(task != null){
				if(task != null){
					// State 4 is what finishTask records on completion. The stored file is reused
					// only if it exists and its package info can be read; otherwise it is deleted
					// and the download restarts.
					if(task.getState() == 4){
						boolean getInfoFlag = isApkReadable(task);
						if(new File(PluginConfig.cacheDir + task.getFileName()).exists() && getInfoFlag){
							task.setSavePath(PluginConfig.cacheDir + task.getFileName());
						}else{
							File file = new File(PluginConfig.cacheDir + task.getFileName());
							if(file.exists()){
								file.delete();
							}
							startNewTask(encodeUrl, task);
						}
					}else{
						// Any other stored state restarts the download under the stored id;
						// startNewTask then sets the returned state to 0.
						task.setState(5).setSavePath(PluginConfig.cacheDir + task.getFileName());
						startNewTask(encodeUrl, task);
					}
				}
			}else{
				// A URL unknown to both the checkpoints and the database gets a new record, and
				// the returned object carries the new id and state 0.
				long taskId = taskDb.insertTask(FileNameUtil.fileNameOf(encodeUrl), title, encodeUrl, desc);
				String logTaskId = "new taskid="+taskId;
				DebugLog.log();
				instance.addTask(taskId, encodeUrl, null);
				downloadTask.setTotalBytes(taskId).setState(0);
			}
		}
		downloadTask = task == null ? downloadTask : task;
		if(runningTasks.size() >= 3 && listener != null){
			listener.sendThreadPoolNoIdleMessage();
		}
		return downloadTask;
	}

	/**
	 * Pauses all scheduled tasks. Queued tasks are moved to the stopped task
	 * list and running tasks are paused.
	 */
	public final synchronized void pauseAll() {
		// Queued tasks move to stoppedTasks without changing their checkpoint or database state.
		while (pendingQueue.size() > 0) {
			Task task = pendingQueue.getAt(0);
			pendingQueue.removeItem(task);
			stoppedTasks.add(task);
		}
		// pauseTask removes entries from runningTasks, so iterate over a copy
		for (Object object : new ArrayList(runningTasks)) {
			Task task = (Task) object;
			if (task != null) {
				pauseTask(task);
			}
		}
	}
	
	public final void notifyClick(long taskId, String taskUrl){
		if(listener != null)
			listener.sendClickNotifationMesage(taskId, taskUrl);
	}
	
	public final void setListener(DownloadListener2 listener) {
		this.listener = listener;
	}
	
	public final synchronized void finishTask(Task task){
		long taskId = -1;
		String taskUrl = null;
		String path = null;
		try {
			// Acts only on a task still in runningTasks, so a repeated call, or a call for a task
			// already paused, does nothing.
			if(runningTasks.contains(task)){
				runningTasks.remove(task);
					BaseTask baseTask = (BaseTask)task;
					taskId = baseTask.getTaskId();
					taskUrl = baseTask.getUrl();
					for (int idx = 0; idx < activeTasks.size(); idx++) {
						Checkpoint handler = (Checkpoint) activeTasks.get(idx);
						if (handler.getTaskId() == taskId || handler.getUrl().equals(taskUrl)) {
							activeTasks.remove(idx);
							break;
						}
					}
					path = PluginConfig.cacheDir + FileNameUtil.fileNameOf(taskUrl);
					String packageName = null;
					String title = null;
					DownloadTask2 downloadTask = taskDb.queryTask(taskId);
					title = downloadTask.getTitle();
					Object[] apkInfo = ApkInfo.loadPackageInfo(context, path);
					// Package info entries are read as title at index 0, icon at 1 and package
					// name at 2; the package name is taken only when the stored title is empty.
					if(TextUtils.isEmpty(title)){
						title = apkInfo != null ? (String) apkInfo[0] : null;
						if(apkInfo != null)
							packageName = apkInfo[2].toString();
					}
					// Through updateTaskRecord, the path goes to the save path, the title to the
					// file name and the package name to the description.
					updateTaskRecord(taskId, 4, path, title, packageName);
					if(listener != null)
						listener.sendFinishMessage(taskId, taskUrl);
					notifier.updateProgress(taskId, 100, 100);
					notifier.setIcon(taskId, apkInfo != null ? (Drawable)apkInfo[1] : null);
			}
		} catch (Exception e) {
			// Any exception above, such as unreadable package info, lands here. The code 1 failure
			// message, record and file deletion and notification cancel happen only when id, URL
			// and listener are all known.
			if(taskId != -1 && taskUrl != null && listener != null){
				notifier.updateProgress(taskId, 100, 100);
				listener.sendFailureMessage(taskId, taskUrl, 1);
				notifier.updateStatus(taskId, "文件损坏");
				//删除文件
				if(taskDb.queryTaskByUrl(taskUrl) != null && !TextUtils.isEmpty(path)){
					taskDb.deleteTask(taskId);
					File file = new File(path);
					if(file.exists()){
						file.delete();
					}
				}
				notifier.cancel(taskId);
			}
		}
	}
	
	
	public final synchronized  void cancelTaskByUrl(String url){
		// Resumes the first stopped task whose URL matches, then stops, because resumeTask removes
		// that entry from the list being walked.
		for(int i=0; i<stoppedTasks.size(); i++){
			BaseTask task = (BaseTask)stoppedTasks.get(i);
			if(task != null){
				if(task.getUrl().equals(url)){
					resumeTask(task);
					break;
				}
			}
		}
	}
	
	/**
	 * Resumes all stopped tasks. Does nothing if there are no stopped tasks.
	 */
	public final synchronized void stopAll() {
		// Called by NetworkStateListener when the network connects.
		if(stoppedTasks.size() == 0)
			return;
		// resumeTask removes entries from stoppedTasks, so iterate over a copy
		for(Object object : new ArrayList(stoppedTasks)){
			BaseTask task = (BaseTask)object;
			resumeTask(task);
		}
	}
	
	/**
	 * Pauses the running task with the given id.
	 */
	public final synchronized void pauseTaskById(long taskId) {
		// Pauses running entries whose id matches; pauseTask removes each one from runningTasks.
		for(int i=0; i<runningTasks.size(); i++){
			BaseTask task = (BaseTask)runningTasks.get(i);
			if(task != null && task.getTaskId() == taskId){
				pauseTask(task);
			}
		}
	}
	
	
	/**
	 * Sets the context used by this manager.
	 * 
	 * @param newContext
	 *            new context to set
	 */
	public final void setContext(Context newContext) {
		// release reads this field to unregister the receivers, and NetworkStateListener reads it
		// for toasts; the receivers were registered on the application context.
		this.context = newContext;
	}
	
	
	/**
	 * Cancel notification for a given task.
	 * 
	 * @param taskName
	 *            name of the task
	 */
	public final void cancelNotification(String taskName) {
		Object queryTaskByName = taskDb.queryTaskByName(taskName);
		if(queryTaskByName != null){
			DownloadTask2 task = (DownloadTask2) queryTaskByName;
			// The record's getTotalBytes value is the notification id, the same number used as the
			// task id.
			notifier.cancel(task.getTotalBytes());
		}
	}

	public final void release() {
		try {
			// Failures, such as a receiver that is no longer registered, are caught and printed.
			NetworkStateReceiver.unregister(context != null ? context.getApplicationContext() : context);
			// 注销状态改变监听
			if(taskReceiver != null && context != null)
				context.getApplicationContext().unregisterReceiver(taskReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public final void run() {
		// The thread is built without a Runnable, so super.run() has nothing to call.
		super.run();
		while (running != false) {
			Task t = pendingQueue.takeNext();
			if (t != null) {
				BaseTask itask = (BaseTask) t;
				// The lock keeps the list and checkpoint updates from interleaving with pause and
				// finish calls.
				synchronized (this) {
				runningTasks.add(itask);
				Checkpoint currCheckPoint = findTaskHandler(itask.getTaskId(), itask.getUrl());
				currCheckPoint.setState(1); 
				itask.setPaused(false);
				}
				// Called outside the lock, so the manager's synchronized methods are not held
				// while the worker is invoked.
				downloadWorker.execute(itask.getUrl(), itask);
			}
		}
	}
}
