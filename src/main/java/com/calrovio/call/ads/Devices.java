package com.calrovio.call.ads;

/**
 * Screen figures of this device, filled by {@link ImmobView}; the screen size is in dp.
 */
public final class Devices {
	public static float density = 1.0f;
	public static int screenWidth;
	public static int screenHeight;
	public static String userAgent;

	private Devices() {
	}
}
