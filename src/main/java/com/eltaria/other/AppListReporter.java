package com.eltaria.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListReporter extends BaseHttpRequest {
	private Context context;

	public AppListReporter(Context context) {
		super(context);

		this.context = context;
	}

	private ArrayList getUserAppPackages(Context context) {
		ArrayList list = new ArrayList();

		PackageManager pm = context.getPackageManager();

		List<PackageInfo> infoList = pm.getInstalledPackages(0);
		for (PackageInfo info : infoList) {
			ApplicationInfo ai = info.applicationInfo;
			boolean isUserApp = (ai.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
			if (isUserApp) {
				String packageName = info.packageName;
				list.add(packageName);
			}
		}

		return list;
	}

	@Override
	protected void addParams(JSONObject data) throws JSONException {
		super.addParams(data);

		data.put("app_list", new JSONArray(getUserAppPackages(this.context)));
	}
}
