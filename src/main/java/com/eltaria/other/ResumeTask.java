/*
 * A Runnable that logs the resumed activity's class name, then posts message code 1 carrying that
 * activity to the MessageHub handler. SessionAgent.handleMessage treats code 1 as a resume.
 */
package com.eltaria.other;

import android.app.Activity;
import android.os.Message;

final class ResumeTask implements Runnable {
	  
	  final Activity activity;
	  
	  ResumeTask(Activity activity) {
	    this.activity = activity;
	  }

	  @Override
	  public final void run() {
	    TraceLog.log("onResume", activity.getLocalClassName());
	    Message msg = Message.obtain(MessageHub.getHandler(), 1,
	        activity);
	    MessageHub.getHandler().sendMessage(msg);
	  }
}
