/*
 * Holds one cached resource's fields, read from a JSON object, along with the CacheResponse that
 * owns it; toString renders the fields for logging.
 */
package com.calrovio.call.dmwall.data;

import org.json.JSONObject;

final class AppInfoCache {
	private String rid;      // 资源ID
	private String expires;  // 资源有效期
	private String width;    // 宽
	private String height;   // 高
	private String url;
	final CacheResponse owner;

	AppInfoCache(CacheResponse owner, JSONObject json) {
		this.owner = owner;
		// optString gives an empty string, not null, for any missing key.
		rid = json.optString("rid");
		expires = json.optString("expires");
		width = json.optString("width");
		height = json.optString("height");
		url = json.optString("url");
	}

	@Override
	public final String toString() {
		return "AppInfoCache [rid=" + rid + ", expires=" + expires + ", width=" + width
				+ ", height=" + height + ", url=" + url + "]";
	}


}
