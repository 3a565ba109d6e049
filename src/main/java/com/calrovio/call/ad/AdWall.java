/*
 * Common contract for the offer-wall classes: open the wall, query the user's balance, and release
 * resources.
 */
package com.calrovio.call.ad;

public interface AdWall {
	public abstract void showWall();

	public abstract void queryBalance();
	
	public abstract void destroy();

}
