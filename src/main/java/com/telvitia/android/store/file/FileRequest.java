package com.telvitia.android.store.file;

/** A file to fetch: its url, and request headers as "Name: value" lines (or null). */
public class FileRequest {
	public final String url;
	public final String headers;

	public FileRequest(String url, String headers) {
		this.url = url;
		this.headers = headers;
	}
}
