package com.calrovio.call.ryjf.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calrovio.call.ryjf.sdk.download.AppActions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

/**
 * Downloads each added task's APK on its own thread, keeping task.progress up to date; a finished
 * download is handed to AppActions.pauseDownload, which installs it; a failed one is cancelled.
 */
public final class DownloadTaskManager {

	private static DownloadTaskManager instance;

	private final Hashtable<Integer, WallTaskConfig> tasks = new Hashtable<Integer, WallTaskConfig>();
	private final Handler main = new Handler(Looper.getMainLooper());

	private DownloadTaskManager() {
	}

	public static synchronized DownloadTaskManager getInstance() {
		if (instance == null) {
			instance = new DownloadTaskManager();
		}
		return instance;
	}

	public boolean addTask(final WallTaskConfig task, Context context) {
		if (task == null || task.url == null || task.fileName == null || tasks.containsKey(task.id)) {
			return false;
		}
		tasks.put(task.id, task);
		new Thread("ryjf-download-" + task.id) {
			@Override
			public void run() {
				final boolean ok = download(task);
				// On the main thread, so the caller has registered the task first. A removed task
				// was cancelled: it is left alone.
				main.post(new Runnable() {
					@Override
					public void run() {
						if (tasks.remove(task.id, task)) {
							if (ok) {
								AppActions.instance.pauseDownload(task.id);
							} else {
								AppActions.instance.cancelDownload(task.id);
							}
						}
					}
				});
			}
		}.start();
		return true;
	}

	public void removeTask(WallTaskConfig task) {
		if (task != null) {
			tasks.remove(task.id, task);
		}
	}

	private boolean download(WallTaskConfig task) {
		HttpURLConnection conn = null;
		File file = new File(task.saveDir, task.fileName);
		try {
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(task.url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			long total = conn.getContentLength();
			long done = 0;
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					if (tasks.get(task.id) != task) {
						return false;
					}
					out.write(buf, 0, n);
					done += n;
					if (total > 0) {
						task.progress = (double) done / total;
					}
				}
			} finally {
				out.close();
				in.close();
			}
			task.progress = 1.0;
			return true;
		} catch (Exception e) {
			file.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
