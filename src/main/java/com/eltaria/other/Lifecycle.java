/*
 * Paired start and stop calls for components that run and halt.
 */
package com.eltaria.other;

public interface Lifecycle {

	public void start();

	public void stop();
}
