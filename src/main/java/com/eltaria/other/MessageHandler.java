/*
 * Handler bound to a given Looper that passes each message to the static
 * SessionAgent.handleMessage on that Looper's thread.
 */
package com.eltaria.other;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 消息处理链;
 * 
 *
 */
final class MessageHandler extends Handler {

	MessageHandler(Looper looper) {
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg) {
		SessionAgent.handleMessage(msg);
	}

}
