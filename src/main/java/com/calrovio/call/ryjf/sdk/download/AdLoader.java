package com.calrovio.call.ryjf.sdk.download;

import android.content.Context;

import com.calrovio.call.ryjf.sdk.net.HttpHelper;
import com.calrovio.call.ryjf.sdk.util.DensityUtil;
import com.calrovio.call.ryjf.sdk.util.JsonUtil;
import com.calrovio.call.ryjf.sdk.widget.AppAdInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An offer's detail, and the download events reported to the server.
 */
public final class AdLoader {

	static final String DETAIL_URL = "http://sdk.yijifen.com/EScore_Service/visit/uuid_adDetailE.do";
	static final String REPORT_URL = "http://sdk.yijifen.com/EScore_Service/visit/uuid_reportE.do";

	private AdLoader() {
	}

	/** The detail of offer id, or null when the server can't be reached or refuses. */
	public static AppAdInfo load(Context context, int id) {
		JSONObject data = post(context, DETAIL_URL, "&id=" + id);
		if (data == null) {
			return null;
		}
		AppAdInfo info = new AppAdInfo();
		info.iconUrl = data.optString("iconUrl");
		info.name = data.optString("name");
		info.subtitle = data.optString("subtitle");
		info.size = data.optString("size");
		info.version = data.optString("version", "ver");
		info.description = data.optString("description");
		info.activationType = data.optInt("activationType");
		List pages = new ArrayList();
		JSONArray shots = data.optJSONArray("adList");
		for (int i = 0; shots != null && i < shots.length(); i++) {
			pages.add(shots.optString(i));
		}
		info.adList = pages;
		return info;
	}

	/** Event 5: the download began; 0: it finished. */
	public static void report(Context context, int event, int id, int pageType, String bannerTag, String ids) {
		post(context, REPORT_URL, "&event=" + event + "&id=" + id + "&pageType=" + pageType
				+ "&bannerTag=" + DensityUtil.encode(bannerTag) + "&ids=" + DensityUtil.encode(ids));
	}

	/** POSTs the device's ids and fields; the reply's data when its status is ok, else null. */
	public static JSONObject post(Context context, String url, String fields) {
		if (!DensityUtil.isNetworkAvailable(context)) {
			return null;
		}
		byte[] reply = HttpHelper.post(context, url, "uuid=" + DensityUtil.getUuid(context)
				+ "&sid=" + DensityUtil.getSid(context) + fields);
		try {
			JSONObject json = JsonUtil.parse(reply);
			return "ok".equalsIgnoreCase(json.getString("status")) ? json.getJSONObject("data") : null;
		} catch (Exception e) {
			return null;
		}
	}
}
