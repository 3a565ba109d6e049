package com.eltaria.other;

/**
 * A pooled worker thread of TaskPool. It runs one task at a time and tells its listener the
 * status after each: 0 when idle again, 11 when shut down.
 */
public class TaskThread extends Thread {
	private final ResultCallback listener;
	private volatile PoolTask task;
	private Object[] params;
	private volatile int status;
	private volatile long lastRunTime;
	private boolean running = true;

	public TaskThread(ResultCallback listener) {
		this.listener = listener;
		setDaemon(true);
	}

	public int getStatus() {
		return status;
	}

	public PoolTask getTask() {
		return task;
	}

	public long getLastRunTime() {
		return lastRunTime;
	}

	public synchronized void setTask(PoolTask task, Object[] params) {
		this.params = params;
		this.status = 1;
		this.task = task;
		notifyAll();
	}

	public synchronized void shutdown() {
		running = false;
		notifyAll();
	}

	@Override
	public void run() {
		while (true) {
			PoolTask current;
			Object[] args;
			synchronized (this) {
				while (running && task == null) {
					try {
						wait();
					} catch (InterruptedException e) {
						running = false;
					}
				}
				if (!running) {
					break;
				}
				current = task;
				args = params;
			}
			try {
				current.postResult(current.runInBackground(args), this);
			} catch (Throwable e) {
				Logger.error("TaskThread", "task failed: " + e);
			}
			synchronized (this) {
				task = null;
				params = null;
				lastRunTime = System.currentTimeMillis();
				status = 0;
			}
			listener.onResult(this, 0);
		}
		status = 11;
		listener.onResult(this, 11);
	}
}
