package com.quanorix.commoncore.core.module.modules;

import android.Manifest;
import android.text.format.DateUtils;

import com.quanorix.commoncore.androidapi.GooglePlay.PlayServices;
import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.commoncore.androidapi.location.LocationProvider;
import com.quanorix.commoncore.androidapi.location.LocationTrackingManager;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.core.heuristics.LocationHeuristic;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.entities.RequestsCounter;
import com.quanorix.commoncore.entities.locations.InternalLocationRequest;
import com.quanorix.commoncore.entities.locations.LocationRequest;
import com.quanorix.commoncore.entities.locations.LocationResponse;
import com.quanorix.commoncore.entities.locations.LocationsCache;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.Command;
import com.quanorix.framework.commands.Handler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The DeviceLocationModule manages current device position service request.
 */
public class DeviceLocationModule extends ModuleBase {
    // Latest locations aggregator. Stores the most accurate and reliable device locations.
    public LocationsCache m_locationsCache = new LocationsCache(new LocationHeuristic());

    public LocationTrackingManager m_locationTrackingManager = null;
    /**
     * Each update goes into the cache before matching, so handleActiveRequests can pick the new
     * fix as the best location.
     */
    public LocationTrackingManager.ILocationChangedListener m_locationChangedListener = (location) -> {
        m_locationsCache.addLocation(location);
        handleActiveRequests();
    };

    /**
     * Counts permanent tracking subscribers. Tracking keeps running while this has requests or any
     * one-shot request is queued.
     */
    public RequestsCounter m_permanentLocationTrackingRequests = new RequestsCounter();
    /**
     * Pending one-shot requests. The handlers below expect this to be changed only on the UI
     * thread.
     */
    public Queue<InternalLocationRequest> m_activeLocationRequests = new LinkedList<>();

    /**
     * Taken when tracking starts and written back when it stops, so GPS and WiFi that were forced
     * on are returned to their earlier state.
     */
    public boolean m_originalGps, m_originalWifiState;

    /**
     * Cancels location request.
     *
     * @param locationRequest - LocationRequest instance to cancel
     */
    @Handler(declaredIn = CmdCode.class, key = "POSITION_CANCEL_LOCATION_REQUEST")
    public void cancelLocationRequest(LocationRequest locationRequest) {
        // Removes every queued entry equal to the request, so duplicates are all cancelled. An
        // unknown request removes nothing but still lets tracking stop when nothing else is
        // pending.
        Iterator<InternalLocationRequest> it = m_activeLocationRequests.iterator();
        while (it.hasNext()) {
            InternalLocationRequest request = it.next();
            if (request.getLocationRequest().equals(locationRequest)) {
                it.remove();
            }
        }
        stopTrackingIfNeeded();
    }

    /**
     * Sends device location event with LocationResponse instance as parameter.
     *
     * @param locationResponse - device location request result
     */
    public final void fireOnRequestLocationFoundEvent(LocationResponse locationResponse) {
        getCommandProvider().fireEvent(EventCode.ON_REQUEST_LOCATION_FOUND, locationResponse);
    }

    public final DateTimeProvider getDateTimeProvider() {
        return getProvider(DateTimeProvider.class);
    }

    /**
     * Finds reason of localization failure.
     *
     * @return LocationResponse.FailedReason - constant describing why localization failed
     */
    public final LocationResponse.FailedReason getLocalizationFailedReason() {
        // The checks run in a fixed priority: GPS off, then network location off, then missing
        // permission, then Play Services. UNKNOWN is returned only when all of them pass.
        LocationResponse.FailedReason reason = LocationResponse.FailedReason.UNKNOWN;
        if (!isGpsEnabled()) {
            reason = LocationResponse.FailedReason.GPS_DISABLED;
        } else if (!isNetworkLocationsEnabled()) {
            reason = LocationResponse.FailedReason.NETWORK_LOCATION_DISABLED;
        } else if (!getProvider(PermissionProvider.class)
                .checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
            reason = LocationResponse.FailedReason.LOCATION_PERMISSION_MISSING;
        } else if (!PlayServices.isGooglePlayServicesAvailable()) {
            reason = LocationResponse.FailedReason.PLAY_SERVICES_MISSING;
        }
        return reason;
    }

