package com.jallefen.sdk.dlplugin;

import android.os.Handler;
import android.os.Looper;

/**
 * Listener of the download engine. The engine calls send* from any thread; the matching on* runs
 * on the main thread. Override the on* methods wanted; the others do nothing.
 */
public abstract class DownloadListener2 {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public final void sendAddMessage(final long taskId, final String url, final boolean restored) {
		handler.post(() -> onAdd(taskId, url, restored));
	}

	public final void sendStartMangerMessage() {
		handler.post(() -> onStartManger());
	}

	public final void sendThreadPoolNoIdleMessage() {
		handler.post(() -> onThreadPoolNoIdle());
	}

	public final void sendStartMessage(final long taskId, final String url) {
		handler.post(() -> onStart(taskId, url));
	}

	public final void sendLoadMessage(final long taskId, final String url, final long total, final long current, final long speed, final int percent) {
		handler.post(() -> onLoad(taskId, url, total, current, speed, percent));
	}

	public final void sendSuccessMessage(final long taskId, final String url) {
		handler.post(() -> onSuccess(taskId, url));
	}

	public final void sendFinishMessage(final long taskId, final String url) {
		handler.post(() -> onFinish(taskId, url));
	}

	public final void sendFailureMessage(final long taskId, final String url, final int reason) {
		handler.post(() -> onFailure(taskId, url, reason));
	}

	public final void sendClickNotifationMesage(final long taskId, final String url) {
		handler.post(() -> onClickNotifation(taskId, url));
	}

	public void onAdd(long taskId, String url, boolean restored) {
	}

	public void onStartManger() {
	}

	public void onThreadPoolNoIdle() {
	}

	public void onStart(long taskId, String url) {
	}

	public void onLoad(long taskId, String url, long total, long current, long speed, int percent) {
	}

	public void onSuccess(long taskId, String url) {
	}

	/** The file is downloaded and recorded. */
	public void onFinish(long taskId, String url) {
	}

	/** reason: 0 download error, 1 broken file, 4 too many tasks. */
	public void onFailure(long taskId, String url, int reason) {
	}

	public void onClickNotifation(long taskId, String url) {
	}
}
