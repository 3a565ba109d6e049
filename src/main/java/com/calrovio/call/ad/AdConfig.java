package com.calrovio.call.ad;

/**
 * currentWall returns null on every path, since the result of comparing the flag string never
 * reaches the return value.
 */
public final class AdConfig {
	/** Wall selection flag. */
	private static String flag = "";

	public static AdWallType currentWall() {
		try {
			flag.equals("1");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
