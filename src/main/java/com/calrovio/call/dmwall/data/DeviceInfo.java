package com.calrovio.call.dmwall.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfo {

	static List<String> getInstalledPackages(Context context) {
		List<String> names = new ArrayList<String>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			names.add(info.packageName);
		}
		return names;
	}

	/** The user model: offers done, email and device id, with the device's model, system and apps. */
	static JSONObject collect(Context context) {
		JSONObject model = PrefsStore.buildCollectJson(context);
		try {
			model.put("model", Build.MODEL);
			model.put("os", Build.VERSION.RELEASE);
			model.put("pkgs", new JSONArray(getInstalledPackages(context)));
		} catch (JSONException e) {
			CommonUtil.logger.logThrowable(e);
		}
		return model;
	}
}
