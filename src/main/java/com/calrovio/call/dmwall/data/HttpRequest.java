package com.calrovio.call.dmwall.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Posts one request of the wall to its endpoint on a thread of its own and hands the reply to the
 * callback that parses it. The kind of request goes in "rt". Replies other than errors come
 * AES/CBC encrypted and Base64 encoded.
 */
class HttpRequest {
	static Logger logger = new Logger(HttpRequest.class.getSimpleName());

	Context context;
	ConfigResultListener configListener;
	OfferResponseListener offerListener;
	CacheResultListener cacheListener;
	VideoWallConfigListener videoListener;
	ConsumeResultListener consumeListener;
	PointsCheckListener pointsCheckListener;
	ImpResultListener impListener;

	HttpRequest(Context context) {
		this.context = context;
	}

	void request(ConfigResultListener listener, HashMap params) {
		configListener = listener;
		post("config", params, new ConfigResponseCallback(this, params));
	}

	void request(OfferResponseListener listener, HashMap params) {
		offerListener = listener;
		post("list", params, new AdBannerCallback(this, params));
	}

	void request(ImpResultListener listener, HashMap params) {
		impListener = listener;
		post("appeal", params, new ImpReportCallback(this));
	}

	void execute(PointsCheckListener listener, Map params) {
		pointsCheckListener = listener;
		post("check", params, new PointsQueryCallback(this, new HashMap(params)));
	}

	void execute(ConsumeResultListener listener, Map params) {
		consumeListener = listener;
		post("consume", params, new PointsConsumeCallback(this, new HashMap(params)));
	}

	void execute(VideoWallConfigListener listener, Map params) {
		videoListener = listener;
		post("video", params, new AdResponseCallback(this, new HashMap(params)));
	}

	void execute(CacheResultListener listener, Map params) {
		cacheListener = listener;
		post("cache", params, new AdRawResponseCallback(this, new HashMap(params)));
	}

	OErrorInfo mismatchError() {
		return error("-2", "orid mismatch");
	}

	OErrorInfo connectionError() {
		return error("-1", "connection error");
	}

	private static OErrorInfo error(String code, String text) {
		OErrorInfo info = new OErrorInfo();
		info.getErrorInfo().setCode(code);
		info.getErrorInfo().setText(text);
		return info;
	}

	private void post(String type, Map params, ResponseCallback callback) {
		HashMap fields = new HashMap(params);
		fields.put("rt", type);
		fields.put("ak", ConfigStore.getAppKey());
		fields.put("ch", ConfigStore.getConfigKey());
		fields.put(SdkConstants.sdkVersionKey, SdkConstants.sdkVersionName);
		fields.put("did", CommonUtil.getDeviceId(context));
		String url = OManager.getEndpoint() != null ? OManager.getEndpoint() : SdkConstants.adRequestUrl;
		send(url, fields, callback);
	}

	/** Sends fields to url (a GET when null) on a new thread; a failed connection gives null. */
	static void send(final String url, final Map fields, final ResponseCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				callback.onConnectionFinished(fetch(url, fields));
			}
		}, "wall-http").start();
	}

	static HttpResponse fetch(String url, Map fields) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (fields != null) {
				byte[] form = encode(fields).getBytes("UTF-8");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form);
				out.close();
			}
			int code = connection.getResponseCode();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					body.write(buf, 0, n);
				}
				in.close();
			}
			return new HttpResponse(code, body.toString("UTF-8"));
		} catch (IOException e) {
			logger.logThrowable(e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** Form-encodes the entries, leaving out those without a value. */
	static String encode(Map fields) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() != null) {
				form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		}
		return form.toString();
	}

	/** The plain JSON of an encrypted reply body, or "" when it can't be decrypted. */
	static String decrypt(String body) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(SdkConstants.encodedValueOne.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(SdkConstants.encodedValueTwo.getBytes("UTF-8")));
			return new String(cipher.doFinal(Base64Util.decode(body.trim())), "UTF-8");
		} catch (Exception e) {
			logger.logThrowable(e);
			return "";
		}
	}
}
