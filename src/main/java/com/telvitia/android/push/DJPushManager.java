package com.telvitia.android.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

import org.json.JSONObject;

import com.telvitia.android.cache.file.FileCache;
import com.telvitia.android.common.codec.Encoder;
import com.telvitia.android.common.log.Logger;
import com.telvitia.android.common.log.Trace;
import com.telvitia.android.common.system.Permissions;
import com.telvitia.android.common.util.JsonUtil;
import com.telvitia.android.config.app.AppConfig;
import com.telvitia.android.net.PushApi;

/**
 * 推荐服务的管理类。该类负责当前推送服务的管理，设置定时服务器的轮询，启动推送服务等工作。
 * 
 */
public class DJPushManager {

	public static final int ADTYPE_PUSH = 600;
	
	public static final int P = 3;
	
	public static final String TAG = "TelvitiaSDK";

	public static final int PUSH_BASIC_ID = 40000;
	
	public static final int PROTOCOLVERSION = 2;
	
	public static final String SDKVERSION = "203";

	// 在推送时间触发DJPushService展示推送
	private static final boolean scheduleAdAlarm(Context context, OfferCallback offer) {
		try {
			if (offer.getId() == 0) {
				return false;
			}
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent intent = new Intent();
			intent.setClass(context, DJPushService.class);
			intent.putExtra("TYPE", "PUSH");
			intent.putExtra("pushMpi", offer.getData().toString());
			PendingIntent pi = PendingIntent.getService(context, offer.getId() + PUSH_BASIC_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager.cancel(pi);
			alarmManager.set(AlarmManager.RTC_WAKEUP, offer.getPushWhen(), pi);
			return true;
		} catch (Throwable exception) {}
		return false;
	}
	
	private static void checkPermissions(Context context) {
		if (!Permissions.hasInternet(context))
			Logger.e(TAG, "Permission android.permission.INTERNET is required!",
					new Object[0]);
		if (!Permissions.hasNetworkState(context))
			Logger.e(TAG, "Permission android.permission.ACCESS_NETWORK_STATE is required!",
					new Object[0]);
		if (!Permissions.hasReadPhoneState(context))
			Logger.e(TAG, "Permission android.permission.READ_PHONE_STATE is required!",
					new Object[0]);
		if (!Permissions.hasWifiState(context))
			Logger.e(TAG, "Permission android.permission.ACCESS_WIFI_STATE is required!",
					new Object[0]);
		if (!Permissions.hasWriteExternalStorage(context))
			Logger.e(TAG, "Permission android.permission.WRITE_EXTERNAL_STORAGE is required!",
					new Object[0]);
	}

	// 每小时重复一次的轮询，首次在interval毫秒后触发
	protected static final void schedulePoll(Context context, long interval) {
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, DJPushService.class);
		intent.putExtra("TYPE", "POLL");
		PendingIntent pi = PendingIntent.getService(context, 18999, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.cancel(pi);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ interval, 60 * 60 * 1000, pi);
	}

	protected static void schedulePollInterval(Context context) {
		boolean debugMode = AppConfig.isDebugMode();
		if (debugMode) {
			schedulePoll(context, 20 * 60 * 1000);
		} else {
			schedulePoll(context, 60 * 60 * 1000);
		}
	}

	private static void scheduleNextPoll(Context context, String appKey,
			String appSecret, boolean debugFlag) {
		if (debugFlag) {
			schedulePoll(context, 10 * 1000);
		} else {
			startPushService(context);
		}
	}

	protected static void handlePushMessage(Context context, String resp) {
		try {
			JSONObject object = JsonUtil.parse(resp);
			int id = JsonUtil.optInt(object, "djid", 0);
			int djicid = JsonUtil.optInt(object, "djicid", 0);
			String djticker = JsonUtil.optString(object, "djticker", "");
			String djtitle = JsonUtil.optString(object, "djtitle", "");
			String djcontent = JsonUtil.optString(object, "djcontent", "");
			int djflag = JsonUtil.optInt(object, "djflag", 0);
			String djload = JsonUtil.optString(object, "djload", "");
			boolean djpre = JsonUtil.optInt(object, "djpre", 0) != 0;
			String djst = JsonUtil.optString(object, "djst", "");
			String djinit = JsonUtil.optString(object, "djinit", "");
			int djAdType = JsonUtil.optInt(object, "djat", -1);
			int djSound = JsonUtil.optInt(object, "djsound", 0);
			int djVirbate = JsonUtil.optInt(object, "djvirbate", 0);
			String djsed = JsonUtil.optString(object, "djsed", "");
			String dje = JsonUtil.optString(object, "dje", "");
			String djson = JsonUtil.optString(object, "djson", "");
			long pushWhen = JsonUtil.optLong(object, "pushWhen", 0L);
			int djnum = JsonUtil.optInt(object, "djnum",
					10000 + new Random().nextInt(1155));
			String js2 = null;
			try {
				JSONObject json2 = JsonUtil.parse(djson);
				json2.put("rsd", djsed);
				json2.put("eParam", dje);
				String efflink = PushApi.buildEffectLink(context, djsed, dje, 8);
				json2.put("efflink", efflink);
				json2.put("content", djcontent);
				js2 = djinit.replace("'djson'", json2.toString());
			} catch (Throwable e2) {
				js2 = null;
			}
			Bitmap bitmap = null;
			try {
				if (djst != null && !djst.equals("")) {
					bitmap = FileCache.getInstance(context).getBitmap(djst);
				}
				buildAndShowNotification(context, djtitle, djcontent, djsed,
						dje, djload, js2, djicid, bitmap, djticker, djflag, djSound,
						djVirbate, id, djpre, resp, djson, djAdType, pushWhen,
						djnum);
				if (resp != null && !resp.equals("")) {
					PushPrefs.savePushNotify(context, id, true);
				}
			} catch (Throwable e4) {

			}
		} catch (Throwable e) {
		}
	}

