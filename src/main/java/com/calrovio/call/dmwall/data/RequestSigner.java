/*
 * Builds the signature fields for a request. A 10-byte block is made from time text, params length
 * and key, MD5-hashed, its first four bytes replaced by seconds-XOR-random, its remaining bytes
 * folded with those four, and the result hex-encoded behind a version prefix. The timestamp and
 * random value are returned with the signature in SignedParams, since they are needed alongside
 * it.
 */
package com.calrovio.call.dmwall.data;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

final class RequestSigner {
    private static Logger logger;
    /**
     * Two-character prefix placed before the hex digest in every signature.
     */
    private static String versionPrefix;
    
    static {
        RequestSigner.logger = new Logger(RequestSigner.class.getSimpleName());
        RequestSigner.versionPrefix = "01";
    }
    
    /**
     * Reads b[index], or 0 when index is past the end, so key and digest folding can read partial
     * trailing 4-byte groups.
     */
    private static byte byteAt(int index, final byte[] b) {
        byte r;
        if (index >= b.length) {
            r = 0;
        }
        else {
            r = b[index];
        }
        return r;
    }
    
    // Builds a 10-byte block from the last four bytes of timeString, the params length and the key,
    // hashes it, mixes in the current seconds XOR a random value and returns the hex signature.
    static SignedParams buildSignedParams(String timeString, final String params, final String key) {
        // Text shorter than five characters is padded so that at least four bytes exist for the
        // copy below; "123" becomes "123aaaaaa".
        if (timeString.length() < 5) {
            timeString += "aaaaaa";
        }
        final SignedParams p = new SignedParams();
        try {
            final byte[] time = timeString.getBytes("UTF-8");
            final byte[] paramBuf = params.getBytes("UTF-8");
            final byte[] keyBuf = key.getBytes("UTF-8");
            final byte[] keyMd5 = new byte[10];
            // Copies the last four bytes of the time text, in order, into block bytes 0 to 3; for
            // "1700001234" they are the bytes of "1234".
            for (int j = time.length - 1, k = 3; j >= time.length - 4; --j, --k) {
                keyMd5[k] = time[j];
            }
            final int paramBuffSize = paramBuf.length;
            // Bytes 4 and 5 hold the params byte length big-endian, so only its low 16 bits count;
            // 300 gives 0x01 then 0x2C.
            keyMd5[4] = (byte)((paramBuffSize & 0xFF00) >> 8);
            keyMd5[5] = (byte)(paramBuffSize & 0xFF);
            final byte[] fillContentMd5 = fillKeyBlock(keyBuf, keyMd5);
            // The 10 raw bytes are decoded with the platform default charset and then re-encoded
            // as UTF-8 inside md5, so the hash is over that round-tripped text, not the raw block.
            final String fillContentStr = new String(fillContentMd5);
            byte[] fillStrMd5 = md5(fillContentStr);
            final long currentTimeMillis = System.currentTimeMillis();
            p.setTimestamp(String.valueOf(currentTimeMillis));
            // Random value from 0 up to 2147483646, sent as decimal text in SignedParams.
            final int currentRandom = (int)(Math.random() * 2.147483647E9);
            p.setRandom(String.valueOf(currentRandom));
            // Seconds since the epoch, truncated to int, are XORed with the random value; random 5
            // and seconds 3 give 6.
            final int currentSec = (int)(currentTimeMillis / 1000L);
            final int signInt = currentRandom ^ currentSec;
            final byte[] signByte = new byte[4];
            signByte[0] = (byte)(signInt & 0xFF);
            signByte[1] = (byte)((signInt & 0xFF00) >> 8);
            signByte[2] = (byte)((signInt & 0xFF0000) >> 16);
            signByte[3] = (byte)((signInt & 0xFF000000) >> 24);
            // Writes signInt big-endian into digest bytes 0 to 3, so 6 becomes 00 00 00 06.
            for (int i = 0; i < signByte.length; ++i) {
                fillStrMd5[3 - i] = signByte[i];
            }
            // For a 16-byte MD5 digest, bytes 4 to 15 are each XORed with the matching byte of
            // that first group.
            fillStrMd5 = xorBlocks(fillStrMd5);
            // 16 digest bytes give 32 uppercase hex characters, so the signature is 34 characters
            // with the prefix.
            final String finalSign = RequestSigner.versionPrefix + toHex(fillStrMd5);
            p.setSignature(finalSign);
        }
        catch (UnsupportedEncodingException e) {
            RequestSigner.logger.logThrowable(e);
        }
        return p;
    }
    
    /**
     * Returns the MD5 digest of the string's UTF-8 bytes, or null for a null or empty string or if
     * hashing throws.
     */
    private static byte[] md5(final String s) {
        MessageDigest algorithm = null;
        byte[] digest = null;
        if (s == null || s.length() == 0) {
            return null;
        }
        try {
            algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(s.getBytes("UTF-8"));
            digest = algorithm.digest();
        }
        catch (Exception ex) {}
        return digest;
    }
    
    // XORs every following 4-byte block with the first block, in place.
    private static byte[] xorBlocks(final byte[] b) {
        for (int i = 4; i <= b.length - 4; i += 4) {
            for (int j = 3; j >= 0; --j) {
                b[i + 3 - j] = (byte)(b[3 - j] ^ byteAt(i + 3 - j, b));
            }
        }
        return b;
    }
    
    // Folds the key, 4 bytes at a time, into bytes 6..9 of the block.
    private static byte[] fillKeyBlock(final byte[] keyBuf, final byte[] md5) {
        for (int i = 3; i < keyBuf.length + 3; i += 4) {
            if (i < 4) {
                for (int j = 3; j >= 0; --j) {
                    md5[9 - j] = byteAt(i - j, keyBuf);
                }
            }
            else {
                for (int j = 3; j >= 0; --j) {
                    final int index = 9 - j;
                    md5[index] ^= byteAt(i - j, keyBuf);
                }
            }
        }
        return md5;
    }
    
    /**
     * Two lowercase hex digits per byte, zero-padded, then uppercased; bytes 0x0A and 0xFF give
     * "0AFF".
     */
    private static String toHex(final byte[] buf) {
        final StringBuilder codes = new StringBuilder("");
        for (int i = 0; i < buf.length; ++i) {
            String n = Integer.toHexString(buf[i] & 0xFF);
            n = ((n.length() == 1) ? ("0" + n) : n);
            codes.append(n);
        }
        return codes.toString().toUpperCase().trim();
    }
}
