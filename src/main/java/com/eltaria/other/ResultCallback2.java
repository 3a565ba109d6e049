package com.eltaria.other;

/**
 * A unit of work for a TaskThread: runInBackground on the thread, then postResult with what it
 * returned.
 */
public interface ResultCallback2 {

	Object runInBackground(Object... params);

	void postResult(Object result, TaskThread thread);

	void onTaskResult(Object result, TaskThread thread);
}