	protected static void startPushService(Context context) {
		Logger.d(TAG, "Start the pushService.", new Object[0]);
		schedulePoll(context, 30 * 60 * 1000);
	}

	protected static void trackClickAsync(Context context, String rsd,
			String eParam, int notifyId) {
		try {
			new Thread(new ClickTrackTask(context, rsd, eParam, notifyId))
					.start();
		} catch (Throwable e) {
		}
	}
	
	protected static void trackShowAsync(Context context, String rsd, String eParam, int notifyId) {
		try {
			new Thread(new ShowTrackTask(context, rsd, eParam, notifyId)).start();
			return;
		} catch (Throwable t) {}
	}

	private static void buildAndShowNotification(Context context,
			String djtitle, String djcontent, String djsed, String dje,
			String djload, String djinit, int djicid, Bitmap bitmap,
			String djticker, int djflag, int djSound, int djVirbate, int id,
			boolean djpre, String pushData, String djson, int djAdType,
			long pushWhen, int djnum) {
		Intent pushIntent = null;
		try {
			pushIntent = new Intent();
			pushIntent.putExtra("rsd", djsed);
			pushIntent.putExtra("e", dje);
			pushIntent.putExtra("adType", "ad" + djAdType);
			pushIntent.putExtra("djAd", djson);
			pushIntent.putExtra("js2", djinit);

			pushIntent.putExtra("TYPE", "CLK");
			pushIntent.setClass(context, DJPushService.class);
			if (pushData != null && !pushData.equals("")) {
				String encodeString = Encoder.encode(pushData);
				pushIntent.putExtra("pushMpi", encodeString);
			}
		} catch (Throwable e2) {
			try {
				Trace.e(e2);
			} catch (Throwable e3) {
				return;
			}
		}
		try {
			GestureListener.showNotification(
					context, bitmap, djicid, djticker,
					djtitle, djcontent, pushWhen, djflag, pushIntent,
					djSound, djVirbate, id, djnum);
				
			if (pushData != null && !pushData.equals("")) {
				if (!djsed.equals("") && !dje.equals("")) {
					if (!PushPrefs.isPushShown(context, id)) {
						trackShowAsync(context, djsed, dje, id);
					}
				}
			}
		} catch (Throwable e1) {}
	}

	static void handleAdResponse(Context context, JSONObject json) {
		try {
			int returnCode = json.getInt("c");
			if (returnCode == 0) {
				Logger.i(TAG, "Telvitia request ad success", new Object[0]);
				OfferCallback offer = new OfferCallback();
				int djid = JsonUtil.optInt(json, "djid", 0);
				offer.setId(djid);
				int djptime = JsonUtil.optInt(json, "djptime", 0);
				long pushWhen = System.currentTimeMillis() + djptime * 1000L;
				offer.setPushWhen(pushWhen);
				boolean djpre = JsonUtil.optInt(json, "djpre", 0) != 0;
				offer.setPreload(djpre);
				String djload = JsonUtil.optString(json, "djload", "");
				offer.setLoadUrl(djload);
				String pushImage = JsonUtil.optString(json, "djst", "");
				offer.setImageUrl(pushImage);
				if (pushImage != null && !pushImage.equals("")) {
					try {
						new Handler(context.getMainLooper()).post(new AdDisplayTask(context, pushImage));
					} catch (Throwable t) {}
				}
				if (offer.getId() != 0) {
					json.put("pushWhen", pushWhen);
					json.put("pushNotify", 0);
					json.put("pushShow", 0);
					json.put("pushClk", 0);
					PushPrefs.savePushData(context, djid, json.toString());
					offer.setData(json);
					scheduleAdAlarm(context, offer);
				}
				if (djpre) {
					new Handler(Looper.getMainLooper()).post(new LoadUrlTask(context, djload));
				}
			} else {
				Logger.i(TAG, "Telvitia request result message:"
						+ EncodingFault.getMessage(returnCode), new Object[0]);
			}
		} catch (Throwable e) {}
	}

