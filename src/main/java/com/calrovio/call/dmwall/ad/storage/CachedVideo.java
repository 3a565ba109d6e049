package com.calrovio.call.dmwall.ad.storage;

/** A video file in the local cache. */
public class CachedVideo {
	private final String localPath;

	public CachedVideo(String localPath) {
		this.localPath = localPath;
	}

	public String getLocalPath() {
		return localPath;
	}
}
