package com.calrovio.call.ryjf.sdk.net;

/**
 * One APK download: where from, where to, and how far it has got (0..1).
 */
public final class WallTaskConfig {

	public int id;
	public String url;
	public String fileName;
	public String name;
	public String saveDir;
	public volatile double progress;
}
