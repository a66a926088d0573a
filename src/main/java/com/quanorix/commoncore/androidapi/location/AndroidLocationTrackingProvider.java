/*
 * Tracks device location through the platform LocationManager, registering one shared listener
 * with every non-passive provider and converting each platform Location into a DeviceLocation,
 * flagged MOCKED when the services helper says it came from a mock provider. startTracking always
 * calls stopTracking first, so the shared listener is never registered twice and the forwarding
 * target is replaced cleanly. The last-known lookup asks every provider, enabled or not, and keeps
 * whichever fix LocationHeuristic prefers. The manager instance is fetched from the application
 * context on each call rather than cached.
 */
package com.quanorix.commoncore.androidapi.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.quanorix.commoncore.androidapi.location.LocationTrackingManager.ILastKnownLocationAcquiredListener;
import com.quanorix.commoncore.androidapi.location.LocationTrackingManager.ILocationChangedListener;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.core.heuristics.LocationHeuristic;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.List;

public class AndroidLocationTrackingProvider implements ILocationTrackingProvider {

    /**
     * The interval goes to requestLocationUpdates as the minimum time in milliseconds and
     * minChange as the minimum distance in metres; LocationTrackingManager passes 1000 and 0.
     */
    public AndroidLocationTrackingProvider(final int locationUpdatesInterval, final float minChange) {

        m_locationUpdatesInterval = locationUpdatesInterval;

        m_minChange = minChange;
    }

    @Override
    public boolean isTrackingAvailable() {

        // tracking through LocationManager only needs the manager instance
        return getLocationManager() != null;
    }

    @Override
    public boolean isTrackingEnabled() {

        // Enabled means GPS or network location is switched on; either one is enough.
        boolean gpsEnabled = LocationServicesHelper.isGpsEnabled();

        boolean locationNetworkEnabled = LocationServicesHelper.isNetworkLocationEnabled();

        return gpsEnabled
                || locationNetworkEnabled;
    }

    @Override
    public void startTracking(final ILocationChangedListener l,
                              final IConnectionFailedListener connectionFailedListener) {

        // The connection-failure listener is never used here; stopTracking clears
        // m_locationChangedListener, so the new listener must be assigned after this call, not
        // before.
        stopTracking();

        m_locationChangedListener = l;

        LocationManager locationManager = getLocationManager();

        // Passing false lists every provider, including disabled ones, and updates are requested
        // from all of them.
        List<String> providers = locationManager.getProviders(false);

        for (String provider : providers) {

            /*
             * with "PASSIVE_PROVIDER" we don't receive location changes anyway,
             * as that information is provided by other applications
             */
            if (!provider.equals(LocationManager.PASSIVE_PROVIDER)) {

                locationManager.requestLocationUpdates(provider, m_locationUpdatesInterval, m_minChange,
                        m_apiLocationListener);
            }
        }
    }

    @Override
    public void stopTracking() {

        m_locationChangedListener = null;

        LocationManager locationManager = getLocationManager();

        locationManager.removeUpdates(m_apiLocationListener);
    }

    @Override
    public void getLastKnownLocationAsync(final ILastKnownLocationAcquiredListener l) {

        LocationManager locationManager = getLocationManager();

        List<String> providers = locationManager.getProviders(false);

        // The result is delivered before this method returns; it stays null, not
        // DeviceLocation.EMPTY, when no provider has a cached fix.
        DeviceLocation location = null;

        for (String provider : providers) {

            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);

            if (lastKnownLocation != null) {

                // Each non-null fix is compared with the best so far; the first comparison passes
                // null as the current best.
                location = m_locationHeuristic.getBetterLocation(location, createDeviceLocationFrom(lastKnownLocation));
            }
        }

        l.onLastKnownLocationAcquired(location);
    }

    /**
     * Updates arriving after stopTracking are dropped because the forwarding target is null by
     * then.
     */
    public LocationListener m_apiLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            if (m_locationChangedListener != null) {

                m_locationChangedListener.onLocationChanged(createDeviceLocationFrom(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }
    };

    public final LocationManager getLocationManager() {

        Context context = ApplicationComponents.getApplicationContext();

        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null input yields the shared DeviceLocation.EMPTY instance rather than a new object.
     */
    public final DeviceLocation createDeviceLocationFrom(Location androidLocation) {

        DeviceLocation deviceLocation = DeviceLocation.EMPTY;

        if (androidLocation != null) {

            deviceLocation = new DeviceLocation(androidLocation.getLatitude(),
                    androidLocation.getLongitude(),
                    androidLocation.getAltitude(),
                    androidLocation.getAccuracy(),
                    androidLocation.getProvider(),
                    androidLocation.getTime());
            if (LocationServicesHelper.isFromMockProvider(androidLocation)) {
                deviceLocation.markWithFlag(DeviceLocation.Flags.MOCKED);
            }
        }

        return deviceLocation;
    }

    public LocationHeuristic m_locationHeuristic = new LocationHeuristic();
    public ILocationChangedListener m_locationChangedListener;
    public int m_locationUpdatesInterval;
    public float m_minChange;
}
