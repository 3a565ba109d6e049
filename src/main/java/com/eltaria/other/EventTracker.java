package com.eltaria.other;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the analytics records (sessions, pages, crashes) on the analytics thread; flush posts
 * them as one MessagePack array and forgets them once the server took them.
 */
public class EventTracker {
	private static final String statUrl = "http://ads.example/index.php/sdk_stat";
	private static final List records = new ArrayList();
	private static final Map pages = new HashMap();
	private static final Map pageStarts = new HashMap();
	private static long nextPageId;
	private static Context context;

	public static void begin(Context ctx) {
		context = ctx;
	}

	public static void end() {
	}

	private static synchronized void addEvent(String id, String label, long time, Map parameters) {
		AppEvent event = new AppEvent();
		event.eventId = id;
		event.eventLabel = label == null ? "" : label;
		event.eventCount = 1;
		event.startTime = time;
		event.parameters = parameters == null ? new HashMap() : parameters;
		records.add(event);
	}

	public static void startSession(String sessionId, long start, long interval, int network) {
		Map params = new HashMap();
		params.put("interval", interval);
		params.put("network", network);
		addEvent("session_start", sessionId, start, params);
	}

	public static void endSession(String sessionId, int seconds) {
		Map params = new HashMap();
		params.put("duration", seconds);
		addEvent("session_end", sessionId, System.currentTimeMillis(), params);
	}

	public static synchronized long trackPage(String sessionId, String name, long start, int duration, String referrer, long clock) {
		ActivityRecord page = new ActivityRecord();
		page.name = name;
		page.startTime = start;
		page.duration = duration;
		page.referrer = referrer == null ? "" : referrer;
		long id = nextPageId++;
		pages.put(id, page);
		pageStarts.put(id, clock);
		records.add(page);
		return id;
	}

	public static synchronized void endPage(long pageId, long clock) {
		ActivityRecord page = (ActivityRecord) pages.remove(pageId);
		Long start = (Long) pageStarts.remove(pageId);
		if (page != null) {
			page.duration = (int) ((clock - start) / 1000);
		}
	}

	public static void recordCrash(long time, String stackTrace) {
		addEvent("crash", stackTrace, time, null);
	}

	public static void sendCrash(String sessionId, String page, String activity, long time, Map extras) {
		Map params = extras == null ? new HashMap() : new HashMap(extras);
		params.put("page", String.valueOf(page));
		params.put("activity", String.valueOf(activity));
		addEvent("crash_report", sessionId, time, params);
	}

	/**
	 * Posts the records gathered so far; they stay for the next flush if the post fails.
	 */
	public void flush() throws Exception {
		List batch;
		synchronized (EventTracker.class) {
			if (records.isEmpty()) {
				return;
			}
			batch = new ArrayList(records);
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		MsgPackPacker packer = new MsgPackPacker(bytes);
		packer.packArrayHeader(batch.size());
		for (Object record : batch) {
			packer.packPackable((Writable) record);
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(statUrl).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setConnectTimeout(5000);
			conn.setRequestProperty("Content-Type", "application/x-msgpack");
			OutputStream out = conn.getOutputStream();
			out.write(bytes.toByteArray());
			out.close();
			if (conn.getResponseCode() == 200) {
				synchronized (EventTracker.class) {
					records.removeAll(batch);
				}
				SessionAgent.saveSendTime(context, System.currentTimeMillis());
			}
		} finally {
			conn.disconnect();
		}
	}
}
