package com.eltaria.other;

/**
 * A unit of work for a TaskThread: runInBackground on the thread, then postResult with what it
 * returned.
 */
public interface PoolTask {

	Object runInBackground(Object... params);

	void postResult(Object result, TaskThread thread);

	void onTaskResult(Object result, TaskThread thread);
}
