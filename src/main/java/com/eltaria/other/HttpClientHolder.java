package com.eltaria.other;

import com.eltaria.DianJinPlatform;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The one HTTP client of HttpSender, made by HttpUtil (5 s timeouts, the mobile proxy when one is
 * set).
 */
public class HttpClientHolder {
	private static HttpClientHolder instance;
	private final DefaultHttpClient client;
	private final HttpContext requestContext = new BasicHttpContext();
	private final HttpRequestRetryHandler retryHandler = new HttpRetryHandler();

	private HttpClientHolder() {
		client = HttpUtil.createHttpClient(DianJinPlatform.sContext);
	}

	public static synchronized HttpClientHolder getInstance() {
		if (instance == null) {
			instance = new HttpClientHolder();
		}
		return instance;
	}

	public HttpRequestRetryHandler getHttpRequestRetryHandler() {
		return retryHandler;
	}

	public HttpContext getRequestContext() {
		return requestContext;
	}

	public HttpResponse execute(HttpPost request) throws IOException {
		return client.execute(request, requestContext);
	}

	/** Closes the connections left idle by the last request. */
	public void releaseConnection() {
		client.getConnectionManager().closeExpiredConnections();
	}
}