    /**
     * Requests device location asynchronously.
     *
     * @param locationRequest - request parameters
     */
    @Handler(declaredIn = CmdCode.class, key = "POSITION_GET_LOCATION_ASYNC")
    public void getLocationAsync(final LocationRequest locationRequest) {
        // Posted so the queue is changed on the UI thread. The start time is read when the posted
        // task runs, not when the command arrives.
        UiThreadHandler.getInstance().post(
                () -> handleSingleLocationRequest(
                        new InternalLocationRequest(locationRequest,
                                getDateTimeProvider().getCurrentTime())));
    }

    public final LocationProvider getLocationProvider() {
        return getProvider(LocationProvider.class);
    }

    /**
     * Lazily creates the LocationTrackingManager.
     *
     * @return LocationTrackingManager instance
     */
    public final LocationTrackingManager getLocationTrackingManager() {
        // Recreated after stopTrackingIfNeeded sets it to null, so each tracking session gets a
        // new manager.
        if (m_locationTrackingManager == null) {
            m_locationTrackingManager = new LocationTrackingManager();
        }
        return m_locationTrackingManager;
    }

    /**
     * Checks if current best location meets constraints defined by pending requests (minimal
     * running time and min accuracy). Satisfied requests are handled. So location with best
     * accuracy is sent together with a LocationResponse
     *
     * !!! Note: Should be called from UI thread, as we do not want array list containing active
     * location requests to be modified in the time of runtime
     */
    public final void handleActiveRequests() {
        long currentTime = getDateTimeProvider().getCurrentTime();
        DeviceLocation bestLocation = m_locationsCache.getBestLocation();
        // Matches are collected and removed through the iterator first, and events are fired
        // afterwards. Listeners therefore never run while the queue is being walked.
        Queue<InternalLocationRequest> handledRequests = new LinkedList<>();
        for (Iterator<InternalLocationRequest> it = m_activeLocationRequests.iterator(); it
                .hasNext(); ) {
            InternalLocationRequest request = it.next();
            // Both conditions must hold, so a request can wait even when an accurate fix is
            // already cached.
            if (request.wasRunningMinimalRequiredTime(currentTime) && bestLocation
                    .hasSufficientAccuracy(request.getMinRequestAccuracy())) {
                handledRequests.add(request);
                it.remove();
            }
        }
        for (InternalLocationRequest request : handledRequests) {
            // Every request satisfied in this pass gets the same best location.
            fireOnRequestLocationFoundEvent(new LocationResponse(request.getLocationRequest(),
                    LocationResponse.Type.OK, bestLocation));
        }
        stopTrackingIfNeeded();
    }

    /**
     * Fires the last known location request.
     *
     * @param locationRequest - location request parameters
     */
    @Handler(declaredIn = CmdCode.class, key = "POSITION_GET_LAST_KNOWN_LOCATION_ASYNC")
    public void handleGetLastKnownLocationAsync(LocationRequest locationRequest) {
        // The request is queued and given an expiry timer before the lookup. A fast callback can
        // then answer it, and if no fix arrives it ends as TIMEOUT.
        InternalLocationRequest request =
                new InternalLocationRequest(locationRequest, getDateTimeProvider().getCurrentTime());
        m_activeLocationRequests.add(request);
        scheduleRequestExpirationTimer(request);
        requestLastKnownLocationAsync();
    }

    public final void handleLocationTrackingFailed(LocationResponse.FailedReason failedReason) {
        // Events are fired from a copy, and removeAll then drops only the requests that were
        // notified.
        List<InternalLocationRequest> allRequests =
                new LinkedList<InternalLocationRequest>(m_activeLocationRequests);
        for (InternalLocationRequest request : allRequests) {
            fireOnRequestLocationFoundEvent(new LocationResponse(request.getLocationRequest(),
                    LocationResponse.Type.FAILED, m_locationsCache.getBestLocation(),
                    failedReason));
        }
        m_activeLocationRequests.removeAll(allRequests);
        stopTrackingIfNeeded();
    }

