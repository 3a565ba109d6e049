package com.calrovio.call.dmwall.data;

/** Status code and body of one reply. */
class HttpResponse2 {
	private final int responseCode;
	private final String body;

	HttpResponse2(int responseCode, String body) {
		this.responseCode = responseCode;
		this.body = body;
	}

	String getBody() {
		return body;
	}

	int getResponseCode() {
		return responseCode;
	}
}
