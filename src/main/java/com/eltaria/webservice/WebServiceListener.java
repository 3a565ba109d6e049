package com.eltaria.webservice;

/**
 * Receives the result of an SDK request on the main thread: the server's error code (0 on
 * success, -1 when the network or the reply failed) and the request's value.
 */
public abstract class WebServiceListener<T> {

	public abstract void onResponse(int code, T result);
}
