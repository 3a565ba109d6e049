/*
 * Static helpers that read device facts through Android system services: the screen size with the
 * shorter side first, the telephony device ID with a fixed fallback, and the Wi-Fi MAC address
 * without colons.
 */
package com.eltaria.other;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

/**
 * 设备信息
 *
 */
public class DeviceInfo {

	/**
	 * 屏幕尺寸，较短边在前
	 */
	@SuppressWarnings("deprecation")
	public static Integer[] getScreenSize(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Orientation is judged by comparing width with height, so a 1920x1080 landscape display
		// yields [1080, 1920].
		boolean vertical = display.getWidth() < display.getHeight();
		int width = vertical ? display.getWidth() : display.getHeight();
		int height = vertical ? display.getHeight() : display.getWidth();
		return new Integer[]{width, height};
	}
	
	/**
	 * 
	 * 获取设备ID
	 * 
	 */
	public static String getDeviceId(Context context) {

		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = null;
		// Any exception, such as one from a missing permission, is printed and falls through to
		// the fixed fallback string.
		try {
			deviceId = manager.getDeviceId();
			if (!TextUtils.isEmpty(deviceId)) {
				return deviceId.toLowerCase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return "123456789012345";
	}
	
	/**
	 * mac 地址
	 * @param context
	 * @return
	 */
	public static String getMacAddress(Context context) {
		String mac = readMacAddress(context);
		if (TextUtils.isEmpty(mac)) {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			// Wi-Fi is switched on only when it is off; the address is then polled up to five
			// times one second apart, and Wi-Fi is switched off again, which blocks the calling
			// thread for up to about five seconds. If Wi-Fi was already on, an empty address is
			// returned as is.
			if (!wifi.isWifiEnabled()) {
				wifi.setWifiEnabled(true);
				for (int i = 0; i < 5; i++) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mac = readMacAddress(context);
					if (!TextUtils.isEmpty(mac)) {
						break;
					}
				}
				wifi.setWifiEnabled(false);
			}
		}
		Logger.info("mac", mac);
		return mac;
	}

	private static String readMacAddress(Context context) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String mac = info.getMacAddress();
		if(TextUtils.isEmpty(mac)) return "";
		// Example: 0a:1b:2c:3d:4e:5f becomes 0a1b2c3d4e5f, while an empty or null address gives
		// "".
		return mac.replaceAll(":", "");
	}
}
