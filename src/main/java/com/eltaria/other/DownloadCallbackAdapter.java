/*
 * Forwards download task events to its DownloadTaskManager. Preparing records the task as
 * downloading, progress broadcasts status 0, and finishing either completes the task or pauses it.
 */
package com.eltaria.other;

import android.widget.Toast;

class DownloadCallbackAdapter implements TaskCallback {
	final DownloadTaskManager owner;

	DownloadCallbackAdapter(DownloadTaskManager manager) {
		this.owner = manager;
	}

	@Override
	public void onPrepared(AppDownloadInfo task) {
		DownloadHelper.saveDownloading(owner.context, task.getUrl(),
				task.getName());
	}

	@Override
	public void onFinished(AppDownloadInfo task, int state) {
		// State 0 completes and removes the task. State 4 broadcasts code 99 and completes the
		// task but keeps it. Any other nonzero state broadcasts, shows a long toast and pauses the
		// task; for example, state 3 shows message 7 prefixed by the task name.
		if (state != 0) {
			owner.sendTaskBroadcast(99, task, state);
			if (4 == state) {
				owner.onTaskCompleted(task);
			} else {
				String message;
				if (1 == state) {
					message = AppDownloadInfo.errorMessage(owner.context,
							state);
				} else {
					message = AppDownloadInfo.errorMessage(owner.context,
							7);
					if (null != task.getName()) {
						message = task
								.getName() + " " + message;
					}
				}
				Toast.makeText(owner.context, message, Toast.LENGTH_LONG)
						.show();
				owner.pauseTask(task);
			}
		} else {
			owner.onTaskCompleted(task);
			owner.removeTask(task);
		}
	}

	@Override
	public void onProgress(AppDownloadInfo task) {
		owner.broadcastTaskStatus(0, task);
	}
}
