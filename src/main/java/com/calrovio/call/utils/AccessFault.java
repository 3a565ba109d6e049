package com.calrovio.call.utils;

/**
 * The check code sent with a web call.
 */
public final class AccessFault {

	public static String encode(String text) {
		return StringUtils.encode(text);
	}
}
