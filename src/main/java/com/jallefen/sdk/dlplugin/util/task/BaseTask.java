package com.jallefen.sdk.dlplugin.util.task;

/** A download of url into savePath/fileName; DownloadWorker runs it and calls its on* methods. */
public abstract class BaseTask implements Task {
	private final long taskId;
	private final String url;
	private final String savePath;
	private final String fileName;
	private volatile boolean paused = false;

	public BaseTask(long taskId, String url, String savePath, String fileName) {
		this.taskId = taskId;
		this.url = url;
		this.savePath = savePath;
		this.fileName = fileName;
	}

	public long getTaskId() {
		return taskId;
	}

	public String getUrl() {
		return url;
	}

	String getSavePath() {
		return savePath;
	}

	String getFileName() {
		return fileName;
	}

	/** A paused task's worker stops at its next block, leaving the part file to resume from. */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	boolean isPaused() {
		return paused;
	}

	public void onStart() {
	}

	/** total is never below 1. */
	public void onProgress(long total, long current, long speed) {
	}

	public void onSuccess() {
	}

	public void onError(Throwable e) {
	}

	public void onComplete() {
	}
}
