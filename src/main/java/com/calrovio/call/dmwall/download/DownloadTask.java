package com.calrovio.call.dmwall.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.calrovio.call.dmwall.data.AdInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an offer's APK into the app's download folder, then hands it to the installer. */
public class DownloadTask implements Runnable {
	private final Context context;
	private final AdInfo adInfo;
	private final DownloadTaskListener listener;
	private final String url;

	public DownloadTask(Context context, Uri uri, AdInfo adInfo, DownloadTaskListener listener) {
		this.context = context;
		this.adInfo = adInfo;
		this.listener = listener;
		this.url = adInfo.getTargetUrl();
	}

	/** Starts the download unless the manager has it running already. */
	public void start(Context context) {
		if (DownloadManager.getInstance().begin(adInfo.getTargetUrl())) {
			new Thread(this, "offer-download").start();
		}
	}

	@Override
	public void run() {
		listener.onDownloadStart(adInfo);
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		String name = adInfo.getPackageName() != null ? adInfo.getPackageName() : adInfo.getAdId();
		File apk = new File(dir, name + ".apk");
		File part = new File(dir, name + ".part");
		try {
			dir.mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				if (connection.getResponseCode() != 200) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				try (InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(part)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
					}
				}
			} finally {
				connection.disconnect();
			}
			if (!part.renameTo(apk)) {
				throw new IOException("rename " + part);
			}
		} catch (IOException e) {
			part.delete();
			listener.onDownloadFailed(adInfo);
			return;
		} finally {
			DownloadManager.getInstance().finish(adInfo.getTargetUrl());
		}
		listener.onDownloadFinish(adInfo);
		DownloadManager.getInstance().watchInstall(adInfo);
		listener.onInstallStarted(adInfo);
		context.startActivity(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
