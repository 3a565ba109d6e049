/*
 * Callback that receives a TaskThread together with an int result code.
 */
package com.eltaria.other;

public interface ResultCallback {

	void onResult(TaskThread entry, int result);
}
