package com.calrovio.call.ryjf.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calrovio.call.ryjf.sdk.widget.AppPackageInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user installed (system apps left out), and their list as sent to the server.
 */
public final class AppListUtil {

	private AppListUtil() {
	}

	public static List loadAppList(Context context) {
		List list = new ArrayList();
		PackageManager pm = context.getPackageManager();
		for (PackageInfo pi : pm.getInstalledPackages(0)) {
			if (pi.applicationInfo == null || (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			AppPackageInfo app = new AppPackageInfo();
			app.packageName = pi.packageName;
			CharSequence label = pi.applicationInfo.loadLabel(pm);
			app.appName = label == null ? pi.packageName : label.toString();
			app.appVersionName = pi.versionName;
			app.appVersionCode = pi.versionCode;
			list.add(app);
		}
		return list;
	}

	/** A JSON array of {name, pkg, ver}, url-encoded for the form body; null for an empty list. */
	public static String toSoftListString(List list) {
		if (list == null || list.isEmpty()) {
			return null;
		}
		JSONArray array = new JSONArray();
		try {
			for (Object o : list) {
				AppPackageInfo app = (AppPackageInfo) o;
				array.put(new JSONObject().put("name", app.appName).put("pkg", app.packageName)
						.put("ver", app.appVersionName == null ? "" : app.appVersionName));
			}
		} catch (Exception e) {
			return null;
		}
		return DensityUtil.encode(array.toString());
	}
}
