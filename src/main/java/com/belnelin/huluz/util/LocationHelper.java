/*
 * Returns the last location known to the network provider. It returns null when coarse location
 * permission is not granted, when the provider is disabled, or when no fix is cached.
 */
package com.belnelin.huluz.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

public class LocationHelper {
    private static LocationManager getLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static Location getLastLocation(Context context) {
        LocationManager locationManager = getLocationManager(context);
        // Permission is checked before any provider call, since LocationManager throws a
        // SecurityException without it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
           return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } else {
            return null;
        }
    }
}
