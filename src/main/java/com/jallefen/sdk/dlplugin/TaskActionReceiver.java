/*
 * Handles the two notification actions the manager registers. A click on a finished download is
 * forwarded to notifyClick, and a click on an unfinished one toggles pause and resume based on the
 * stored state. Both read the task id and URL from the taskid and taskurl extras.
 */
package com.jallefen.sdk.dlplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jallefen.sdk.dlplugin.util.notification.Notifier;

final class TaskActionReceiver extends BroadcastReceiver {
	final DownloadManager owner;
	TaskActionReceiver(DownloadManager manager){
		owner = manager;
	}
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equalsIgnoreCase(Notifier.ACTION_CLICK)) {
			Bundle bundle = intent.getExtras();
			long taskId = bundle.getLong("taskid");
			String taskUrl = bundle.getString("taskurl");
			owner.notifyClick(taskId, taskUrl);
		}
		if (intent.getAction().equalsIgnoreCase(Notifier.ACTION_NOFINISH_CLICK)) {
			//未完成下载的通知被点击，切换暂停/继续
			Bundle bundle = intent.getExtras();
			long taskId = bundle.getLong("taskid");
			String taskUrl = bundle.getString("taskurl");
			DownloadTask2 downloadTask = owner.taskDb.queryTask(taskId);
			// Toggling happens only when allowPauseResume is set, which enablePauseResume does.
			// State 1 pauses by id, state 2 resumes the stopped task with that URL, and other
			// states are ignored.
			if(downloadTask.getState() == 1
					&& PluginConfig.allowPauseResume){
				owner.pauseTaskById(taskId);
				owner.notifier.updateStatus(taskId, "暂停下载");
			}else if(downloadTask.getState() == 2
					&& PluginConfig.allowPauseResume){
				owner.cancelTaskByUrl(taskUrl);
				owner.notifier.updateStatus(taskId, "继续下载");
			}
		}
	}
}
