/*
 * Relays a BaseTask's download callbacks to its owning DownloadManager. Start shows a notification
 * and marks the record running, progress feeds the notification and listener, an error pauses and
 * reports the task, and completion hands it to finishTask. Listener messages go out only when a
 * listener is set.
 */
package com.jallefen.sdk.dlplugin;

import com.jallefen.sdk.dlplugin.util.apk.FileNameUtil;
import com.jallefen.sdk.dlplugin.util.task.BaseTask;
import com.jallefen.sdk.dlplugin.util.log.DebugLog;

final class DownloadTask extends BaseTask {
	final DownloadManager owner;
	/**
	 * Counts progress callbacks, so the notification refreshes on the 11th call and every 10th
	 * after, and also whenever the download reaches its total.
	 */
	private int progressTick = 0;
	private int stepPercent = 1;
	private int stepIndex = 0;
	private int stepLimit = 100;
	private SegmentConfig taskHandler = null;

	DownloadTask(DownloadManager manager, long id, String url,
			String savePath, String fileName) {
		
		super(id, url, savePath, fileName);
		owner = manager;
	}
	
	@Override
	public final void onSuccess() {
		if(owner.listener != null)
			owner.listener.sendSuccessMessage(getTaskId(), getUrl());
	}
	@Override
	public final void onProgress(long total, long currentTotal, long speed) {
		// Whole percent by integer division: 2,500 of 10,000 bytes gives 25. A total of 0 throws
		// ArithmeticException.
		int exactProgress = (int) ((currentTotal*100)/total);
		if(progressTick == 10 || currentTotal == total){
			owner.notifier.updateProgress(getTaskId(), exactProgress, exactProgress);
			progressTick = 0;
		}
		progressTick++;
		if(owner.listener != null && exactProgress > 0){
			//开启带分段处理的监听
			if(taskHandler == null){
				taskHandler = (SegmentConfig) owner.taskHandlers.get(getTaskId());
			}
			if(taskHandler != null 
					&& taskHandler.segment > 0 
					&& taskHandler.segment < 100 
					&& 100 % taskHandler.segment == 0){
				// With segment 25, stepLimit is 4 and messages go out as progress passes 0, 25, 50
				// and 75 in turn. Only one step advances per call, so a jump past several
				// thresholds sends one message.
				stepPercent = taskHandler.segment;
				stepLimit = 100/stepPercent;
				if(stepIndex < stepLimit ){
					if(exactProgress >= stepPercent * stepIndex){
						owner.listener.sendLoadMessage(getTaskId(), getUrl(), total, 
								currentTotal, speed, exactProgress);
						String segmentInfoLog = "stepCount:"+stepIndex;
						DebugLog.log();
						stepIndex++;
					}
				}
			}
			//开启普通监听
			if(PluginConfig.sendProgressUpdates)
				owner.listener.sendLoadMessage(getTaskId(), getUrl(), total, 
					currentTotal, speed, exactProgress);
		}
	}
	@Override
	public final void onError(Throwable e) {
		if(e != null){
			String logger = "Throwable:"+e.getMessage();
			DebugLog.log();
			e.printStackTrace();
			if(owner.listener != null){
				DebugLog.log();
				owner.pauseTaskById(getTaskId());
				owner.notifier.updateStatus(getTaskId(), "下载失败");
				owner.listener.sendFailureMessage(getTaskId(), getUrl(), 0);
				owner.notifier.cancel(getTaskId());
			}
		}
	}
	@Override
	public final void onComplete() {
		owner.finishTask(this);
	}
	@Override
	public final void onStart() {
		if(owner.listener != null)
			owner.listener.sendStartMessage(getTaskId(), getUrl());
		//显示通知
		DownloadTask2 downloadTask = owner.getTask(getTaskId());
		if(downloadTask != null){
			// State 2 is the paused state pauseTask writes; in that case the task is resumed by
			// URL instead of showing a notification.
			if(downloadTask.getState() != 2){
				owner.notifier.showNotification(getTaskId(), FileNameUtil.fileNameOf(getUrl()), downloadTask.getUrl(), getUrl());
				owner.updateTaskRecord(getTaskId(), 1, null, null, null);
			}else{
				owner.cancelTaskByUrl(getUrl());
			}
		}
	}
}
