package com.calrovio.call.dianleoffer;

/** Gets the points balance: a(unit name, points). */
public interface y {
	void a(String event, long value);
}
