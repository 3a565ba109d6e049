package com.eltaria.other;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.RandomAccessFile;
import java.util.Locale;

/**
 * The app and device facts of the analytics profile. Each getter gives "" or 0 when the fact
 * can't be read.
 */
public class DeviceUtil {
	private static PackageInfo packageInfo(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		} catch (Exception e) {
			return new PackageInfo();
		}
	}

	public static String getVersionName(Context ctx) {
		return String.valueOf(packageInfo(ctx).versionName);
	}

	public static int getVersionCode(Context ctx) {
		return packageInfo(ctx).versionCode;
	}

	public static String getAppName(Context ctx) {
		return String.valueOf(ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()));
	}

	/** The hash of the app's signing certificate. */
	public static String getSignature() {
		try {
			Context ctx = SessionAgent.getContext();
			return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].hashCode());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceCode() {
		return Build.SERIAL;
	}

	public static String getMacAddress(Context ctx) {
		return DeviceInfo.getMacAddress(ctx);
	}

	private static TelephonyManager phone(Context ctx) {
		return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getNetworkOperator(Context ctx) {
		return String.valueOf(phone(ctx).getNetworkOperator());
	}

	public static String getCarrierName(Context ctx) {
		return String.valueOf(phone(ctx).getNetworkOperatorName());
	}

	public static String getAndroidId() {
		Context ctx = SessionAgent.getContext();
		return ctx == null ? "" : String.valueOf(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	private static WifiInfo wifi(Context ctx) {
		return ((WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
	}

	public static String getIpAddress(Context ctx) {
		int ip = wifi(ctx).getIpAddress();
		return (ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >> 24 & 255);
	}

	public static String getWifiName(Context ctx) {
		return String.valueOf(wifi(ctx).getSSID());
	}

	public static String getResolution() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String getLanguage(Context ctx) {
		return Locale.getDefault().getLanguage();
	}

	public static int getCpuCores() {
		return Runtime.getRuntime().availableProcessors();
	}

	/** Kilobytes, from the first line of /proc/meminfo. */
	public static long getTotalMemory() {
		try {
			RandomAccessFile f = new RandomAccessFile("/proc/meminfo", "r");
			String line = f.readLine();
			f.close();
			return Long.parseLong(line.replaceAll("\\D", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	public static long getFreeStorage() {
		return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
	}

	public static String getSdCardState(Context ctx) {
		return Environment.getExternalStorageState();
	}
}