    /**
     * If best location is in range and it has sufficient accuracy immediately returns response with
     * current best location. If not, requests location update
     *
     * !!! Note: Should be called from UI thread, as we do not want array list containing active
     * location requests to be modified in the time of runtime
     *
     * @param locationRequest - device location request
     */
    public final void handleSingleLocationRequest(InternalLocationRequest locationRequest) {
        DeviceLocation bestLocation = m_locationsCache.getBestLocation();
        // A cached fix answers at once only if it is recent enough for the request's max duration
        // and accurate enough. Otherwise the request waits for tracking.
        if (bestLocation.hasSufficientValidity(locationRequest.getMaxRequestDuration())
                && bestLocation.hasSufficientAccuracy(locationRequest.getMinRequestAccuracy())) {
            fireOnRequestLocationFoundEvent(new LocationResponse(locationRequest.getLocationRequest(),
                    LocationResponse.Type.OK, bestLocation));
        } else {
            m_activeLocationRequests.add(locationRequest);
            scheduleRequestExpirationTimer(locationRequest);
            startTrackingIfNeeded();
        }
    }

    /**
     * Checks for timed out requests and sends LocationResponse.Type.TIMEOUT. GPS hardware is
     * stopped if no location request is present.
     */
    public final void handleTimedOutRequests() {
        long currentTime = getDateTimeProvider().getCurrentTime();
        Queue<InternalLocationRequest> handledRequests = new LinkedList<>();
        for (Iterator<InternalLocationRequest> it = m_activeLocationRequests.iterator(); it
                .hasNext(); ) {
            InternalLocationRequest request = it.next();
            // Expired requests are removed before their TIMEOUT events fire, so a later pass
            // cannot report them twice.
            if (request.isTimedOut(currentTime)) {
                handledRequests.add(request);
                it.remove();
            }
        }
        for (InternalLocationRequest request : handledRequests) {
            fireOnRequestLocationFoundEvent(new LocationResponse(request.getLocationRequest(),
                    LocationResponse.Type.TIMEOUT, m_locationsCache.getBestLocationForTimeout()));
        }
        stopTrackingIfNeeded();
    }

    /**
     * Verifies if there are some current tracking requests.
     *
     * @return boolean - true if there are active tracking requests
     */
    public final boolean hasActiveTrackingRequest() {
        return m_permanentLocationTrackingRequests.hasRequests() || !m_activeLocationRequests
                .isEmpty();
    }

    /**
     * Verifies if gps hardware is turned on.
     *
     * @return boolean - true if gps is enabled
     */
    public final boolean isGpsEnabled() {
        return getLocationProvider().isGpsEnabled();
    }

    public final boolean isNetworkLocationsEnabled() {
        return getLocationProvider().isNetworkLocationEnabled();
    }

    /**
     * Verifies if we are tracking current user position.
     *
     * @return boolean - true if tracking is running
     */
    public final boolean isTracking() {
        // Reports false before the manager exists or after it was released, and never creates one.
        return m_locationTrackingManager != null && m_locationTrackingManager.isTracking();
    }

    /**
     * Checks if WiFi hardware is enabled.
     *
     * @return boolean - true if WiFi is enabled
     */
    public final boolean isWifiEnabled() {
        return SystemSettings.isWifiEnabled();
    }

    @Handler(declaredIn = EventCode.class, key = "LOCATION_PROVIDERS_STATE_CHANGED")
    public void onLocationProvidersStateChanged() {
        // Pending requests fail only when both GPS and network location are off. While one
        // provider remains, tracking continues.
        if (isTracking() && !isGpsEnabled() && !isNetworkLocationsEnabled()) {
            handleLocationTrackingFailed(getLocalizationFailedReason());
        }
    }

    /**
     * Called by SchedulerServiceModule when a timeout of a pending timed out request occurs.
     *
     * @param command - command containing specifics about timed out event. Not used.
     */
    @Handler(declaredIn = CmdCode.class, key = "POSITION_TIMER_EXPIRED")
    public void onLocationTimerExpired(Command command) {
        handleTimedOutRequests();
    }

