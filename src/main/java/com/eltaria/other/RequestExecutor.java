package com.eltaria.other;

/**
 * Runs the SDK's request tasks and keeps their session: a request that the server refuses for
 * want of a valid session opens one (act 2001) and is sent once more.
 */
public class RequestExecutor {
	/** The server's error code for a request without a valid session. */
	static final int SESSION_INVALID = 1001;

	public static void execute(BackgroundTask task) {
		task.executeNew();
	}

	public static ResponseParser process(BaseHttpRequest request, ResponseParser response) {
		if (response.getErrorCode() != SESSION_INVALID || !openSession()) {
			return response;
		}
		return HttpSender.sendRequest(request, response.getClass());
	}

	/**
	 * A session reply without a session id hands over the server's public key instead, so the
	 * request is signed again with that key.
	 */
	private static synchronized boolean openSession() {
		byte[] oldKey = Config.getInstance().secretKey;
		for (int i = 0; i < 2 && Config.getInstance().secretKey == oldKey; i++) {
			if (RequestFactory.createSessionRequest().getErrorCode() != 0) {
				break;
			}
		}
		return Config.getInstance().secretKey != oldKey;
	}
}
