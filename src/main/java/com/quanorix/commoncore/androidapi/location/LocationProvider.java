/*
 * Exposes the GPS and network-location state, and the GPS toggle, as an IProvider instance by
 * forwarding each call to the static LocationServicesHelper.
 */
package com.quanorix.commoncore.androidapi.location;

import com.quanorix.framework.environment.IProvider;

public class LocationProvider implements IProvider {

    public LocationProvider() {
    }

    public boolean isGpsEnabled() {

        return LocationServicesHelper.isGpsEnabled();
    }

    public boolean isNetworkLocationEnabled() {

        return LocationServicesHelper.isNetworkLocationEnabled();
    }

    public void setGpsEnabled(final boolean gpsEnabled) {

        LocationServicesHelper.setGpsEnabled(gpsEnabled);
    }
}
