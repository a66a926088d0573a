/*
 * Chooses a location source and drives it: Play Services is tried first and the platform
 * LocationManager provider is the fallback, each only when the location permissions pass and the
 * provider reports itself available. startTracking reports failure through the optional
 * tracking-failed listener when no source exists or neither GPS nor network location is on. If
 * Play Services later fails to start updates, the manager swaps to the platform provider and
 * restarts with the same listener. m_isTracking records the last start or stop request.
 */
package com.quanorix.commoncore.androidapi.location;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;

public class LocationTrackingManager {

    public LocationTrackingManager() {

        m_isTracking = false;

        m_locationTrackingProvider = getAvailableLocationTrackingProvider();
    }

    /**
     * Play Services wins whenever both sources are usable.
     */
    public final ILocationTrackingProvider getAvailableLocationTrackingProvider() {

        ILocationTrackingProvider locationServicesProvider = getPlayServicesLocationTrackingProvider();

        return (locationServicesProvider != null) ? locationServicesProvider : this.getAndroidLocationTrackingProvider();
    }

    public final ILocationTrackingProvider getPlayServicesLocationTrackingProvider() {

        ILocationTrackingProvider provider = null;

        if (PermissionsHelper.checkPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {

            // 1000 ms interval, fastest interval 0 and minimum displacement 0 metres.
            provider = new PlayServicesLocationTrackingProvider(1000, 0, 0);

            if (!provider.isTrackingAvailable()) {

                provider = null;
            }
        }

        return provider;
    }

    public final ILocationTrackingProvider getAndroidLocationTrackingProvider() {

        ILocationTrackingProvider provider = null;

        if (PermissionsHelper.checkPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {

            provider = new AndroidLocationTrackingProvider(1000, 0);

            if (!provider.isTrackingAvailable()) {

                provider = null;
            }
        }

        return provider;
    }

    public boolean isTrackingAvailable() {

        // Selection is retried here when the constructor found no source, for example when
        // permissions were granted later.
        if (m_locationTrackingProvider == null) {

            m_locationTrackingProvider = getAvailableLocationTrackingProvider();
        }

        return m_locationTrackingProvider != null;
    }

    public boolean isTracking() {

        return m_isTracking;
    }

    public void setLocationTrackingFailedListener(final ILocationTrackingFailedListener l) {

        m_locationTrackingFailedListener = l;
    }

    public void startTracking(final ILocationChangedListener l) {

        boolean locationTrackingDisabled = m_locationTrackingProvider == null
                || !m_locationTrackingProvider.isTrackingEnabled();

        if (locationTrackingDisabled) {

            if (m_locationTrackingFailedListener != null) {

                m_locationTrackingFailedListener.onLocationTrackingFailed();
            }
        } else {

            // Only the Play Services provider invokes this callback; the platform provider ignores
            // it, so the restart below runs at most once: Play Services fails, the manager
            // switches to the platform provider, and startTracking(l) starts it with no further
            // fallback.
            m_locationTrackingProvider.startTracking(l, new ILocationTrackingProvider.IConnectionFailedListener() {
                @Override
                public void onConnectionFailed() {
                    if (m_locationTrackingProvider instanceof PlayServicesLocationTrackingProvider) {
                        m_locationTrackingProvider = getAndroidLocationTrackingProvider();
                        if (m_locationTrackingProvider != null) {
                            // Try to start location tracking with new Android location provider.
                            startTracking(l);
                        } else {
                            if (m_locationTrackingFailedListener != null) {
                                m_locationTrackingFailedListener.onLocationTrackingFailed();
                            }
                            m_isTracking = false;
                        }
                    }
                }
            });

            // Set as soon as the start request is issued, before Play Services confirms; a later
            // failure with no fallback resets it to false.
            m_isTracking = true;
        }
    }

    public void stopTracking() {

        if (m_locationTrackingProvider != null) {

            m_locationTrackingProvider.stopTracking();
        }

        m_isTracking = false;
    }

    /**
     * When no source can be found, the listener is never called.
     */
    public void getLastKnownLocationAsync(final ILastKnownLocationAcquiredListener l) {

        if (isTrackingAvailable()) {

            m_locationTrackingProvider.getLastKnownLocationAsync(l);
        }
    }

    public boolean m_isTracking;
    public ILocationTrackingFailedListener m_locationTrackingFailedListener;
    /**
     * Null when neither source was usable at the last selection.
     */
    public ILocationTrackingProvider m_locationTrackingProvider;

    public interface ILocationChangedListener {
        public void onLocationChanged(final DeviceLocation location);
    }

    public interface ILocationTrackingFailedListener {
        public void onLocationTrackingFailed();
    }

    public interface ILastKnownLocationAcquiredListener {
        public void onLastKnownLocationAcquired(final DeviceLocation location);
    }
}
