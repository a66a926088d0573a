package com.quanorix.commoncore.common.entities;

import com.quanorix.utilities.StringUtils;

/**
 * Request profile for a location query: an accuracy bound plus the maximum and minimal request
 * durations in milliseconds.
 */
public class LocationType {

    /**
     * Location is unknown
     */
    public static final LocationType UNKNOWN = new LocationType(0, 0L, 0L);

    /**
     * Approximate location is sufficient
     */
    public static final LocationType QUICK = new LocationType(Integer.MAX_VALUE, 15000L);

    /**
     * Exact location is needed
     */
    public static final LocationType FINE = new LocationType(15, 600000L);

    // Default duration required to notify about location change
    private static final int DEFAULT_MIN_LOCATION_DURATION = 5000;

    public int m_minAccuracy;
    public long m_maxRequestDuration;
    public long m_minRequestDuration;

    /**
     * Uses the 5000 ms default for the minimal duration. QUICK and FINE are built this way, while
     * UNKNOWN passes 0 explicitly.
     */
    public LocationType(int _minAccuracy, long _maxRequestDuration) {
        this(_minAccuracy, _maxRequestDuration, DEFAULT_MIN_LOCATION_DURATION);
    }

    public LocationType(int _minAccuracy, long _maxRequestDuration, long _minRequestDuration) {
        m_minAccuracy = _minAccuracy;
        m_maxRequestDuration = _maxRequestDuration;
        m_minRequestDuration = _minRequestDuration;
    }

    /**
     * Returns maximum duration of location request (in miliseconds).
     */
    public long getMaxRequestDuration() {
        return m_maxRequestDuration;
    }

    /**
     * Minimal desired location accuracy.
     */
    public int getMinAccuracy() {
        return m_minAccuracy;
    }

    /**
     * Returns minimal location request interval required to notify about location change.
     *
     * @return Min request duration in milliseconds.
     */
    public long getMinRequestDuration() {
        return m_minRequestDuration;
    }

    /**
     * Prints the maximum duration in whole seconds, truncated: 15000 ms gives 15 and 1500 ms gives
     * 1.
     */
    public String toString() {
        return StringUtils.format(false, "MinAccuracy:%d MaxTime:%d",
                m_minAccuracy, m_maxRequestDuration / 1000);
    }
}
