/*
 * Performs one-shot HTTP requests. createHttpClient builds a client with short timeouts and an
 * optional carrier proxy, executeRequest sends a POST or GET with it and reads the body, and
 * postBytes is the public entry that posts a byte array. Each request gets its own client, whose
 * connection manager is shut down after the response bytes are copied, so no connections are kept
 * between calls.
 */
package com.eltaria.other;

import android.content.Context;
import android.net.Proxy;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpUtil {
	public static DefaultHttpClient createHttpClient(Context context) {
		HttpParams params = new BasicHttpParams();
		// Stale checking is off, and both the connect and read timeouts are 5000 ms, so a stalled
		// server fails within about five seconds per phase.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 5000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Only the http scheme on port 80 is registered, so this client can route plain http URLs
		// only.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		
		DefaultHttpClient client = new DefaultHttpClient(cm, params);
		// The proxy is the system default host and port, and it is set only when isMobileProxy
		// reports a mobile connection with a proxy configured.
		if (SystemInfoUtil.isMobileProxy(context)) {
			HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		
		return client;
	}

	private static byte[] executeRequest(Context contex, String url, HttpEntity requestEntity,
			String method) throws IOException {
		HttpUriRequest request = null;
		DefaultHttpClient client = null;
		byte[] response = null;
		try {
			if ("POST".equals(method)) {
				request = new HttpPost(url);
				if (requestEntity != null)
					((HttpPost) request).setEntity(requestEntity);
			} else if ("GET".equals(method)) {
				request = new HttpGet(url);
			} else
				request = null;

			client = createHttpClient(contex);
			HttpResponse httpResponse = client.execute(request);

			// Any status other than 200 leaves response null, as does a 200 with no entity, so
			// server errors reach the caller as null rather than as an exception.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity responseEntity = httpResponse.getEntity();
				if (responseEntity != null)
					response = EntityUtils.toByteArray(responseEntity);
			}
		} finally {
			// Cleanup runs even when execute or reading throws. Abort releases the connection and
			// shutdown closes the per-call manager, which is why the body must already be copied
			// into a byte array by this point.
			if (request != null)
				request.abort();
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return response;
	}

	public static byte[] postBytes(Context contex, String url, byte[] buffer) throws IOException {
		// The whole buffer becomes the POST body. The result is the response body bytes, or null
		// when the status was not 200.
		return executeRequest(contex, url, new ByteArrayEntity(buffer), "POST");
	}
}
