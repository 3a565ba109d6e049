/*
 * Parses a binary server response. parse reads a fixed header holding a compression flag and an
 * error code, takes every remaining byte as the body, gunzips the body when the compression byte
 * is 1, and hands the text to onBody, which subclasses override. Read or decode failures set the
 * error code to -1 instead of throwing.
 */
package com.eltaria.other;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class ResponseParser {
	private byte compression;  
    private short flags;  
    private int errorCode;  
    private int bodyLength;  
    private byte[] header = new byte[21];  
    
    /**
     * DataInputStream reads the fields big-endian: 1 compression byte, 2 flag bytes, 4 error-code
     * bytes and 4 length bytes, then up to 21 more into header, 32 bytes in all. A buffer shorter
     * than 11 bytes throws EOFException, which parse turns into error -1.
     */
    private void readHeader(DataInputStream in) throws IOException {
    	compression = in.readByte();
        flags = in.readShort();
        errorCode = in.readInt();
        Logger.log("setupHeader","setupHeader---mResponErrorCode="+errorCode);
        bodyLength = in.readInt();
        in.read(header);
    }
    
    private String decodeBody(final byte[] body) {
    	byte[] buffer = body;
    	try {
    		if(body != null && body.length > 0){
				switch (getCompression()) {
				case 1:
					try {
						buffer= GzipUtils.decompress(body);
					} catch (IOException e1) {
						e1.printStackTrace();
						setErrorCode(-1);
					}
					break;
				}
			}
    	} catch (final Exception e) {  
    		setErrorCode(-1);
		}  
		// The bytes become text in the platform default charset. If decompression failed, the
		// original compressed bytes are converted and returned anyway.
		return new String(buffer);
    }
    
	public void setErrorCode(int code) {
		errorCode = code;
	}
	
	void onBody(final String results){};
    
	public void parse(final byte[] resultBuffer) {
		if(resultBuffer ==  null || resultBuffer.length <= 0){
			return;
		}
		DataInputStream in = null;
		try {
			in = new DataInputStream(new ByteArrayInputStream(resultBuffer));
			readHeader(in);
			
			// For a ByteArrayInputStream, available is the exact count left, so the body is
			// everything after the header; a 40-byte response yields an 8-byte body.
			byte[] buffer = new byte[in.available()];
			int bodyLength = in.read(buffer);
			if (bodyLength > 0) {
				String results = decodeBody(buffer);
				Logger.log("response", "response=" + results);
				onBody(results);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			setErrorCode(-1);
		} finally {
			if(in != null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public byte getCompression() {
		return compression;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	
}
