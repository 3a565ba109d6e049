/*
 * Builds the binary body of a request: a JSON object of common device fields plus subclass fields,
 * optionally compressed or encrypted, and preceded by a fixed header. buildEntity wraps the result
 * for Apache HttpClient, while toString rebuilds it and renders the header fields as text.
 * setEncryptMethod and setAct must run before buildEntity, since the header and the body read
 * those fields at build time.
 */
package com.eltaria.other;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseHttpRequest {

	/**
	 * Header fields are written in this order: version (2 bytes), encryptMethod (1), act (2), body
	 * length (4), then Config's secretKey and these 23 reserve bytes, all zero.
	 */
	private short version = 1000;
	private byte encryptMethod = 0;
	private short act = 1;
	private byte[] reserve = new byte[23];
	/**
	 * The context is held weakly, so once it is collected the device and network lookups receive
	 * null.
	 */
	protected WeakReference<Context> contextRef;
	private List headers;

	public BaseHttpRequest(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	/**
	 * Methods are 1 gzip, 2 encrypt then string-encode, 3 gzip then encrypt, and 4 RSA; 0 and any
	 * other value send the JSON as is. If a step throws, the original bytes are returned while the
	 * header keeps the chosen method.
	 */
	private byte[] encryptBody(byte[] body) {
		byte[] bytes = body;
		switch (getEncryptMethod()) {
		case 1:
			try {
				bytes = GzipUtils.compress(body);
			} catch (IOException e) {
				e.printStackTrace();
				bytes = body;
			}
			break;
		case 2:
			try {
				bytes = StringDecoder.encode(CryptoUtils.encrypt(body)).getBytes();
			} catch (Exception e) {
				e.printStackTrace();
				bytes = body;
			}
			break;
		case 3:
			try {
				bytes = CryptoUtils.encrypt(GzipUtils.compress(body));
			} catch (IOException e) {
				e.printStackTrace();
				bytes = body;
			} catch (Exception e) {
				e.printStackTrace();
				bytes = body;
			}
			break;
		case 4:
			try {
				bytes = RsaEncryptor.encrypt(body);
			} catch (Exception e) {
				e.printStackTrace();
				bytes = body;
			}
			break;
		}
		return bytes;
	}

	/**
	 * If either array is null, the result is a single zero byte instead of the joined data.
	 */
	private byte[] concat(byte[] data1, byte[] data2) {
		byte[] results;
		if (data1 != null && data2 != null) {
			int length = data1.length + data2.length;
			ByteArrayBuffer buffer = new ByteArrayBuffer(length);
			buffer.append(data1, 0, data1.length);
			buffer.append(data2, 0, data2.length);
			results = buffer.toByteArray();
		} else {
			results = new byte[1];
		}
		return results;
	}

	/**
	 * Runs before addParams, so a subclass that puts the same key replaces these values.
	 */
	private void addCommonParams(JSONObject parameters) throws JSONException {
		Logger.log("BaseHttpRequest", "parameters="+parameters.toString());
		
		parameters.put("secret_id", Config.getInstance().sdkVersion );
		parameters.put("imei", DeviceInfo.getDeviceId(contextRef.get()));
		parameters.put("os", 4);// 4为android
		parameters.put("model", Build.MODEL);
		parameters.put("version", Build.VERSION.RELEASE);
		parameters.put("network", NetworkUtils.getNetworkType(contextRef.get()));
		// The value is 1 when Build.MODEL is exactly "sdk", and 2 otherwise.
		parameters.put("simulator",
				(Build.MODEL.equals("sdk")) ? 1 : 2);
		// A fresh 32-character random string is added on each build, so two builds of the same
		// request normally differ.
		parameters.put("interference",
				 RandomUtil.randomAlphanumeric(32));
	}

	/**
	 * The length field comes from the already encoded body, so it counts the bytes actually sent
	 * after the header.
	 */
	private byte[] buildEntityBytes() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		byte[] bytes;
		bytes = buildBody();
		try {
			dataOutputStream.writeShort(version);
			dataOutputStream.write(encryptMethod);
			Logger.log("BaseHttpRequest", "ACT="+act);
			dataOutputStream.writeShort(act);
			dataOutputStream.writeInt(bytes.length);
			
			Logger.log("BaseHttpRequest", "requestBody.length="+ bytes.length);
			Logger.log("BaseHttpRequest", "buildEntityByte");
			dataOutputStream.write(Config.getInstance().secretKey);
			dataOutputStream.write(reserve);
			dataOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dataOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		byte[] prefix = outputStream.toByteArray();
		return concat(prefix, bytes);
	}

	public void setEncryptMethod(byte encryptMethod) {
		this.encryptMethod = encryptMethod;
	}

	/**
	 * Hook for subclasses to add their request-specific keys; the base class adds none.
	 */
	protected void addParams(JSONObject parameters) throws JSONException {
	}

	public void setAct(short act) {
		this.act = act;
	}

	/**
	 * A JSONException stops the remaining puts, but the body is still built from the keys added so
	 * far.
	 */
	protected byte[] buildBody() {

		JSONObject parameters = new JSONObject();
		try {
			addCommonParams(parameters);
			addParams(parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log("buildBody", "parameters="+parameters.toString());
		byte[] bytes = parameters.toString().getBytes();
		return encryptBody(bytes);
	}

	public byte getEncryptMethod() {
		return encryptMethod;
	}

	/**
	 * Created on first call; buildEntity does not read it.
	 */
	public List getHeaders() {
		if (headers == null) {
			headers = new ArrayList();
		}
		return headers;
	}

	public HttpEntity buildEntity() {
		return new ByteArrayEntity(buildEntityBytes());
	}

	/**
	 * Calls buildBody again, so the body shown carries a new interference value and can differ
	 * from one already sent.
	 */
	@Override
	public String toString() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
		byte[] bytes;
		bytes = buildBody();
		try {
			dataOutputStream.writeShort(version);
			dataOutputStream.write(encryptMethod);
			dataOutputStream.writeShort(act);
			dataOutputStream.writeInt(bytes.length);
			dataOutputStream.write(Config.getInstance().secretKey);
			dataOutputStream.write(reserve);
			dataOutputStream.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dataOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		ByteArrayInputStream inputStream = new ByteArrayInputStream(
				outputStream.toByteArray());
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		StringBuffer stringBuffer = new StringBuffer();
		try {
			stringBuffer.append("version=");
			stringBuffer.append(dataInputStream.readShort());
			stringBuffer.append(";");
			stringBuffer.append("encryptMethod=");
			stringBuffer.append(dataInputStream.read());
			stringBuffer.append(";");
			stringBuffer.append("act=");
			stringBuffer.append(dataInputStream.readShort());
			stringBuffer.append(";");
			stringBuffer.append("length=");
			stringBuffer.append(dataInputStream.readInt());
			stringBuffer.append(";");
			// session and reserve each show only the single byte read next after the length field.
			stringBuffer.append("session=");
			stringBuffer.append(dataInputStream.read());
			stringBuffer.append(";");
			stringBuffer.append("reserve=");
			stringBuffer.append(dataInputStream.read());
			stringBuffer.append(";");
			stringBuffer.append("body=");
			stringBuffer.append(new String(bytes));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dataInputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stringBuffer.toString();
	}
}
