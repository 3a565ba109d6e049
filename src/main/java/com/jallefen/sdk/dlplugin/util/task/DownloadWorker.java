package com.jallefen.sdk.dlplugin.util.task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads, each on its own thread. A file already partly there is continued with a Range
 * request; a paused task stops at its next block without callbacks.
 */
public final class DownloadWorker {
	private final ExecutorService threads = Executors.newCachedThreadPool();

	public void execute(final String url, final BaseTask task) {
		threads.execute(() -> download(url, task));
	}

	private static void download(String url, BaseTask task) {
		File file = new File(task.getSavePath(), task.getFileName());
		HttpURLConnection connection = null;
		try {
			file.getParentFile().mkdirs();
			long done = file.length();
			connection = (HttpURLConnection) new URL(url).openConnection();
			if (done > 0) {
				connection.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				done = 0;
			} else if (status == 416 && done > 0) {
				task.onStart();
				task.onSuccess();
				task.onComplete();
				return;
			} else if (status != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + status + " for " + url);
			}
			long total = done + connection.getContentLengthLong();
			task.onStart();
			long started = System.currentTimeMillis();
			long read = 0;
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, done > 0)) {
				byte[] block = new byte[8192];
				for (int n; (n = in.read(block)) > 0;) {
					if (task.isPaused()) {
						return;
					}
					out.write(block, 0, n);
					done += n;
					read += n;
					long ms = Math.max(1, System.currentTimeMillis() - started);
					task.onProgress(Math.max(total, done), done, read * 1000 / ms);
				}
			}
			task.onSuccess();
			task.onComplete();
		} catch (Exception e) {
			task.onError(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
