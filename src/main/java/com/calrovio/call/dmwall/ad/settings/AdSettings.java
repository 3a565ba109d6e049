package com.calrovio.call.dmwall.ad.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrovio.call.dmwall.ad.storage.CachedVideo;
import com.calrovio.call.dmwall.data.StringUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The local video cache: a folder with one file per video, named by its rid. The cache callback
 * downloads, the report listener hears how each download went.
 */
public class AdSettings {
	private static CacheCallback cacheCallback;
	private static CacheReportListener reportListener;
	private static final Map<Object, CacheReportData> loading = new ConcurrentHashMap<Object, CacheReportData>();

	public interface CacheCallback {
		void stopCache();

		/** Downloads request into cacheDir, as a file named by tag. */
		void startCache(Context context, Object tag, String request, String cacheDir);
	}

	public interface CacheReportListener {
		void onResDownloadSuccess(CacheReportData data);

		void onResDownloadDone(CacheReportData data);

		void onResDownloadFailed(CacheReportData data);

		void onResDownloadStart(CacheReportData data);

		void onResDownloadAborted(CacheReportData data);

		void onResDownloadError(CacheReportData data);

		void onResDownloadTimeout(CacheReportData data);

		void onResDownloadFailedSilent(CacheReportData data);

		void onResEvent(String trEvent, String time);
	}

	/** What a cache report names: where it goes, the video and its tracking value. */
	public static class CacheReportData {
		public String rpUrl;
		public String id;
		public String tr;

		CacheReportData(String rpUrl, String id, String tr) {
			this.rpUrl = rpUrl;
			this.id = id;
			this.tr = tr;
		}
	}

	private static File dir(Context context) {
		File dir = new File(context.getFilesDir(), "ow_video");
		dir.mkdirs();
		return dir;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("OW_CACHE", 0);
	}

	public static void initialize(Context context, CacheCallback callback) {
		cacheCallback = callback;
	}

	public static void requestCacheReport(CacheReportListener listener) {
		reportListener = listener;
	}

	public static void setCachedMax(Context context, int max) {
		prefs(context).edit().putInt("cached_max", max).commit();
	}

	/** The rids of the cached videos, comma-joined. */
	public static String getCacheData(Context context) {
		StringBuilder rids = new StringBuilder();
		for (String name : dir(context).list()) {
			if (!name.endsWith(".tmp")) {
				rids.append(rids.length() == 0 ? "" : ",").append(name);
			}
		}
		return rids.toString();
	}

	public static CachedVideo findLocal(Context context, String groupId, String resourceId) {
		File file = new File(dir(context), resourceId);
		return file.isFile() ? new CachedVideo(file.getAbsolutePath()) : null;
	}

	public static void deleteLocal(Context context, String groupId) {
		new File(dir(context), groupId).delete();
	}

	/** Starts caching each listed video that isn't cached or loading yet, while cached_max allows. */
	public static void preloadVideos(Context context, JSONArray cache, String rpUrl, String id, String tr, String sid) {
		if (cache == null || cacheCallback == null) {
			return;
		}
		String cached = getCacheData(context);
		int room = prefs(context).getInt("cached_max", 20) - (cached.isEmpty() ? 0 : cached.split(",").length) - loading.size();
		for (int i = 0; i < cache.length() && room > 0; i++) {
			JSONObject item = cache.optJSONObject(i);
			String rid = item == null ? "" : item.optString("rid");
			if (StringUtils.isEmpty(rid) || loading.containsKey(rid) || findLocal(context, rid, rid) != null) {
				continue;
			}
			room--;
			loading.put(rid, new CacheReportData(rpUrl, StringUtils.isEmpty(id) ? rid : id, tr));
			cacheCallback.startCache(context, rid, item.optString("url"), dir(context).getAbsolutePath());
		}
	}

	/** state: 1 started, 2 finished, 3 failed, 4 cancelled. */
	public static void notifyCacheState(Context context, Object tag, int state) {
		CacheReportData data = state == 1 ? loading.get(tag) : loading.remove(tag);
		if (data == null || reportListener == null) {
			return;
		}
		if (state == 1) {
			reportListener.onResDownloadStart(data);
		} else if (state == 2) {
			reportListener.onResDownloadSuccess(data);
		} else if (state == 3) {
			reportListener.onResDownloadFailed(data);
		} else {
			reportListener.onResDownloadAborted(data);
		}
	}

	public static void notifyCacheProgress(Context context, Object tag, String request, long currentBytes) {
		if (reportListener != null) {
			reportListener.onResEvent("progress", String.valueOf(currentBytes));
		}
	}

	public static void notifyCacheUpdate(Context context, Object tag, String request, long changedBytes) {
		if (reportListener != null) {
			reportListener.onResEvent("update", String.valueOf(changedBytes));
		}
	}
}