    /**
     * Enables receiving of regular location updates. Increases tracking requests counter and
     * starts tracking if it is not running yet.
     */
    @Handler(declaredIn = CmdCode.class, key = "POSITION_START_TRACKING")
    public void onStartTrackingRequest() {
        m_permanentLocationTrackingRequests.increase();
        startTrackingIfNeeded();
    }

    /**
     * Disables receiving of regular positions updates. Location updates needed for normal functions
     * will still be provided. Decreases tracking requests counter and stops tracking if there are
     * no more requests.
     */
    @Handler(declaredIn = CmdCode.class, key = "POSITION_STOP_TRACKING")
    public void onStopTrackingRequest() {
        m_permanentLocationTrackingRequests.decrease();
        stopTrackingIfNeeded();
    }

    public final void requestLastKnownLocationAsync() {
        // The fix goes through the cache and normal matching, so it answers only requests whose
        // accuracy and minimal-time checks it passes.
        getLocationTrackingManager().getLastKnownLocationAsync((deviceLocation) -> {
            m_locationsCache.addLocation(deviceLocation);
            handleActiveRequests();
        });
    }

    public void restoreOriginalGpsWifiState() {
        setGpsEnabled(m_originalGps);
        setWifiEnabled(m_originalWifiState);
    }

    public void saveOriginalGpsWifiState() {
        // Must run before tryEnforceLocationServices, or the forced-on state would be saved as the
        // original state.
        m_originalWifiState = isWifiEnabled();
        m_originalGps = isGpsEnabled();
    }

    /**
     * Schedules timer that will fire command to handle expired requests.
     *
     * @param locationRequest - device location request
     */
    public final void scheduleRequestExpirationTimer(InternalLocationRequest locationRequest) {
        // One timer per request, due after that request's max duration. The timer handler checks
        // every queued request, not only this one.
        getComponent(SchedulerServiceModule.class)
                .scheduleCommandAfter(
                        new Command<>(CmdCode.POSITION_TIMER_EXPIRED),
                        locationRequest.getMaxRequestDuration(),
                        24);

        // Check accumulated location info again after 5 seconds.
        UiThreadHandler.getInstance().invokeDelayed(this::handleActiveRequests,
                5 * DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Sets gps hardware enabled/disabled.
     *
     * @param enable - flag determining if gps hardware should be enabled or not
     */
    public final void setGpsEnabled(boolean enable) {
        // The provider is called only when the state actually has to change.
        if (isGpsEnabled() != enable) {
            getLocationProvider().setGpsEnabled(enable);
        }
    }

    /**
     * Sets wifi hardware enabled/disabled.
     *
     * @param enable - flag determining if wifi hardware should be enabled or not
     */
    public final void setWifiEnabled(boolean enable) {
        if (isWifiEnabled() != enable) {
            SystemSettings.setWifiEnabled(enable);
        }
    }

    /**
     * Order matters: save the original state, force the services on, install the failure listener,
     * seed the cache, and only then start updates.
     */
    public final void startTrackingIfNeeded() {
        if (!isTracking()) {
            saveOriginalGpsWifiState();
            tryEnforceLocationServices();
            getLocationTrackingManager().setLocationTrackingFailedListener(
                    () -> handleLocationTrackingFailed(getLocalizationFailedReason()));
            getLocationTrackingManager()
                    .getLastKnownLocationAsync(m_locationsCache::addLocation);
            getLocationTrackingManager().startTracking(m_locationChangedListener);
        }
    }

    /**
     * Stops location tracking if there are no active tracking requests. Restores GPS and WiFi to
     * their previously stored state and clears the locations cache.
     */
    public final void stopTrackingIfNeeded() {
        // Whenever nothing is pending, the cache is cleared and the manager dropped, even if
        // tracking never ran, so stale fixes cannot answer a later request.
        if (!hasActiveTrackingRequest()) {
            if (isTracking()) {
                getLocationTrackingManager().stopTracking();
                // Restored only after tracking ran, because only startTrackingIfNeeded takes the
                // snapshot.
                restoreOriginalGpsWifiState();
            }
            m_locationsCache.clear();
            m_locationTrackingManager = null;
        }
    }

    public void tryEnforceLocationServices() {
        setGpsEnabled(true);
        setWifiEnabled(true);
    }
}
