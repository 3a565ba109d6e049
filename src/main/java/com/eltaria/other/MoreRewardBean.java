package com.eltaria.other;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The extra reward tasks of one offer: a summary, the icons, and one MoreRewardItem per task.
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
			MoreRewardItem item = new MoreRewardItem();
			item.title = o.optString("title");
			item.money = o.optInt("money");
			item.unit = o.optString("unit");
			item.desc = o.optString("desc");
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
