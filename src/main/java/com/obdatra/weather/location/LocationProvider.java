package com.obdatra.weather.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Asks the system for location updates from an enabled provider, GPS first, and hands each fix
 * to the listener. The caller holds the location permission.
 */
public class LocationProvider {

    @SuppressWarnings("MissingPermission")
    public LocationProvider(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, 0, 0, listener);
    }
}
