package com.calrovio.call.dianleoffer;

/** Gets the result of spending points: a(unit name, points left). */
public interface z {
	void a(String event, long value);
}
