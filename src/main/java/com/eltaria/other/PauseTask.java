/*
 * A Runnable that posts message code 2, carrying the paused activity, to the MessageHub handler.
 * SessionAgent.handleMessage treats code 2 as a pause.
 */
package com.eltaria.other;

import android.app.Activity;
import android.os.Message;

final class PauseTask implements Runnable {
	
	 final Activity activity;
	  
	  PauseTask(Activity activity) {
	    this.activity = activity;
	  }

	  @Override
	  public final void run() {
	    Message msg = Message.obtain(MessageHub.getHandler(), 2, activity);
	    MessageHub.getHandler().sendMessage(msg);
	  }
}
