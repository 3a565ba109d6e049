package com.calrovio.call.rdl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calrovio.call.dianleoffer.ApiClient;
import com.calrovio.call.dianleoffer.ApiConfig;
import com.calrovio.call.dianleoffer.DianleOfferActivity;
import com.calrovio.call.dianleoffer.DianleOfferHelpService;
import com.calrovio.call.dianleoffer.EventListener;
import com.calrovio.call.dianleoffer.PrefsUtil;
import com.calrovio.call.dianleoffer.PointsQueryListener;
import com.calrovio.call.dianleoffer.PointsSpendListener;

/**
 * The offer wall's entry: init(context, appId, secret) first, then the user, the wall, the points.
 */
public final class DianleOffer {

	private static Context context;

	private DianleOffer() {
	}

	/** Keeps the app's id, and names the app's help service (the manifest's subclass) for the wall. */
	public static void init(Context ctx, String appId, String appSecret) {
		context = ctx.getApplicationContext();
		ApiConfig.setAppId(context, appId);
		String service = component(DianleOfferHelpService.class, PackageManager.GET_SERVICES);
		if (service != null) {
			PrefsUtil.putString(context, "serviceName", service);
		}
	}

	/** The user whose points the wall keeps. */
	public static void setUserId(String userId) {
		ApiConfig.setUserId(context, userId);
	}

	/** The help service's class name, when the app names its own; blank keeps the manifest's. */
	public static void setServiceName(String serviceName) {
		if (!serviceName.trim().equals("")) {
			PrefsUtil.putString(context, "serviceName", serviceName);
		}
	}

	/** Extra text sent along with every request. */
	public static void setExtraInfo(String extra) {
		ApiConfig.extraInfo = extra;
	}

	/** Opens the wall: the app's activity that extends DianleOfferActivity. */
	public static void showOffers() {
		String name = component(DianleOfferActivity.class, PackageManager.GET_ACTIVITIES);
		if (name != null) {
			Intent intent = new Intent().setClassName(context, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** Spends points; the listener gets the points left. */
	public static void spendPoints(int points, final PointsSpendListener listener) {
		ApiClient.spend(context, points, new EventListener() {
			@Override
			public void onEvent(String eventName, long value) {
				listener.onPoints(eventName, value);
			}
		});
	}

	/** Queries the user's points. */
	public static void queryPoints(final PointsQueryListener listener) {
		ApiClient.query(context, new EventListener() {
			@Override
			public void onEvent(String eventName, long value) {
				listener.onPoints(eventName, value);
			}
		});
	}

	/** The first of the app's activities or services that extends base. */
	private static String component(Class<?> base, int kind) {
		ComponentInfo[] parts;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), kind);
			parts = kind == PackageManager.GET_SERVICES ? pi.services : pi.activities;
		} catch (Exception e) {
			return null;
		}
		for (int i = 0; parts != null && i < parts.length; i++) {
			try {
				if (base.isAssignableFrom(Class.forName(parts[i].name))) {
					return parts[i].name;
				}
			} catch (ClassNotFoundException e) {
				// another part's entry
			}
		}
		return null;
	}
}
