/*
 * Static facade over the LocationServices service: each method looks the service up again through
 * AndroidApiServiceManager and forwards the call, so no instance is held between calls.
 */
package com.quanorix.commoncore.androidapi.location;

import android.location.Location;

import com.quanorix.commoncore.androidapi.LocationServices;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;

@Deprecated
public class LocationServicesHelper {

    /**
     * Available checks differ from enabled checks; the tracking providers shown only call the
     * enabled variants.
     */
    public static boolean isGpsAvailable() {

        return getLocationServices().isGpsAvailable();
    }

    public static boolean isGpsEnabled() {

        return getLocationServices().isGpsEnabled();
    }

    public static boolean isNetworkLocationAvailable() {

        return getLocationServices().isNetworkLocationAvailable();
    }

    public static boolean isNetworkLocationEnabled() {
        return getLocationServices().isNetworkLocationEnabled();
    }

    public static void setGpsEnabled(final boolean gpsEnabled) {

        getLocationServices().setGpsEnabled(gpsEnabled);
    }

    /**
     * Used by both tracking providers to decide whether a converted location gets the MOCKED flag.
     */
    public static boolean isFromMockProvider(Location location) {

        return getLocationServices().isFromMockProvider(location);
    }

    public static LocationServices getLocationServices() {
        return AndroidApiServiceManager.get(LocationServices.class);
    }
}
