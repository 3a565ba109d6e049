package com.calrovio.call.dmwall.data;

import android.location.Location;

/** Keeps the last location fix. */
class LocationHelper {
	Location location;

	static void updateLocation(LocationHelper helper, Location location) {
		helper.location = location;
	}
}
