package com.calrovio.call.ryjf.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;

import java.util.Hashtable;

public final class SdkConfig {
	public static Hashtable cache = null;
	
	public static void saveAppConfig(String appId, String appKey, String devId,
			String appChannel, Context context,
			OnWallActionListener onwallactionlistener) {
		SharedPreferences sharedpreferences;
		if (appId != null && !appId.equals("")) {
			sharedpreferences = context
					.getSharedPreferences("com.emar.escore.sdk.SharedPreferences",
							0);
			sharedpreferences.edit().putString("APP_ID", appId).commit();
			sharedpreferences.edit().putString("APP_KEY", appKey).commit();
			sharedpreferences.edit().putString("DEV_ID", devId).commit();
			sharedpreferences.edit().putString("APP_CHANNEL", appChannel)
					.commit();
			String s = ((TelephonyManager) context.getApplicationContext()
					.getSystemService("phone")).getSubscriberId();
			sharedpreferences.edit().putString("IMSI", s).commit();
		}
		if (SdkGlobals.appId == null || SdkGlobals.appId.equals("")) {
			try {
				ApplicationInfo applicationinfo = context
						.getPackageManager().getApplicationInfo(
								context.getPackageName(), 128);
				TelephonyManager telephonymanager = (TelephonyManager) context
						.getApplicationContext().getSystemService("phone");
				WindowManager windowmanager = (WindowManager) context
						.getSystemService("window");
				DisplayMetrics displaymetrics = new DisplayMetrics();
				windowmanager.getDefaultDisplay().getMetrics(displaymetrics);
				sharedpreferences = context
						.getSharedPreferences(
								"com.emar.escore.sdk.SharedPreferences", 0);
				SdkGlobals.imsi = telephonymanager.getSubscriberId();
				DensityUtil.screenWidth = Integer
						.valueOf(Math.round(displaymetrics.widthPixels));
				DensityUtil.screenHeight = Integer
						.valueOf(Math.round(displaymetrics.heightPixels));
				// Store the dimensions in portrait orientation
				if (DensityUtil.screenWidth > DensityUtil.screenHeight) {
					DensityUtil.screenWidth = Integer
							.valueOf(Math.round(displaymetrics.heightPixels));

					DensityUtil.screenHeight = Integer
							.valueOf(Math.round(displaymetrics.widthPixels));

				}
				sharedpreferences.edit()
						.putInt("SCREEN_WIDTH",
								DensityUtil.screenWidth.intValue()).commit();

				sharedpreferences.edit()
						.putInt("SCREEN_HEIGHT",
								DensityUtil.screenHeight.intValue()).commit();

				sharedpreferences.edit()
						.putFloat("SCALE",
								displaymetrics.density).commit();
				sharedpreferences.edit()
						.putFloat("FONTSCALE",
								displaymetrics.scaledDensity).commit();

				sharedpreferences.edit().putString("IMSI", SdkGlobals.imsi)
						.commit();
				DensityUtil.density = displaymetrics.density;
				DensityUtil.scaledDensity = displaymetrics.scaledDensity;
				Bundle bundle = applicationinfo.metaData;
				if (bundle != null) {
					try {
						SdkGlobals.appId = bundle.get("YJF_APP_ID").toString();
						SdkGlobals.appKey = bundle.get("YJF_APP_KEY").toString();
						SdkGlobals.devId = bundle.get("YJF_DEV_ID").toString();
						SdkGlobals.appChannel = bundle.get("YJF_APP_CHANNEL")
								.toString();
						sharedpreferences.edit().putString("APP_ID", SdkGlobals.appId).commit();
						sharedpreferences.edit().putString("APP_KEY", SdkGlobals.appKey).commit();
						sharedpreferences.edit().putString("DEV_ID", SdkGlobals.devId).commit();
						sharedpreferences.edit().putString("APP_CHANNEL", SdkGlobals.appChannel)
								.commit();
					} catch (Exception exception) {
						SdkGlobals.appId = sharedpreferences.getString(
								"APP_ID", "");
						SdkGlobals.appKey = sharedpreferences.getString(
								"APP_KEY", "");
						SdkGlobals.devId = sharedpreferences.getString(
								"DEV_ID", "");
						SdkGlobals.appChannel = sharedpreferences.getString(
								"APP_CHANNEL", "");
					}
				} else {
					SdkGlobals.appId = sharedpreferences.getString("APP_ID",
							"");
					SdkGlobals.appKey = sharedpreferences.getString("APP_KEY",
							"");
					SdkGlobals.devId = sharedpreferences.getString("DEV_ID", "");
					SdkGlobals.appChannel = sharedpreferences.getString(
							"APP_CHANNEL", "");
				}
			} catch (PackageManager.NameNotFoundException namenotfoundexception) {
				String s5 = (new StringBuilder("getMetaData: "))
						.append(namenotfoundexception).toString();

			} catch (NullPointerException nullpointerexception) {
				String s6 = (new StringBuilder("getMetaData: "))
						.append(nullpointerexception).toString();
			}
			cache = new Hashtable();
		}

		new Thread(new EngineStartTask(context, onwallactionlistener)).start();

	}

	public static void recordAppClose() {
		try {
			SdkEngine.getInstance().stop();
			SdkGlobals.sdkRunning = false;
		} catch (Exception exception) {
			String s = (new StringBuilder("recordAppClose: "))
					.append(exception).toString();
		}
		
	}

}
