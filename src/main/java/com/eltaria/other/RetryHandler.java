/*
 * Retries registration when ConfigLoader's handler fires, skipping while a request is in flight or
 * after 10 failed attempts, and otherwise sending a new register request with a fresh callback.
 */
package com.eltaria.other;

import android.os.Handler;
import android.os.Message;

class RetryHandler extends Handler {
	final ConfigLoader loader;

	RetryHandler(ConfigLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message message) {
		// 最多重试 10 次
		if (ConfigLoader.requesting || (this.loader.state >= 10))
			return;
		ByteArrayCallback callback = this.loader.createCallback();
		RequestSender.register(this.loader.context, this.loader.appKey,
				callback);
	}
}
