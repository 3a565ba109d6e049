package com.eltaria.other;

public final class Config {
	private static Config instance;

	public byte[] secretKey;
	public boolean debugMode;
	public int sdkVersion;
	public String appKey;
	public String appId;
	public String channel;
	public String deviceId;
	public String token;

	public static synchronized Config getInstance() {
		if (instance == null)
			instance = new Config();
		return instance;
	}

	private Config() {
		this.secretKey = "00000000000000000000000000000000".getBytes();
		this.debugMode = false;
		this.sdkVersion = 1203;
		this.appKey = "YOUR_APP_KEY";

		this.deviceId = CryptoUtils.generateKey();
	}

	public final void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
