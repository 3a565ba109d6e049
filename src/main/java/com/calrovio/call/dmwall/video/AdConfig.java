package com.calrovio.call.dmwall.video;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the downloader of the video cache. */
public class AdConfig {

	/** Downloads one video into the cache folder; the file gets its name (the tag) once complete. */
	public static class VideoCacheDownloader extends Thread {
		private static final Set<VideoCacheDownloader> running = ConcurrentHashMap.newKeySet();

		private final Context context;
		private final Object tag;
		private final String request;
		private final String cacheDir;
		private final CacheListener listener;
		private volatile boolean cancelled;

		public interface CacheListener {
			void onCacheStarted(Context context, Object tag);

			void onCacheProgress(Context context, Object tag, String request, long currentBytes);

			void onCacheFinished(Context context, Object tag);

			void onCacheUpdate(Context context, Object tag, String request, long changedBytes);

			void onCacheFailed(Context context, Object tag);

			void onCacheCancelled(Context context, Object tag);
		}

		public VideoCacheDownloader(Context context, Object tag, String request, String cacheDir, CacheListener listener) {
			this.context = context;
			this.tag = tag;
			this.request = request;
			this.cacheDir = cacheDir;
			this.listener = listener;
		}

		/** Cancels every running download. */
		public static void stopAll() {
			for (VideoCacheDownloader d : running) {
				d.cancelled = true;
			}
		}

		@Override
		public void run() {
			running.add(this);
			File part = new File(cacheDir, tag + ".tmp");
			listener.onCacheStarted(context, tag);
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(request).openConnection();
				if (connection.getResponseCode() != 200) {
					throw new IOException("HTTP " + connection.getResponseCode());
				}
				try (InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(part)) {
					byte[] buf = new byte[8192];
					long total = 0;
					for (int n; !cancelled && (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						total += n;
						listener.onCacheUpdate(context, tag, request, n);
						listener.onCacheProgress(context, tag, request, total);
					}
				}
				if (cancelled) {
					part.delete();
					listener.onCacheCancelled(context, tag);
				} else if (part.renameTo(new File(cacheDir, String.valueOf(tag)))) {
					listener.onCacheFinished(context, tag);
				} else {
					throw new IOException("rename " + part);
				}
			} catch (IOException e) {
				part.delete();
				listener.onCacheFailed(context, tag);
			} finally {
				running.remove(this);
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
}
