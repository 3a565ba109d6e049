/*
 * Compresses and decompresses byte arrays with gzip entirely in memory; a null array is returned
 * as null and stream errors are thrown to the caller.
 */
package com.eltaria.other;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    public static byte[] compress(byte[] data)
            throws IOException {
        byte[] result;
        if (data == null) {
            result = data;
        } else {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            GZIPOutputStream gzipOut = new GZIPOutputStream(byteOut);
            gzipOut.write(data);
            // Closing the gzip stream before toByteArray writes the remaining compressed data and
            // the trailer; without it the result would be cut short. The second close below has no
            // further effect.
            gzipOut.close();
            result = byteOut.toByteArray();
            byteOut.close();
            gzipOut.close();
        }
        return result;
    }

    public static byte[] decompress(byte[] data)
            throws IOException {
        byte[] result;
        if (data == null) {
            result = data;
        } else {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
            // An empty or non-gzip array throws here, since the constructor reads the gzip header
            // at once.
            GZIPInputStream gzipIn = new GZIPInputStream(byteIn);
            byte[] buffer = new byte[256];
            while (true) {
                int read = gzipIn.read(buffer);
                if (read < 0) {
                    break;
                }
                byteOut.write(buffer, 0, read);
            }
            result = byteOut.toByteArray();
            byteOut.close();
            gzipIn.close();
            byteIn.close();
        }
        return result;
    }
}
