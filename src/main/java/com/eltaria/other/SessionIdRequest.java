/*
 * Builds the body of the session-id HTTP request as JSON. The JSON holds a public token, a
 * signature made by RSA-encrypting and encoding the device id, and a body field with an encrypted,
 * encoded JSON object of app, device, locale and network details. Any exception while building
 * makes buildBody return null.
 */
package com.eltaria.other;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

import org.json.JSONObject;

public class SessionIdRequest extends BaseHttpRequest {

	public SessionIdRequest(Context context) {
		super(context);
	}

	@Override
	protected byte[] buildBody() {
		byte[] data = null;
		JSONObject request = new JSONObject();
		try {
			Logger.log("SessionIdHttpRequest", "buildBody--- PlatformDataHub.sPublicKey="
					+ Config.getInstance().token);
			String sign = new String(StringDecoder.encode(RsaEncryptor.encrypt(Config.getInstance()
					.deviceId.getBytes())));
			Logger.log("SessionIdHttpRequest", "sign--" + sign);
			request.put("publickey", Config.getInstance().token);
			request.put("sign", StringDecoder.encode(RsaEncryptor.encrypt(Config.getInstance().deviceId
					.getBytes())));
			// ssid: { $app信息 }
			JSONObject ssid = new JSONObject();
			ssid.put("secret_id", Config.getInstance().sdkVersion);
			ssid.put("secret_key", new String(Config.getInstance().secretKey));
			ssid.put("sdk_version", "1.15");
			ssid.put("imei", DeviceInfo.getDeviceId(contextRef.get()));
			ssid.put("mac", DeviceInfo.getMacAddress(contextRef.get()));
			ssid.put("package", HostAppConfig.appPackageName);
			ssid.put("os", 4);
			ssid.put("model", android.os.Build.MODEL);
			ssid.put("version", android.os.Build.VERSION.RELEASE);
			ssid.put("country", Locale.getDefault().getCountry());
			ssid.put("language", Locale.getDefault().getLanguage());

			ssid.put("network", String.valueOf(NetworkUtils.getNetworkType(contextRef.get())));
			// The channel key is added only when a non-empty channel is configured, so a null
			// channel and an empty one both omit it.
			if (!TextUtils.isEmpty(Config.getInstance().channel)) {

				ssid.put("dianjin_channel", Config.getInstance().channel);
			}
			// body: { $app信息编码 }
			request.put("body", StringDecoder.encode(CryptoUtils.encrypt(ssid.toString().getBytes())));
			Logger.log("SessionIdHttpRequest", "requsetEntity=" + request.toString());
			// getBytes uses the platform default charset.
			data = request.toString().getBytes();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return data;
	}
}
