package com.calrovio.call.dianleoffer;

/** Gets the result of spending points: onPoints(unit name, points left). */
public interface PointsSpendListener {
	void onPoints(String unit, long points);
}
