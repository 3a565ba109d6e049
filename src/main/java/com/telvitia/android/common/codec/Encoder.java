package com.telvitia.android.common.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Packs text (a pushed ad's data) for an intent extra, and unpacks it. */
public final class Encoder {
	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
	}

	public static String decode(String packed) {
		return new String(Base64.decode(packed, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
	}
}
