package com.telvitia.android.push;

/** Text for a push server's non-zero result code. */
public final class EncodingFault {
	public static String getMessage(int code) {
		switch (code) {
		case 1:
			return "unknown app key";
		case 2:
			return "no ad for now";
		default:
			return "server error " + code;
		}
	}
}
