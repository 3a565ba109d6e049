package com.eltaria.other;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads one APK on a pool thread into its file, resuming after the bytes already there. The
 * callback hears onPrepared at the start, onProgress at each whole percent, and onFinished with the
 * result at the end: 0 done, 1 storage full, 4 the file was already complete, 7 failed.
 */
public class AppDownloadInfo extends BackgroundTask {
	private final Context context;
	private final URL url;
	private final String dirPath;
	private final String fileName;
	private final TaskCallback callback;
	private volatile boolean stopped;
	private volatile long fileSize;
	private volatile float progress;
	private boolean waiting;

	public AppDownloadInfo(Context context, String url, String dirPath, String fileName, TaskCallback callback)
			throws MalformedURLException {
		this.context = context;
		this.url = new URL(url);
		this.dirPath = dirPath;
		this.fileName = fileName;
		this.callback = callback;
	}

	public String getUrl() {
		return url.toString();
	}

	public String getFileName() {
		return fileName;
	}

	public String getName() {
		return getFileName();
	}

	public String getFilePath() {
		return dirPath + File.separator + DownloadHelper.fileNameFor(getUrl());
	}

	public long getFileSize() {
		return fileSize;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public boolean isWaiting() {
		return waiting;
	}

	public void setWaiting(boolean waiting) {
		this.waiting = waiting;
	}

	public void stop() {
		stopped = true;
	}

	public static String errorMessage(Context context, int code) {
		switch (code) {
		case 1:
			return "存储空间容量已满";
		case 4:
			return "文件已下载完成";
		default:
			return "下载失败";
		}
	}

	public static String getErrorMessage(Context context, int code) {
		return errorMessage(context, code);
	}

	@Override
	public Object runInBackground(Object... params) {
		callback.onPrepared(this);
		File file = new File(getFilePath());
		file.getParentFile().mkdirs();
		long done = file.length();
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int status = conn.getResponseCode();
			if (status == 416) {
				fileSize = done;
				return 4;
			}
			if (status != 200 && status != 206) {
				return 7;
			}
			if (status == 200) {
				done = 0;
			}
			fileSize = done + conn.getContentLength();
			if (file.getParentFile().getUsableSpace() < fileSize - done) {
				return 1;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file, done > 0);
			try {
				byte[] buf = new byte[8192];
				int n;
				int percent = -1;
				while (!stopped && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					progress = fileSize > 0 ? 100f * done / fileSize : 0;
					if ((int) progress != percent) {
						percent = (int) progress;
						dispatchStart();
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return stopped ? -1 : 0;
		} catch (Exception e) {
			Logger.warn("AppDownloadInfo", getUrl() + ": " + e);
			return stopped ? -1 : 7;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	public void onPublish(Object[] params) {
		if (!stopped) {
			callback.onProgress(this);
		}
	}

	@Override
	public void onTaskResult(Object result, String name) {
		int code = (Integer) result;
		if (code >= 0) {
			callback.onFinished(this, code);
		}
	}
}
