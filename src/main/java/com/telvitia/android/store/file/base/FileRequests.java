package com.telvitia.android.store.file.base;

import com.telvitia.android.store.file.FileRequest;

/** Builds file requests. */
public final class FileRequests {
	public static FileRequest create(String url, String headers) {
		return new FileRequest(url, headers);
	}
}
