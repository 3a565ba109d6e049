/*
 * Turns an encoded ad click string into an AdInfo record by combining its query parameters with
 * the matching entry from a list of offer items. The static parse method decodes the string,
 * copies its url, pkg, vn, run, name and failsafe parameters into a new instance, and then
 * overwrites id, tracking, prompt and name from any offer item whose id equals the string's id
 * parameter. The rest of the class holds these values, with getters and setters for callers that
 * build or adjust a record by hand.
 */
package com.calrovio.call.dmwall.data;

import android.net.Uri;

import java.net.URLDecoder;
import java.util.ArrayList;

public class AdInfo {
	private static Logger logger = new Logger(AdInfo.class.getSimpleName());
	private String trackingUrl = "";
	private String adId = "0";
	private String adName = "";
	private String packageName = "";
	private String versionName = "";
	private String runAction = "";
	private String targetUrl = "";
	private String failsafeUrl = "";
	private String launchPrompt = "";

	/**
	 * Never set by parse; it changes only through setRunMode.
	 */
	private int runMode = 0;

	/**
	 * Always returns an instance, even when decoding or matching fails. Fields the string lacks
	 * become null, because getQueryParameter returns null for a missing key and that replaces the
	 * empty-string defaults.
	 */
	protected static AdInfo parse(String extraInfo, ArrayList<OfferItem> items) {
		AdInfo adinfo = new AdInfo();
		try {
			String mUrl = URLDecoder.decode(extraInfo, "UTF-8");
			// The id is read from the undecoded string and then decoded on its own, while every
			// other key is read from the string after one full decode.
			String rawId = Uri.parse(extraInfo).getQueryParameter("id");
			Uri uri = Uri.parse(mUrl);
			adinfo.targetUrl = uri.getQueryParameter("url");
			adinfo.packageName = uri.getQueryParameter("pkg");
			adinfo.versionName = uri.getQueryParameter("vn");
			adinfo.runAction = uri.getQueryParameter("run");
			adinfo.adName = uri.getQueryParameter("name");
			adinfo.failsafeUrl = uri.getQueryParameter("failsafe");
			String id = rawId == null ? null : URLDecoder.decode(rawId, "UTF-8");

			// There is no break, so when several items share the id the last one's values win.
			// With no match, adId stays "0" and adName keeps the value from the string's name
			// parameter.
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getId().equals(id)) {
					adinfo.adId = items.get(i).getId() + "";
					adinfo.trackingUrl = items.get(i).getTrackingParam();

					adinfo.launchPrompt = items.get(i).getLaunchPrompt();
					adinfo.adName = items.get(i).getName();
					logger.logDebug("点击id:" + adinfo.adId + "tr:" + adinfo.trackingUrl + "promp:" + adinfo.launchPrompt
							+ "name:" + adinfo.adName);
				}
			}
		} catch (Exception e) {
			// Any exception, for example from a null items list, ends parsing early, and the
			// partly filled record is still returned.
			e.printStackTrace();
		}

		return adinfo;
	}

	public AdInfo() {
	}

	public String getLaunchPrompt() {
		return launchPrompt;
	}

	public void setRunMode(int runMode) {
		this.runMode = runMode;
	}

	public void setLaunchPrompt(String launchPrompt) {
		this.launchPrompt = launchPrompt;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getTrackingUrl() {
		return trackingUrl;
	}

	public void setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}

	public String getFailsafeUrl() {
		return failsafeUrl;
	}

	public void setFailsafeUrl(String failsafeUrl) {
		this.failsafeUrl = failsafeUrl;
	}

	public int getRunMode() {
		return runMode;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getAdName() {
		return adName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setRunAction(String runAction) {
		this.runAction = runAction;
	}

	public String getRunAction() {
		return runAction;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	@Override
	public String toString() {
		return "OAdInfo [tr=" + trackingUrl + ", id=" + adId + ", name="
				+ adName + ", pkg=" + packageName + ", vn=" + versionName
				+ ", run=" + runAction + ", url=" + targetUrl + ", failsafe="
				+ failsafeUrl + ", launch_promp=" + launchPrompt + ", runInt="
				+ runMode + "]";
	}

}
