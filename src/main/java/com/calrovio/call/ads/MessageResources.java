package com.calrovio.call.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad SDK's messages by language: Chinese, else English.
 */
public final class MessageResources {
	private static final Map<String, String[]> MESSAGES = new HashMap<String, String[]>();

	static {
		MESSAGES.put("messagedata_queen_existed", new String[] { "\u5df2\u5728\u4e0b\u8f7d\u961f\u5217\u4e2d", "Already in the download queue" });
		MESSAGES.put("messagedata_lmerror_notfindsyswebbrower", new String[] { "\u672a\u627e\u5230\u7cfb\u7edf\u6d4f\u89c8\u5668", "No web browser found" });
		MESSAGES.put("messagedata_lmerror_urlnull", new String[] { "\u94fe\u63a5\u4e3a\u7a7a\uff0c", "The link is empty, " });
		MESSAGES.put("messagedata_lmerror_notopenweb", new String[] { "\u65e0\u6cd5\u6253\u5f00\u7f51\u9875", "the page can't be opened" });
		MESSAGES.put("messagedata_download_done", new String[] { "\u4e0b\u8f7d\u5b8c\u6210", "Download complete" });
		MESSAGES.put("messagedata_download_failed", new String[] { "\u4e0b\u8f7d\u5931\u8d25", "Download failed" });
		MESSAGES.put("message_nomail", new String[] { "\u672a\u627e\u5230\u90ae\u4ef6\u7a0b\u5e8f", "No mail app found" });
		MESSAGES.put("message_nophone", new String[] { "\u65e0\u6cd5\u62e8\u6253\u7535\u8bdd", "No phone app found" });
		MESSAGES.put("message_nophonepermission", new String[] { "\u6ca1\u6709\u62e8\u6253\u7535\u8bdd\u7684\u6743\u9650", "No permission to place calls" });
	}

	private MessageResources() {
	}

	public static String getMessage(String lang, String key) {
		String[] texts = MESSAGES.get(key);
		if (texts == null) {
			return key;
		}
		return "zh".equals(lang) ? texts[0] : texts[1];
	}
}
