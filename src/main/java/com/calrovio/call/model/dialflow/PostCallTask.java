/*
 * Runs on CallManager's background thread after registerCall returns, writing the dialed record,
 * with its normalized phone and state 2, into the call log through CallLogWriter.
 */
package com.calrovio.call.model.dialflow;

import android.content.Context;

import com.calrovio.call.model.CallRecord;
import com.calrovio.call.utils.CallLogWriter;

final class PostCallTask implements Runnable {
  final CallManager owner;
  Context context;
  CallRecord record;

  PostCallTask(CallManager manager, CallRecord callRecord, Context ctx) {
    this.owner = manager;
    this.record = callRecord;
    this.context = ctx;
  }

  @Override
  public final void run() {
    CallLogWriter.insertCallLog(this.record, this.context);
  }
}
