package com.calrovio.call.ryjf.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

import com.calrovio.call.ryjf.sdk.SdkGlobals;
import com.calrovio.call.ryjf.sdk.db.DbHelper;
import com.calrovio.call.ryjf.sdk.net.HttpUtil;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.util.JsonUtil;
import com.calrovio.call.ryjf.sdk.widget.AppPackageInfo;
import com.calrovio.call.ryjf.sdk.widget.OnWallActionListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class SdkInitializer {
	private static SdkInitializer instance = null;
	private OnWallActionListener listener = null;

	private SdkInitializer() {
	}

	public static SdkInitializer getInstance() {
		if (instance == null)
			instance = new SdkInitializer();
		return instance;
	}

	public final boolean initialize(Context context) {
		boolean flag;
		if (!DensityUtil.isNetworkAvailable(context)) {
			flag = false;
		} else {
			SharedPreferences shared_preference;
			shared_preference = context.getSharedPreferences(
					"com.emar.escore.sdk.SharedPreferences", 0);
			SimpleDateFormat simpledateformat = new SimpleDateFormat(
					"yyyy-MM-dd");
			String str;
			byte rbyret[];
			String string1;

			String uuid;
			str = simpledateformat.format(new Date(System.currentTimeMillis()));
			string1 = shared_preference.getString("YJF_DATA", "");
			uuid = shared_preference.getString("uuid", "");
			if (uuid.equals(""))
				shared_preference.edit().putString("YJF_DATA", str).commit();
			else if (string1.equals(str)) {
				if (listener != null)
					listener.onWallEventDetailed(0, 0, 0, null);
				return true;
			} else {
				shared_preference.edit().putString("YJF_DATA", str).commit();
			}

			WifiManager wifimanager;
			String string2;
			wifimanager = (WifiManager) context.getSystemService("wifi");
			string2 = wifimanager.getConnectionInfo().getMacAddress();
			string2 = (new StringBuilder(
					String.valueOf(DensityUtil.getLoginParams(context))))
					.append("&sid=").append(DensityUtil.getSid(context))
					.append("&mac=").append(string2).append("&coop_info=")
					.append(SdkGlobals.coopInfo).toString();
			rbyret = HttpUtil.fetch(context,
					"http://sdk.yijifen.com/EScore_Service/visit/sdk_InitializeE.do",
					string2);
			if (rbyret == null) {
				flag = false;
			} else {
				try {
					JSONObject jsonobject0;
					String string0;
					JSONObject jsonobject;
					String string;
					jsonobject0 = JsonUtil.parse(rbyret);
					string0 = jsonobject0.getString("status");
					jsonobject = jsonobject0.getJSONObject("data");
					if (jsonobject == null)
						return false;
					if (!string0.equalsIgnoreCase("ok"))
						return false;
					string = jsonobject.getString("uuid");
					uuid = jsonobject.getString("sid");
					// Only store the server-issued ids when none is saved yet
					if (DensityUtil.getUuid(context) == null
							|| DensityUtil.getUuid(context).equals("")) {
						shared_preference.edit().putString("uuid", string)
								.commit();
						shared_preference.edit()
								.putString("sid", uuid).commit();
					}
					if (listener != null)
						listener.onWallEventDetailed(0, 0, 0, null);
					return true;

				} catch (Exception exception) {
					exception.fillInStackTrace();
				}

				flag = false;
			}
		}
		return flag;
	}

	public final void setListener(OnWallActionListener onwallactionlistener) {
		listener = onwallactionlistener;
	}

	public static void uploadSoftList(Context context, List list,
			String software_list_string) {
		if (!DensityUtil.isNetworkAvailable(context)) {
			return;
		}
		String string = "uuid=" + DensityUtil.getUuid(context) + "&"
				+ "softList" + "=" + software_list_string;
		byte rbyret[] = HttpUtil
				.upload(context,
						"http://sdk.yijifen.com/EScore_Service/common/uuid_softlistE.do",
						string);
		if (rbyret == null) {
			return;
		}

		try {

			JSONObject jsonobject = JsonUtil.parse(rbyret);
			String string0 = jsonobject.getString("status");
			if (string0.equalsIgnoreCase("ok")) {
				DbHelper dbhelper = new DbHelper(context);
				DbHelper.database = dbhelper.getWritableDatabase();

				for (int i = 0; i < list.size(); i++) {
					AppPackageInfo appinfo = (AppPackageInfo) list.get(i);
					DbHelper.saveAppInfo(appinfo.appName, appinfo.packageName);
				}

				DbHelper.database.close();
				DbHelper.database = null;
				dbhelper.close();
			}
		} catch (Exception exception) {
			String s1 = "softListFromServer: " + exception;
		}
	}
}
