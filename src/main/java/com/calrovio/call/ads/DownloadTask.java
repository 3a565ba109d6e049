package com.calrovio.call.ads;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calrovio.call.lm.net.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Downloads one file for the download service, with a progress notification, and reports an app
 * download to its report url. The end goes to the handler: 1 done, 2 try again, 3 failed.
 */
public final class DownloadTask extends AsyncTask<Object, Integer, File> {
	private static final String TAG = "DownloadTask";
	private static final int MAX_RETRIES = 3;
	private final Handler handler;
	private final String url;
	private final int requestType;
	private final String displayName;
	private final int retryCount;
	private final String adUnitId;
	private final DownloadRequest current;
	private String savePath;
	private String fileName;
	private String requestMethod = "GET";
	private String content;
	private NotificationManager manager;
	private PendingIntent pendingIntent;
	private DownloadService service;
	private long when;
	private int shownPercent = -1;

	public DownloadTask(Handler handler, String url, int requestType, String displayName, String requestAction,
			int retryCount, DownloadService service, String adUnitId) {
		this.handler = handler;
		this.url = url;
		this.requestType = requestType;
		this.displayName = displayName;
		this.retryCount = retryCount;
		this.service = service;
		this.adUnitId = adUnitId;
		this.current = DownloadService.getCurrentDownloadData();
	}

	/** The default folder and file name of an app download. */
	public void prepare() {
		savePath = StoragePaths.downloadDir();
		String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		fileName = query >= 0 ? name.substring(0, query) : name;
		if ("".equals(fileName)) {
			fileName = "download.apk";
		}
	}

	public void setAdId(String path) {
		savePath = path;
	}

	public void setAction(String name) {
		fileName = name;
	}

	public void setRequestMethod(String method) {
		requestMethod = method;
	}

	/** A body for the request. */
	public void setPackageName(String content) {
		this.content = content;
	}

	/** params: the Notification, its NotificationManager, its PendingIntent and the DownloadService. */
	@Override
	protected File doInBackground(Object... params) {
		when = ((Notification) params[0]).when;
		manager = (NotificationManager) params[1];
		pendingIntent = (PendingIntent) params[2];
		if (savePath == null) {
			prepare();
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(requestMethod);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (content != null && !"GET".equals(requestMethod)) {
				conn.setDoOutput(true);
				OutputStream body = conn.getOutputStream();
				body.write(content.getBytes("UTF-8"));
				body.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			final long length = conn.getContentLength();
			File dir = new File(savePath);
			dir.mkdirs();
			File file = new File(dir, fileName);
			OutputStream out = new FileOutputStream(file);
			try {
				AdRequest.copy(conn.getInputStream(), out, new AdRequest.Progress() {
					@Override
					public void copied(long bytes) {
						if (length > 0) {
							publishProgress((int) (bytes * 100 / length));
						}
					}
				});
			} finally {
				out.close();
			}
			if (requestType == 0 && current != null && current.getResponseContent() != null) {
				InputStream report = AdRequest.open(current.getResponseContent());
				report.close();
			}
			return file;
		} catch (IOException e) {
			LogUtil.warn(TAG, url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (values[0] != shownPercent) {
			shownPercent = values[0];
			notify(shownPercent + "%", shownPercent, false);
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file != null) {
			notify(ApkUtil.getLocalString(Locale.getDefault().getLanguage(), "messagedata_download_done"), 100, true);
		} else if (retryCount >= MAX_RETRIES) {
			notify(ApkUtil.getLocalString(Locale.getDefault().getLanguage(), "messagedata_download_failed"), 0, true);
		}
		Message msg = handler.obtainMessage(file != null ? 1 : retryCount < MAX_RETRIES ? 2 : 3);
		Bundle data = msg.getData();
		data.putString("appName", displayName);
		data.putString("fileName", fileName);
		data.putString("packageName", current == null ? null : current.getApiUrl());
		data.putString("requestMethodName", requestMethod);
		data.putString("savePath", savePath);
		data.putString("url", url);
		data.putInt("requestType", requestType);
		data.putInt("requestNum", retryCount + 1);
		data.putString("writecontent", content);
		data.putString("adunitid", adUnitId);
		handler.sendMessage(msg);
	}

	private void notify(String text, int percent, boolean done) {
		if (manager == null) {
			return;
		}
		Notification.Builder b = new Notification.Builder(service)
				.setSmallIcon(done ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
				.setWhen(when).setContentTitle(displayName).setContentText(text)
				.setContentIntent(pendingIntent).setOngoing(!done).setAutoCancel(done);
		if (!done) {
			b.setProgress(100, percent, false);
		}
		manager.notify(fileName.hashCode(), b.build());
	}
}
