/*
 * Tracks device location through the Play Services fused location client, forwarding the last
 * location of each result to the current listener as a DeviceLocation, flagged MOCKED when the
 * services helper reports a mock provider. Availability depends only on Play Services being
 * present; enabled means GPS or network location is on. The client and the LocationRequest are
 * created lazily, and stopTracking discards the client so the next call builds a new one. Start
 * failures arrive asynchronously and go to the connection-failed listener, which
 * LocationTrackingManager uses to fall back to the platform provider.
 */
package com.quanorix.commoncore.androidapi.location;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Looper;

import com.quanorix.commoncore.androidapi.GooglePlay.PlayServices;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;

public class PlayServicesLocationTrackingProvider implements ILocationTrackingProvider {

    /**
     * Intervals are milliseconds and minChange is the smallest displacement in metres, all copied
     * into the LocationRequest on first use.
     */
    public PlayServicesLocationTrackingProvider(final int locationUpdatesInterval,
                                                final int fastestUpdatesInterval,
                                                final float minChange) {

        m_locationUpdatesInterval = locationUpdatesInterval;

        m_fastestUpdatesInterval = fastestUpdatesInterval;

        m_minChange = minChange;
    }

    @Override
    public boolean isTrackingAvailable() {
        return PlayServices.isGooglePlayServicesAvailable();
    }

    @Override
    public boolean isTrackingEnabled() {

        boolean gpsEnabled = LocationServicesHelper.isGpsEnabled();
        boolean locationNetworkEnabled = LocationServicesHelper.isNetworkLocationEnabled();

        return gpsEnabled
                || locationNetworkEnabled;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startTracking(final LocationTrackingManager.ILocationChangedListener l,
                              final IConnectionFailedListener c) {

        m_locationChangedListener = l;
        m_connectionFailedListener = c;

        FusedLocationProviderClient fusedLocationProviderClient = getProviderClient();

        // Callbacks are delivered on the main looper.
        final Task<Void> connectionTask =
                fusedLocationProviderClient.requestLocationUpdates(getApiLocationRequest(), m_locationUpdatesListener,
                        Looper.getMainLooper());
        // The failure listener is read when the task fails, not when it is attached, so a
        // stopTracking call in between suppresses the fallback notification.
        connectionTask.addOnFailureListener((Exception e) -> {
            if (m_connectionFailedListener != null) {
                m_connectionFailedListener.onConnectionFailed();
            }
            Logger.error(PlayServicesLocationTrackingProvider.class, "startTracking() ", e);
        });
    }

    public final FusedLocationProviderClient getProviderClient() {

        if (m_client == null) {
            m_client =
                    LocationServices.getFusedLocationProviderClient(ApplicationComponents.getApplicationContext());
        }

        return m_client;
    }

    @Override
    public void stopTracking() {

        m_locationChangedListener = null;
        m_connectionFailedListener = null;

        FusedLocationProviderClient fusedLocationProviderClient = getProviderClient();
        fusedLocationProviderClient.removeLocationUpdates(m_locationUpdatesListener).addOnFailureListener(
                (Exception e) -> Logger.error(PlayServicesLocationTrackingProvider.class, "startTracking() ", e));

        // Dropping the client makes the next getProviderClient call create a new one; removal was
        // already requested on the old client.
        m_client = null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void getLastKnownLocationAsync(final LocationTrackingManager.ILastKnownLocationAcquiredListener l) {

        // Both outcomes reach the listener: success with a null location gives
        // DeviceLocation.EMPTY through createDeviceLocationFrom, and failure sends
        // DeviceLocation.EMPTY directly.
        Task<Location> locationTask = getProviderClient().getLastLocation();

        locationTask.addOnSuccessListener((Location androidLocation) -> l.onLastKnownLocationAcquired(createDeviceLocationFrom(androidLocation)));

        locationTask.addOnFailureListener((Exception e) -> {
            l.onLastKnownLocationAcquired(DeviceLocation.EMPTY);
            Logger.error(PlayServicesLocationTrackingProvider.class, "getLastKnownLocationAsync() ", e);
        });
    }

    public final LocationRequest getApiLocationRequest() {

        // Built once and reused; changing the interval fields afterwards has no effect on later
        // requests.
        if (m_apiLocationRequest == null) {

            m_apiLocationRequest = LocationRequest.create();

            m_apiLocationRequest.setInterval(m_locationUpdatesInterval);

            m_apiLocationRequest.setFastestInterval(m_fastestUpdatesInterval);

            m_apiLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            m_apiLocationRequest.setSmallestDisplacement(m_minChange);
        }

        return m_apiLocationRequest;
    }

    public LocationCallback m_locationUpdatesListener = new LocationCallback() {
        @Override
        public void onLocationResult(final LocationResult locationResult) {

            if (m_locationChangedListener != null) {

                // Only the most recent location in a batched result is forwarded, and a null
                // listener after stopTracking drops the update.
                m_locationChangedListener.onLocationChanged(createDeviceLocationFrom(locationResult.getLastLocation()));
            }
        }
    };

    public final DeviceLocation createDeviceLocationFrom(Location androidLocation) {

        // A null input returns the shared EMPTY instance instead of a new object.
        DeviceLocation deviceLocation = DeviceLocation.EMPTY;

        if (androidLocation != null) {

            deviceLocation = new DeviceLocation(androidLocation.getLatitude(),
                    androidLocation.getLongitude(),
                    androidLocation.getAltitude(),
                    androidLocation.getAccuracy(),
                    androidLocation.getProvider(),
                    androidLocation.getTime());
            //noinspection deprecation
            if (LocationServicesHelper.isFromMockProvider(androidLocation)) {
                deviceLocation.markWithFlag(DeviceLocation.Flags.MOCKED);
            }
        }

        return deviceLocation;
    }

    public com.google.android.gms.location.LocationRequest m_apiLocationRequest;
    public LocationTrackingManager.ILocationChangedListener m_locationChangedListener;
    /**
     * Set by startTracking and cleared by stopTracking; read only when the start task fails.
     */
    public IConnectionFailedListener m_connectionFailedListener;

    /**
     * Lazily created by getProviderClient; null until first use and again after stopTracking.
     */
    public FusedLocationProviderClient m_client;

    public int m_locationUpdatesInterval;
    public int m_fastestUpdatesInterval;
    public float m_minChange;
}
