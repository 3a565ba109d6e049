/*
 * Singleton pool of TaskThread workers: submit reuses an idle worker or starts a new one, and each
 * worker reports status changes back through a TaskListener. A report of status 11 removes that
 * worker. While more than 3 workers remain, those idle with status 0 and unused for over 3000 ms
 * are shut down.
 */
package com.eltaria.other;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 任务池;
 * 
 * 
 */
public class TaskPool {
	private TaskListener listener = new TaskListener(this);
	private LinkedList tasks;
	/**
	 * Soft cap: submit can still grow the pool past this, and trimming happens only when a status
	 * is reported.
	 */
	private int maxSize = 3;
	private int timeoutMillis = 3000;
	private static TaskPool instance;

	private TaskPool() {
		tasks = new LinkedList();
	}

	public static synchronized TaskPool getInstance() {
		if (instance == null) {
			instance = new TaskPool();
		}
		return instance;
	}

	void onTaskStateChanged(TaskThread task, int status) {
		synchronized (this) {
			if (status == 11) {
				tasks.remove(task);
			}
			if (tasks.size() > maxSize) {
				// Scans from the tail, so removing index i leaves the lower indices valid.
				// Example: 5 idle and expired workers are cut to 2, because the loop stops once
				// fewer than 3 remain.
				for (int i = tasks.size() - 1; i >= 0; i--) {
				    TaskThread taskThread = (TaskThread) tasks.get(i);
					if (taskThread.getStatus() == 0 && isExpired(taskThread)) {
						taskThread.shutdown();
						tasks.remove(taskThread);
					}
					if (tasks.size() < maxSize) {
						break;
					}
				}
			}
		}
	}

	private boolean isExpired(TaskThread task) {
		long diff = System.currentTimeMillis() - task.getLastRunTime();
		return diff > timeoutMillis;
	}

	private TaskThread findIdleTask() {
  	    Iterator iterator = tasks.iterator();
	    while (iterator.hasNext()) {
	    	TaskThread taskThread = (TaskThread) iterator.next();
	        // A worker counts as idle when it holds no task and reports status 0.
	        if (taskThread.getTask() == null && taskThread.getStatus() == 0) {
	            return taskThread;
	        }
	    }
	    return null;
	}

	public synchronized TaskThread submit(PoolTask callback, Object... params) {
		if (callback == null) {
			throw new IllegalArgumentException("任务不能为null");
		}
		try {
			Thread.sleep(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		TaskThread task = findIdleTask();
		if (task == null) {
			// The task is set before start, so the new thread has work as soon as it begins
			// running.
			task = new TaskThread(listener);
			tasks.add(task);
			task.setTask(callback, params);
			task.start();
		} else {
			task.setTask(callback, params);
		}
		return task;
	}

}
