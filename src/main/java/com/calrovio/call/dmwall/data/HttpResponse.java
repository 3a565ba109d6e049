package com.calrovio.call.dmwall.data;

/** Status code and body of one reply. */
class HttpResponse {
	private final int responseCode;
	private final String body;

	HttpResponse(int responseCode, String body) {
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
