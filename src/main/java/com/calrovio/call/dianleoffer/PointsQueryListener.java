package com.calrovio.call.dianleoffer;

/** Gets the points balance: onPoints(unit name, points). */
public interface PointsQueryListener {
	void onPoints(String unit, long points);
}
