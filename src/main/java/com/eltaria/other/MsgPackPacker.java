/*
 * Writes values in the MessagePack binary format to an output stream, choosing the shortest form
 * for integers and lengths. Matching sizeOf helpers predict how many bytes each write takes. Every
 * pack and write method returns this for chaining and writes multi-byte values big-endian. All
 * writers share one 9-byte scratch buffer, so an instance must not be used from two threads at
 * once.
 */
package com.eltaria.other;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MsgPackPacker {
	protected OutputStream out;
	/**
	 * Sized for the largest fixed encoding: one type byte plus eight payload bytes for a 64-bit
	 * value.
	 */
	protected byte[] buffer = new byte[9];

	public MsgPackPacker(OutputStream out) {
		super();
		this.out = out;
	}

	public static int sizeOfDouble(double value) {
		return 9;
	}

	public static int sizeOfFloat(float value) {
		return 5;
	}

	public static int sizeOfBoolean(boolean value) {
		return 1;
	}

	/**
	 * Mirrors the branches of writeIntValue. For example, -20 and 100 take 1 byte, 200 takes 2,
	 * -200 and 300 take 3, and 70000 takes 5.
	 */
	public static int sizeOfInt(int value) {
		if (value < -(1 << 5)) {
			if (value < -(1 << 15)) {
				return 5;
			} else {
				return value < -(1 << 7) ? 3 : 2;
			}
		} else if (value < (1 << 7)) {
			return 1;
		} else if (value < (1 << 16)) {
			return value < (1 << 8) ? 2 : 3;
		} else {
			return 5;
		}
	}

	/**
	 * Uses the same thresholds as sizeOfInt, plus 9-byte forms beyond the 32-bit ranges, matching
	 * writeLongValue; 5000000000 takes 9 bytes.
	 */
	public static int sizeOfLong(long value) {
		if (value < -(1L << 5)) {
			if (value < -(1L << 15)) {
				return value < -(1L << 31) ? 9 : 5;
			} else {
				return value < -(1L << 7) ? 3 : 2;
			}
		} else if (value < (1L << 7)) {
			return 1;
		} else if (value < (1L << 16)) {
			return value < (1L << 8) ? 2 : 3;
		} else if (value < (1L << 32)) {
			return 5;
		} else {
			return 9;
		}
	}

	public static int sizeOfString(String value) {
		try {
			byte[] data = value.getBytes("UTF-8");
			// The length counts UTF-8 bytes, not characters, and the header follows packRawHeader:
			// 1 byte below 32 data bytes, 3 below 65536, otherwise 5. A 40-byte string therefore
			// needs 43.
			int header = data.length < (1 << 5) ? 1 : (data.length < (1 << 16) ? 3 : 5);
			return header + data.length;
		} catch (Exception e) {
		}
		return 0;
	}

	/** The size packMap writes: string and number values only, numbers as doubles. */
	public static int sizeOfMap(Map map) {
		if (map == null) {
			// A null map is sized as the single byte packNil writes.
			return 1;
		}
		int size = 0, count = 0;
		for (Object k : map.keySet()) {
			Object v = map.get(k);
			if (v instanceof String || v instanceof Number) {
				// Each kept entry costs its key as a string plus either the string value or a
				// fixed 9-byte double. For {"a":"b","n":5} that is 2+2 plus 2+9, which gives 16
				// with the 1-byte header. A key that is not a String makes the cast throw.
				size += sizeOfString((String) k) + (v instanceof String ? sizeOfString((String) v) : sizeOfDouble(0));
				count++;
			}
		}
		return size + (count < (1 << 4) ? 1 : (count < (1 << 16) ? 3 : 5));
	}

	public MsgPackPacker packNil() throws IOException {
		// OutputStream.write(int) keeps only the low 8 bits, so -64 goes out as the byte 0xC0; the
		// other single-byte markers work the same way.
		out.write(-64);
		return this;
	}

	public MsgPackPacker packTrue() throws IOException {
		out.write(-61);
		return this;
	}

	public MsgPackPacker packFalse() throws IOException {
		out.write(-62);
		return this;
	}

	public MsgPackPacker packBoolean(boolean value) throws IOException {
		if (value)
			return packTrue();
		else
			return packFalse();
	}

	public MsgPackPacker packString(String value) throws IOException {
		// Null is written as an empty string, not as nil.
		if (value == null)
			return writeString("");
		else
			return writeString(value);
	}

	public MsgPackPacker packFloat(float value) throws IOException {
		return writeFloat(value);
	}

	public MsgPackPacker packDouble(double value) throws IOException {
		return writeDouble(value);
	}

	public MsgPackPacker packInt(int value) throws IOException {
		return writeIntValue(value);
	}

	public MsgPackPacker packLong(long value) throws IOException {
		return writeLongValue(value);
	}

	public MsgPackPacker packBinary(byte[] binary) throws IOException {
		if (binary == null) {
			return packNil();
		} else {
			packRawHeader(binary.length);
			return writeBytes(binary);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public MsgPackPacker packMap(Map map) throws IOException {
		if (map == null) {
			return packNil();
		} else {
			// Qualifying entries are copied into a new map first, so the header can carry the
			// exact count before any entry is written. Values that are neither String nor Number,
			// including null, are dropped, and a key that is not a String makes the cast throw.
			Map map2 = new HashMap();
			Iterator iterator = map.keySet().iterator();
			while (iterator.hasNext()) {
				String k = (String) iterator.next();
				Object v = map.get(k);
				if (v instanceof String) {
					map2.put(k, ((String) v).toString());
				} else if (v instanceof Number) {
					// Every Number, integral or not, becomes a double, so 5 is written as the
					// 9-byte float form. Entries come out in the new HashMap's order, not the
					// caller's.
					double value = ((Number) v).doubleValue();
					map2.put(k, value);
				}
			}
			packMapHeader(map2.size());
			iterator = map2.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry pair = (Map.Entry) iterator.next();
				packString((String) pair.getKey());
				Object v = pair.getValue();
				if (v instanceof Number) {
					double value = ((Number) v).doubleValue();
					packDouble(value);
				} else if (v instanceof String) {
					packString(v.toString());
				}
			}
			return this;
		}
	}

	public MsgPackPacker packPackable(Writable value) throws IOException {
		if (value == null) {
			return packNil();
		} else {
			// The value writes itself through this packer, so its bytes go to the same stream in
			// sequence.
			value.writeTo(this);
			return this;
		}
	}

	public MsgPackPacker packMapHeader(int size) throws IOException {
		if (size < (1 << 4)) {
			// A size below 16 fits in the low four bits of the type byte, so a 3-entry map is the
			// single byte 0x83. Larger counts put a 2- or 4-byte length after the type byte.
			out.write((byte) (0x80 | size)); // fixmap
		} else if (size < (1 << 16)) {
			buffer[0] = -34;
			buffer[1] = (byte) (size >> 8);
			buffer[2] = (byte) (size >> 0);
			out.write(buffer, 0, 3);
		} else {
			buffer[0] = -33;
			buffer[1] = (byte) (size >> 24);
			buffer[2] = (byte) (size >> 16);
			buffer[3] = (byte) (size >> 8);
			buffer[4] = (byte) (size >> 0);
			out.write(buffer, 0, 5);
		}
		return this;
	}

	public MsgPackPacker packArrayHeader(int size) throws IOException {
		if (size < (1 << 4)) {
			// Uses the same layout as packMapHeader with array markers, so a 3-element array is
			// 0x93.
			out.write((byte) (0x90 | size));
		} else if (size < (1 << 16)) {
			buffer[0] = -36;
			buffer[1] = (byte) (size >> 8);
			buffer[2] = (byte) (size >> 0);
			out.write(buffer, 0, 3);
		} else {
			buffer[0] = -35;
			buffer[1] = (byte) (size >> 24);
			buffer[2] = (byte) (size >> 16);
			buffer[3] = (byte) (size >> 8);
			buffer[4] = (byte) (size >> 0);
			out.write(buffer, 0, 5);
		}
		return this;
	}

	public MsgPackPacker packRawHeader(int size) throws IOException {
		if (size < (1 << 5)) {
			// A length below 32 fits in the low five bits, so 5 bytes give the header 0xA5; longer
			// data uses a 2- or 4-byte length.
			out.write((byte) (0xA0 | size));
		} else if (size < (1 << 16)) {
			buffer[0] = -38;
			buffer[1] = (byte) (size >> 8);
			buffer[2] = (byte) (size >> 0);
			out.write(buffer, 0, 3);
		} else {
			buffer[0] = -37;
			buffer[1] = (byte) (size >> 24);
			buffer[2] = (byte) (size >> 16);
			buffer[3] = (byte) (size >> 8);
			buffer[4] = (byte) (size >> 0);
			out.write(buffer, 0, 5);
		}
		return this;
	}

	public MsgPackPacker writeString(String value) throws IOException {
		byte[] data = value.getBytes("UTF-8");
		// The header carries the UTF-8 byte count, so a one-character string "é" gets length 2.
		packRawHeader(data.length);
		return writeBytes(data);
	}

	public MsgPackPacker writeBytes(byte[] data) throws IOException {
		out.write(data);
		return this;
	}

	public MsgPackPacker writeDouble(double value) throws IOException {
		buffer[0] = -53;
		// The raw bits are kept unchanged, including NaN payloads, and all eight follow the type
		// byte, most significant first.
		long data = Double.doubleToRawLongBits(value);
		buffer[1] = (byte) (data >> 56);
		buffer[2] = (byte) (data >> 48);
		buffer[3] = (byte) (data >> 40);
		buffer[4] = (byte) (data >> 32);
		buffer[5] = (byte) (data >> 24);
		buffer[6] = (byte) (data >> 16);
		buffer[7] = (byte) (data >> 8);
		buffer[8] = (byte) (data >> 0);
		out.write(buffer, 0, 9);
		return this;
	}

	public MsgPackPacker writeFloat(float value) throws IOException {
		buffer[0] = -54;
		int data = Float.floatToRawIntBits(value);
		buffer[1] = (byte) (data >> 24);
		buffer[2] = (byte) (data >> 16);
		buffer[3] = (byte) (data >> 8);
		buffer[4] = (byte) (data >> 0);
		out.write(buffer, 0, 5);
		return this;
	}

	public MsgPackPacker writeIntValue(int value) throws IOException {
		// Values below -32 get the smallest signed form that holds them, and values from -32 to
		// 127 are one byte, so -20 is its two's-complement byte 0xEC. Larger values get the
		// smallest unsigned form, so 300 becomes the type byte followed by 0x01 0x2C.
		if (value < -(1 << 5)) {
			if (value < -(1 << 15)) {
				// signed 32
				buffer[0] = -46;
				buffer[1] = (byte) (value >> 24);
				buffer[2] = (byte) (value >> 16);
				buffer[3] = (byte) (value >> 8);
				buffer[4] = (byte) (value >> 0);
				out.write(buffer, 0, 5);
			} else if (value < -(1 << 7)) {
				// signed 16
				buffer[0] = -47;
				buffer[1] = (byte) (value >> 8);
				buffer[2] = (byte) (value >> 0);
				out.write(buffer, 0, 3);
			} else {
				// signed 8
				buffer[0] = -48;
				buffer[1] = (byte) value;
				out.write(buffer, 0, 2);
			}
		} else if (value < (1 << 7)) {
			// fixnum
			out.write((byte) value);
		} else {
			if (value < (1 << 8)) {
				// unsigned 8
				buffer[0] = -52;
				buffer[1] = (byte) value;
				out.write(buffer, 0, 2);
			} else if (value < (1 << 16)) {
				// unsigned 16
				buffer[0] = -51;
				buffer[1] = (byte) (value >> 8);
				buffer[2] = (byte) (value >> 0);
				out.write(buffer, 0, 3);
			} else {
				// unsigned 32
				buffer[0] = -50;
				buffer[1] = (byte) (value >> 24);
				buffer[2] = (byte) (value >> 16);
				buffer[3] = (byte) (value >> 8);
				buffer[4] = (byte) (value >> 0);
				out.write(buffer, 0, 5);
			}
		}
		return this;
	}

	public MsgPackPacker writeLongValue(long value) throws IOException {
		// Uses the same scheme as writeIntValue, adding 9-byte signed and unsigned forms outside
		// the 32-bit ranges. Values from 2^31 to 2^32-1 still take the 5-byte unsigned form.
		if (value < -(1L << 5)) {
			if (value < -(1L << 15)) {
				if (value < -(1L << 31)) {
					// signed 64
					buffer[0] = -45;
					buffer[1] = (byte) (value >> 56);
					buffer[2] = (byte) (value >> 48);
					buffer[3] = (byte) (value >> 40);
					buffer[4] = (byte) (value >> 32);
					buffer[5] = (byte) (value >> 24);
					buffer[6] = (byte) (value >> 16);
					buffer[7] = (byte) (value >> 8);
					buffer[8] = (byte) (value >> 0);
					out.write(buffer, 0, 9);
				} else {
					// signed 32
					buffer[0] = -46;
					buffer[1] = (byte) (value >> 24);
					buffer[2] = (byte) (value >> 16);
					buffer[3] = (byte) (value >> 8);
					buffer[4] = (byte) (value >> 0);
					out.write(buffer, 0, 5);
				}
			} else if (value < -(1L << 7)) {
				// signed 16
				buffer[0] = -47;
				buffer[1] = (byte) (value >> 8);
				buffer[2] = (byte) (value >> 0);
				out.write(buffer, 0, 3);
			} else {
				// signed 8
				buffer[0] = -48;
				buffer[1] = (byte) value;
				out.write(buffer, 0, 2);
			}
		} else if (value < (1L << 7)) {
			// fixnum
			out.write((byte) value);
		} else {
			if (value < (1L << 16)) {
				if (value < (1L << 8)) {
					// unsigned 8
					buffer[0] = -52;
					buffer[1] = (byte) value;
					out.write(buffer, 0, 2);
				} else {
					// unsigned 16
					buffer[0] = -51;
					buffer[1] = (byte) (value >> 8);
					buffer[2] = (byte) (value >> 0);
					out.write(buffer, 0, 3);
				}
			} else {
				if (value < (1L << 32)) {
					// unsigned 32
					buffer[0] = -50;
					buffer[1] = (byte) (value >> 24);
					buffer[2] = (byte) (value >> 16);
					buffer[3] = (byte) (value >> 8);
					buffer[4] = (byte) (value >> 0);
					out.write(buffer, 0, 5);
				} else {
					// unsigned 64
					buffer[0] = -49;
					buffer[1] = (byte) (value >> 56);
					buffer[2] = (byte) (value >> 48);
					buffer[3] = (byte) (value >> 40);
					buffer[4] = (byte) (value >> 32);
					buffer[5] = (byte) (value >> 24);
					buffer[6] = (byte) (value >> 16);
					buffer[7] = (byte) (value >> 8);
					buffer[8] = (byte) (value >> 0);
					out.write(buffer, 0, 9);
				}
			}
		}
		return this;
	}
}
