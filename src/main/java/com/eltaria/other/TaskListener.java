/*
 * Passes each task state report on to the owning TaskPool's onTaskStateChanged.
 */
package com.eltaria.other;

/**
 * 任务监听;
 * 
 * 
 */
class TaskListener implements ResultCallback {
	final TaskPool pool;

	TaskListener(TaskPool taskPool) {
		pool = taskPool;
	}

	@Override
	public void onResult(TaskThread task, int status) {
		pool.onTaskStateChanged(task, status);
	}

}
