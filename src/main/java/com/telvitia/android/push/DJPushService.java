package com.telvitia.android.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.telvitia.android.common.codec.Encoder;
import com.telvitia.android.common.util.JsonUtil;

/**
 * The push service. DJPushManager's alarms, notifications and showTips start it with extra TYPE:
 * POLL asks the server for an ad, PUSH shows a pushed ad ("pushMpi", its JSON), CLK handles a click
 * on one ("pushMpi" packed by Encoder) and TIPS shows the kept ads in a floating window.
 */
public class DJPushService extends Service {
	/** The ads a TIPS window lists. */
	static final List<PushData> djpArrayList = new ArrayList<PushData>();

	Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String type = intent == null ? "" : String.valueOf(intent.getStringExtra("TYPE"));
		if (type.equals("POLL")) {
			DJPushManager.pollAd(context);
		} else if (type.equals("PUSH")) {
			DJPushManager.handlePushMessage(context, intent.getStringExtra("pushMpi"));
		} else if (type.equals("CLK")) {
			onNotificationClick(intent);
		} else if (type.equals("TIPS")) {
			showTips();
		}
		return START_NOT_STICKY;
	}

	/** Reports the click, clears the notification and opens the ad's page. */
	private void onNotificationClick(Intent intent) {
		String packed = intent.getStringExtra("pushMpi");
		JSONObject ad = packed == null ? null : JsonUtil.parse(Encoder.decode(packed));
		int id = JsonUtil.optInt(ad, "djid", 0);
		DJPushManager.trackClickAsync(context, intent.getStringExtra("rsd"), intent.getStringExtra("e"), id);
		GestureListener.clearNotification(context, id, false);
		DJPushManager.openBrowserByUri(context, JsonUtil.optString(ad, "djload", ""));
	}

	private void showTips() {
		synchronized (djpArrayList) {
			djpArrayList.clear();
			for (String data : PushPrefs.getPushData(context)) {
				JSONObject ad = JsonUtil.parse(data);
				PushData item = new PushData();
				item.setId(JsonUtil.optInt(ad, "djid", 0));
				item.setTicker(JsonUtil.optString(ad, "djticker", ""));
				item.setTitle(JsonUtil.optString(ad, "djtitle", ""));
				item.setContent(JsonUtil.optString(ad, "djcontent", ""));
				item.setLoad(JsonUtil.optString(ad, "djload", ""));
				item.setInit(JsonUtil.optString(ad, "djinit", ""));
				item.setSed(JsonUtil.optString(ad, "djsed", ""));
				item.setEventParam(JsonUtil.optString(ad, "dje", ""));
				djpArrayList.add(item);
			}
		}
		if (!djpArrayList.isEmpty()) {
			new Handler(Looper.getMainLooper()).post(new PushDisplayTask(this));
		}
	}
}
