/*
 * Retry policy for the Apache HTTP client. On an I/O failure it decides from the attempt count and
 * the exception's exact class whether to try the request again, and pauses before each retry it
 * grants.
 */
package com.eltaria.other;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class HttpRetryHandler implements HttpRequestRetryHandler {

	/** Cached set of Exception classes that should always retry */
	private static HashSet<Class<?>> retryableExceptions = new HashSet<Class<?>>();

	/** Cached set of Exception classes that should never retry */
	private static HashSet<Class<?>> nonRetryableExceptions = new HashSet<Class<?>>();

	static {
		retryableExceptions.add(NoHttpResponseException.class);
		retryableExceptions.add(UnknownHostException.class);
		retryableExceptions.add(SocketException.class);
		retryableExceptions.add(SocketTimeoutException.class);

		// 以下Exception無法重新連線
		nonRetryableExceptions.add(InterruptedIOException.class);
		nonRetryableExceptions.add(SSLHandshakeException.class);
	}

	/**
	 * 是否重新連線
	 */
	@Override
	public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
		// Retries only while executionCount is at most 3 and the exception's class is exactly one
		// in the retryable set. Because contains is called on getClass, subclasses do not match,
		// so a subclass of SocketException is not retried.
		boolean retry = (executionCount <= 3) && retryableExceptions.contains(exception.getClass());
		// SystemClock.sleep blocks the calling thread for 500 ms and ignores interruption, so
		// three retries add 1.5 s of waiting.
		if (retry)
			SystemClock.sleep(500);
		else
			exception.printStackTrace();
		return retry;
	}

}
