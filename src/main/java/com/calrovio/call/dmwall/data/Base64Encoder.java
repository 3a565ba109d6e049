package com.calrovio.call.dmwall.data;

/** Base64 encoding for Base64Util into a buffer it sized; the flags are Base64Util's. */
final class Base64Encoder {
	private static final byte[] STANDARD = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
	private static final byte[] URL_SAFE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();
	/** Groups of 3 input bytes per output line. */
	private static final int LINE_GROUPS = 19;

	final boolean doPadding;
	final boolean lineBreaks;
	final boolean crlf;
	private final byte[] alphabet;
	byte[] output;
	int outputPos;

	Base64Encoder(int flags) {
		doPadding = (flags & Base64Util.FLAG_NO_PADDING) == 0;
		lineBreaks = (flags & Base64Util.FLAG_NO_WRAP) == 0;
		crlf = (flags & Base64Util.FLAG_CRLF) != 0;
		alphabet = (flags & (Base64Util.FLAG_URL_SAFE | Base64Util.FLAG_URL_SAFE_ALT)) != 0 ? URL_SAFE : STANDARD;
	}

	void process(byte[] input, int offset, int len) {
		int groups = 0;
		int end = offset + len;
		for (int i = offset; i < end; i += 3) {
			int n = Math.min(3, end - i);
			int v = (input[i] & 0xff) << 16 | (n > 1 ? (input[i + 1] & 0xff) << 8 : 0) | (n > 2 ? input[i + 2] & 0xff : 0);
			for (int k = 0; k < 4; k++) {
				if (k <= n) {
					output[outputPos++] = alphabet[(v >> (18 - 6 * k)) & 63];
				} else if (doPadding) {
					output[outputPos++] = '=';
				}
			}
			if (lineBreaks && (++groups == LINE_GROUPS || i + 3 >= end)) {
				if (crlf) {
					output[outputPos++] = '\r';
				}
				output[outputPos++] = '\n';
				groups = 0;
			}
		}
	}
}