	/**
	 * 根据 appKey 等值启动推送服务，并定时轮询后台服务器以更新推送信息。
	 */
	public static void startTelvitiaPush(Context context) {
		if (context == null) {
			Logger.e(TAG, "Context is null! ", new Object[0]);
			return;
		}
		String appKey = AppConfig.getAppKey(context);
		String appSecret = AppConfig.getAppSecret(context);
		boolean debugMode = AppConfig.isDebugMode();
		if (appKey == null || appKey.equals("") || appSecret == null
				|| appSecret.equals("")) {
			Logger.e(TAG, "AppKey is null", new Object[0]);
		} else {
			checkPermissions(context);
			scheduleNextPoll(context, appKey, appSecret, debugMode);
		}
	}
	
	public static void pollAd(Context context) {
		try {
			new Thread(new AdRequestTask(context)).start();
			schedulePollInterval(context);
		} catch (Throwable t) {
		}
	}
	
	/**
	 * 显示推荐内容的Tips
	 * @param context	上下文
	 */
	public static final void showTips(Context context) {
		Intent intent = new Intent(context, DJPushService.class);
		intent.putExtra("TYPE", "TIPS");
		context.startService(intent);
	}

	public static void updateNotifcationFromClk(Context context,
			String jsonData, boolean replaceIcon) {
		updateNotification(context, jsonData, replaceIcon, Notification.FLAG_INSISTENT);
	}

	public static void updateNotifcationFromPush(Context context,
			String jsonData, boolean replaceIcon, int defaultFlag) {
		updateNotification(context, jsonData, replaceIcon, defaultFlag);
	}

	public static void updateNotifcationFromUse(Context context,
			String jsonData, boolean replaceIcon) {
		try {
			JSONObject json = JsonUtil.parse(jsonData);
			int id = JsonUtil.optInt(json, "djid", 0);
			boolean shouldShow = PushPrefs.getPushClick(context, id) == 0;
			updateNotification(context, jsonData, replaceIcon, shouldShow ? Notification.FLAG_NO_CLEAR
					: Notification.FLAG_INSISTENT);
		} catch (Throwable e) {}
	}

	public static void updateNotification(Context context, String jsonData,
			boolean replaceIcon, int defaultFlag) {
		try {
			if (jsonData == null || jsonData.equals("")) {
				return;
			}
			JSONObject object = JsonUtil.parse(jsonData);
			int id = JsonUtil.optInt(object, "djid", 0);
			int djicid = JsonUtil.optInt(object, "djicid", 0);
			String djticker = JsonUtil.optString(object, "djticker", "");
			String djtitle = JsonUtil.optString(object, "djtitle", "");
			String djcontent = JsonUtil.optString(object, "djcontent", "");
			String djload = JsonUtil.optString(object, "djload", "");
			boolean djpre = JsonUtil.optInt(object, "djpre", 0) != 0;
			String djst = JsonUtil.optString(object, "djst", "");
			String djinit = JsonUtil.optString(object, "djinit", "");
			String rsd = JsonUtil.optString(object, "djsed", "");
			String djse = JsonUtil.optString(object, "dje", "");
			int djAdType = JsonUtil.optInt(object, "djat", -1);
			String djson = JsonUtil.optString(object, "djson", "");
			long pushWhen = JsonUtil
					.optLong(object, "pushWhen", System.currentTimeMillis());
			int djnum = JsonUtil.optInt(object, "djnum",
					10000 + new Random().nextInt(1155));
			if (replaceIcon) {
				GestureListener.clearNotification(context, id, false);
			}
			String js2 = null;
			try {
				JSONObject json2 = JsonUtil.parse(djson);
				json2.put("rsd", rsd);
				json2.put("eParam", djse);
				
				String tempUrl = PushApi.buildEffectLink(context, rsd, djse, 8);
				
				json2.put("efflink", tempUrl);
				
				json2.put("content", djcontent);
				js2 = djinit.replace("'djson'", json2.toString());
				
			} catch (Throwable e2) {
				js2 = null;
			}
			try {
				buildAndShowNotification(context, djtitle, djcontent, rsd, djse, djload, js2, djicid, FileCache.getInstance(context).getBitmap(djst), djticker, defaultFlag, 0, 0, id, djpre, jsonData, djson, djAdType, pushWhen, djnum);
			} catch (Throwable e3) {}
			
		} catch (Throwable e){}
	}

	public static boolean openBrowserByUri(Context context, String clickUrl) {
		try {
			Intent viewIntent = new Intent("android.intent.action.VIEW",
					Uri.parse(clickUrl));
			ResolveInfo rInfo = context.getPackageManager().resolveActivity(
					viewIntent, 0);
			Intent intent;
			if (rInfo.activityInfo.packageName.equals("android") || rInfo.activityInfo.name
					.equals("com.android.internal.app.ResolverActivity")) {
				intent = new Intent("android.intent.action.VIEW",
						Uri.parse(clickUrl));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName componentName = new ComponentName(
						"com.android.browser",
						"com.android.browser.BrowserActivity");
				intent.setComponent(componentName);
				context.startActivity(intent);
			} else {
				intent = new Intent("android.intent.action.VIEW",
						Uri.parse(clickUrl));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName componentName = new ComponentName(
						rInfo.activityInfo.packageName, rInfo.activityInfo.name);
				intent.setComponent(componentName);
				context.startActivity(intent);
			}
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
	
}
