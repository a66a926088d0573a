/*
 * Common contract for location sources: availability and enabled checks, starting and stopping
 * continuous updates, and fetching a last-known location through a callback.
 */
package com.quanorix.commoncore.androidapi.location;

import com.quanorix.commoncore.androidapi.location.LocationTrackingManager.ILastKnownLocationAcquiredListener;
import com.quanorix.commoncore.androidapi.location.LocationTrackingManager.ILocationChangedListener;

public interface ILocationTrackingProvider {

    public boolean isTrackingAvailable();

    public boolean isTrackingEnabled();

    public void startTracking(final ILocationChangedListener l, final IConnectionFailedListener c);

    public void stopTracking();

    public void getLastKnownLocationAsync(final ILastKnownLocationAcquiredListener l);

    /**
     * Signals that a provider could not start its updates.
     */
    interface IConnectionFailedListener {
        public void onConnectionFailed();
    }
}
