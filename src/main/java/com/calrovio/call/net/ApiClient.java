package com.calrovio.call.net;

import android.content.Context;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts form fields (UTF-8) to the call server and returns the reply text, trimmed; "" on any failure.
 */
public final class ApiClient {

	private static final int TIMEOUT = 20000;

	public static String request(String url, List params, Context context) {
		return post(url, params, context, TIMEOUT);
	}

	public static String post(String url, List params, Context context) {
		return post(url, params, context, TIMEOUT);
	}

	public static String post(String url, List params, Context context, int timeoutMillis) {
		HttpClient httpClient = null;
		try {
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
			httpClient = new DefaultHttpClient(httpParams);
			ProxyInfo proxyInfo = ProxyUtil.getProxy(context);
			if (proxyInfo != null && proxyInfo.isEnabled()) {
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
						new HttpHost(proxyInfo.getHost(), proxyInfo.getPort()));
			}
			HttpResponse response = httpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8").trim();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return "";
	}
}
