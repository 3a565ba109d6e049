package com.calrovio.call.dmwall.data;

/** The app key and the channel that every request of the wall carries. */
class ConfigStore {
	private static String appKey = "";
	private static String configKey = "";

	static void setAppKey(String key) {
		appKey = key;
	}

	static void setConfigKey(String key) {
		configKey = key;
	}

	static String getAppKey() {
		return appKey;
	}

	static String getConfigKey() {
		return configKey;
	}
}
