/*
 * Runs a BackgroundTask's work on the pool thread and posts its result back through that task's
 * Handler.
 */
package com.eltaria.other;

import android.os.Message;

class Worker extends AbstractResultCallback
{

	final BackgroundTask owner;

	Worker(BackgroundTask backgroundtask)
	{
		owner = backgroundtask;
	}

	@Override
	public Object runInBackground(Object... aobj)
	{
		return owner.runInBackground(aobj);
	}

	@Override
	public void postResult(Object obj, TaskThread taskthread)
	{
		Message message = owner.handler.obtainMessage();
		// 2 equals BackgroundTask's resultMessage; obj carries the result and its thread.
		message.what = 2;
		message.obj = (new Object[]
				{ obj, taskthread });
		message.sendToTarget();
	}
}
