package com.calrovio.call.utils;

import com.calrovio.call.model.Endpoint;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Checks and conversions of phone numbers and text.
 */
public final class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/** The digits of a number, without spaces, dashes or a leading "+". */
	public static String normalizePhone(String phone) {
		return phone == null ? "" : phone.replaceAll("[^0-9]", "");
	}

	/** A number from the call log as it is dialled: spaces and dashes dropped. */
	public static String formatNumber(String number) {
		return number == null ? "" : number.replaceAll("[\\s-]", "");
	}

	/** The sort key of a name on a provider without sort_key: the name in upper case. */
	public static String toSortKey(String displayName) {
		return displayName == null ? "" : displayName.trim().toUpperCase(Locale.US);
	}

	/** The check code the server verifies: the MD5 of the text, in lower-case hex. */
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** The phones with each number kept once. */
	public static List filterPhones(List<Endpoint> phones) {
		List result = new ArrayList();
		List<String> seen = new ArrayList<String>();
		for (Endpoint phone : phones) {
			String number = normalizePhone(phone.getUrl());
			if (!seen.contains(number)) {
				seen.add(number);
				result.add(phone);
			}
		}
		return result;
	}
}
