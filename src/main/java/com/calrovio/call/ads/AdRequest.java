package com.calrovio.call.ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches an ad for an {@link ImmobView}: the framework configuration (conf.data) and the ad page,
 * both saved in the ad unit's folder. The result goes back to the view on its thread.
 */
final class AdRequest extends Thread {
	private static final String TAG = "AdRequest";
	private final ImmobView view;
	private final String appPath;
	private final String url;

	AdRequest(ImmobView view, String appPath, Map<String, String> userInfo) {
		this.view = view;
		this.appPath = appPath;
		StringBuilder query = new StringBuilder(StoragePaths.apiPath);
		query.append("?adunitid=").append(encode(ImmobView.adUnitID));
		query.append("&lang=").append(encode(Locale.getDefault().getLanguage()));
		query.append("&w=").append(Devices.screenWidth).append("&h=").append(Devices.screenHeight);
		for (Map.Entry<String, String> e : userInfo.entrySet()) {
			query.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		this.url = query.toString();
	}

	@Override
	public void run() {
		try {
			File dir = new File(appPath);
			dir.mkdirs();
			File conf = new File(dir, "conf.data");
			get(StoragePaths.fwPath + "conf.data", conf);
			final int adtype = new JSONObject(ApkUtil.readFileText(conf.getPath())).optInt("adtype");
			final File page = new File(dir, "index.html");
			get(url, page);
			view.post(new Runnable() {
				@Override
				public void run() {
					view.adLoaded(page.getPath(), adtype);
				}
			});
		} catch (Exception e) {
			LogUtil.logW(TAG, "no ad: " + e);
			view.post(new Runnable() {
				@Override
				public void run() {
					view.adFailed();
				}
			});
		}
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/** Saves what {@code url} answers in {@code file}. */
	static void get(String url, File file) throws IOException {
		OutputStream out = new FileOutputStream(file);
		try {
			copy(open(url), out, null);
		} finally {
			out.close();
		}
	}

	/** Opens {@code url} and returns its body; fails unless the answer is 200. */
	static InputStream open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
		}
		return conn.getInputStream();
	}

	interface Progress {
		void copied(long bytes);
	}

	/** Copies {@code in} into {@code out}, closes {@code in} and tells {@code progress} the bytes so far. */
	static long copy(InputStream in, OutputStream out, Progress progress) throws IOException {
		byte[] buf = new byte[8192];
		long total = 0;
		try {
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				total += n;
				if (progress != null) {
					progress.copied(total);
				}
			}
		} finally {
			in.close();
		}
		return total;
	}
}
