package com.eltaria.other;

public final class AppConfig2 {
	private static AppConfig2 instance;

	public byte[] secretKey;
	public boolean debugMode;
	public int sdkVersion;
	public String appKey;
	public String appId;
	public String channel;
	public String deviceId;
	public String token;

	public static synchronized AppConfig2 getInstance() {
		if (instance == null)
			instance = new AppConfig2();
		return instance;
	}

	private AppConfig2() {
		this.secretKey = "00000000000000000000000000000000".getBytes();
		this.debugMode = false;
		this.sdkVersion = 1203;
		this.appKey = "YOUR_APP_KEY";

		this.deviceId = CryptoUtils.generateKey2();
	}

	public final void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public final void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
