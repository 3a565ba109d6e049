/*
 * Gives PoolTask implementations an empty onTaskResult, so subclasses need not handle results.
 */
package com.eltaria.other;

public abstract class AbstractResultCallback implements PoolTask {

	@Override
	public void onTaskResult(Object object, TaskThread appEntry) {
	}
}
