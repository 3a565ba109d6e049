package com.eltaria.other;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The extra reward tasks of one offer: a summary, the icons, and one AppInfo2 per task.
 */
public class MoreRewardBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public List items = new ArrayList();
	public String iconUrl;
	public String activeBadgeUrl;
	public String inactiveBadgeUrl;
	public String summary = "";

	public static MoreRewardBean parse(JSONObject json) {
		MoreRewardBean bean = new MoreRewardBean();
		bean.iconUrl = json.optString("icon");
		bean.activeBadgeUrl = json.optString("active_icon");
		bean.inactiveBadgeUrl = json.optString("inactive_icon");
		bean.summary = json.optString("summary");
		JSONArray list = json.optJSONArray("list");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			AppInfo2 item = new AppInfo2();
			item.title = o.optString("title");
			item.versionCode = o.optInt("money");
			item.packageName = o.optString("unit");
			item.filePath = o.optString("desc");
			item.url = o.optString("url");
			item.status = o.optInt("status");
			bean.items.add(item);
		}
		return bean;
	}

	public static MoreRewardBean fromJson(JSONObject json) {
		return parse(json);
	}
}
