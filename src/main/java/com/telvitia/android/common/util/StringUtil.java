package com.telvitia.android.common.util;

/** String helpers. */
public final class StringUtil {
	/** s trimmed, or null when it is null or blank. */
	public static String normalize(String s) {
		if (s == null) {
			return null;
		}
		s = s.trim();
		return s.length() == 0 ? null : s;
	}
}
