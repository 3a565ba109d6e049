/*
 * Base64 with the standard alphabet: encode sizes its output exactly and hands the byte work to a
 * Base64Encoder set up from the flag bits, while decode works inline, skipping whitespace,
 * trimming bytes made by '=' padding and throwing on any other foreign character.
 */
package com.calrovio.call.dmwall.data;

import java.io.UnsupportedEncodingException;

public class Base64Util {
	
	private Base64Util() {
	}
	
	public static final int FLAG_DEFAULT = 0;

	public static final int FLAG_URL_SAFE_ALT = 1;

	public static final int FLAG_NO_PADDING = 2;

	public static final int FLAG_NO_WRAP = 4;

	public static final int FLAG_CRLF = 8;

	public static final int FLAG_URL_SAFE = 16;

	/**
	 * An empty input decodes to null, which is mapped to an empty string here.
	 */
	public static String decodeToString(String in) throws UnsupportedEncodingException {
		byte[] temp = decode(in);
		return temp == null ? "" : new String(temp, "UTF-8");
	}
	
	/**
	 * Every Java platform must support US-ASCII, so this exception cannot occur in practice.
	 */
	public static String encodeToString(byte[] in, int flags) {
		try {
			return new String(encode(in, flags), "US-ASCII");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static byte[] encode(byte[] input, int offset, int len, int flags) {

		Base64Encoder encoder = new Base64Encoder(flags);

		// Each full 3-byte group gives 4 chars. Example: len 100, padded, LF breaks: 33*4=132, +4
		// for the leftover byte, +2 newlines, giving 138.
		int output_len = len / 3 * 4;

		if (encoder.doPadding) {
			if (len % 3 > 0)
				output_len += 4;
		} else {
			switch (len % 3) {

				case 0:
					break;
				case 1:
					output_len += 2;
					break;
				case 2:
					output_len += 3;
					break;
			}
		}

		if (encoder.lineBreaks && len > 0) {
			// A line holds 19 groups of 3 input bytes (76 chars) plus a terminator of one or two
			// bytes; len 100 gives (99/57)+1 = 2 lines.
			int lines = (len - 1) / (3 * 19) + 1;
			output_len += (encoder.crlf ? 2 : 1) * lines;
		}

		encoder.output = new byte[output_len];

		encoder.process(input, offset, len);
		assert encoder.outputPos == output_len;

		return encoder.output;
	}
	
	public static byte[] decode(String str) throws UnsupportedEncodingException {

		byte[] output = null;

		int i;

		if (str.length() == 0) {
			return null;
		}

		byte[] data = str.getBytes("iso-8859-1");
		// Three bytes per four characters is an upper bound, since whitespace and padding only
		// shrink the result.
		output = new byte[((data.length * 3) / 4)];

		byte[] b4 = new byte[4];
		int b4Posn = 0;
		int outputPosn = 0;
		int marker0 = 0;
		for (i = 0; i < data.length; i++) {
			byte sixBit;

			if ((data[i] >= 'A') && (data[i] < ('Z' + 1))) {
				sixBit = (byte) (data[i] - 'A'); // 0 based
			} else if ((data[i] >= 'a') && (data[i] < ('z' + 1))) {
				sixBit = (byte) (data[i] - 'a' + 26); // 26 based
			} else if ((data[i] >= '0') && (data[i] < ('9' + 1))) {
				sixBit = (byte) (data[i] - '0' + 52); // 52 based
			} else if (data[i] == '+') {
				sixBit = (byte) 62;
			} else if (data[i] == '/') {
				sixBit = (byte) 63;
			} else if (data[i] == '=') {
				sixBit = 0;
				marker0++;
			} else if (data[i] == '\n' || data[i] == '\r' || data[i] == ' ' || data[i] == '\t') {
				continue;
			} else {
				throw new RuntimeException(
						"Illegal character found in encoded string!");
			}
			b4[b4Posn++] = sixBit;
			// Four six-bit values pack into 24 bits split into three bytes; a trailing group of
			// fewer than four characters is never written out.
			if (b4Posn == 4) {
				int value = (b4[0] << 18) | (b4[1] << 12)
						| (b4[2] << 6) | b4[3];
				output[outputPosn++] = (byte) (value >> 16);
				output[outputPosn++] = (byte) ((value >> 8) & 0xff);
				output[outputPosn++] = (byte) (value & 0xff);
				b4Posn = 0;
			}
		}
		// Each '=' added a zero byte, so that many bytes are trimmed; one '=' in the last group
		// keeps 2 of its 3 bytes.
		byte[] output2 = new byte[outputPosn - marker0];
		System.arraycopy(output, 0, output2, 0, outputPosn - marker0);

		return output2;

	}

	public static byte[] encode(byte[] src, int flags) {
		return encode(src, 0, src.length, flags);
	}
	
}
