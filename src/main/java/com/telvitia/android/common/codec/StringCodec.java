package com.telvitia.android.common.codec;

/**
 * Stands where the SDK decodes its hidden strings. Those are left empty in this tree and none is
 * decoded: an empty string stays empty, anything else is refused.
 */
public final class StringCodec {
	public static String decode(String data, String key) {
		if (data.isEmpty()) {
			return "";
		}
		throw new UnsupportedOperationException("hidden strings are not decoded");
	}
}
