package com.telvitia.android.push;

import org.json.JSONObject;

/** A pushed ad as the server announced it, until its alarm shows it. */
public class OfferCallback {
	private int id;
	private JSONObject data;
	private long pushWhen;
	private boolean preload;
	private String loadUrl;
	private String imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public JSONObject getData() {
		return data;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public long getPushWhen() {
		return pushWhen;
	}

	public void setPushWhen(long pushWhen) {
		this.pushWhen = pushWhen;
	}

	public void setPreload(boolean preload) {
		this.preload = preload;
	}

	public void setLoadUrl(String loadUrl) {
		this.loadUrl = loadUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
