package com.eltaria.other;

import android.util.Base64;

/**
 * The text form of encrypted request parts: Base64 without line breaks.
 */
public class StringDecoder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
