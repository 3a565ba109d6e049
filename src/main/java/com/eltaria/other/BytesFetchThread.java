/*
 * A background thread that fetches the bytes for a path through RequestSender and passes them to
 * the callback. If the fetch or the callback throws, the stack trace is printed and the thread
 * ends.
 */
package com.eltaria.other;

import android.content.Context;

final class BytesFetchThread extends Thread {
	final Context context;

	final String path;

	final ByteArrayCallback callback;

	BytesFetchThread(Context context, String path, ByteArrayCallback callback) {
		super();
		this.context = context;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			byte bytes[] = RequestSender.fetchBytes(context, path);
			callback.onBytes(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
