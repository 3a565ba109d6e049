/*
 * Location listener that takes a single fix. The first location update goes to
 * LocationHelper.updateLocation for its owner, and the listener then unregisters itself from the
 * LocationManager it was given.
 */
package com.calrovio.call.dmwall.data;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

final class SingleLocationListener implements LocationListener {

    protected LocationManager locationManager;
    final LocationHelper owner;

    SingleLocationListener(LocationHelper locationhelper,
            LocationManager locationmanager) {
        owner = locationhelper;
        locationManager = locationmanager;
    }

    @Override
    public final void onLocationChanged(Location location) {
        CommonUtil.logger.logInfoTagged(CommonUtil.class
                .getSimpleName(), "onLocationChanged");
        LocationHelper.updateLocation(owner, location);
        // Unregistering after the first fix stops further callbacks; the provider and status
        // callbacks do nothing.
        locationManager.removeUpdates(this);
    }

    @Override
    public final void onProviderDisabled(String s) {
    }

    @Override
    public final void onProviderEnabled(String s) {
    }

    @Override
    public final void onStatusChanged(String s, int statusCode, Bundle bundle) {
    }
}
