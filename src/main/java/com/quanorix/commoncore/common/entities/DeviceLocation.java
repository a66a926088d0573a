package com.quanorix.commoncore.common.entities;

import java.util.EnumSet;
import java.util.Set;

/**
 * One location fix as the location providers report it (written from its callers: the tracking
 * providers, LocationsCache, LocationHeuristic, DeviceLocationModule and the MDM location log).
 * EMPTY stands for "no fix": it is never valid, never accurate enough and never recent enough.
 */
public class DeviceLocation {

    public enum Flags {
        MOCKED,
        BLACKLISTED
    }

    public static final DeviceLocation EMPTY = new DeviceLocation(0, 0, 0, Double.MAX_VALUE, "", 0);

    public final double m_latitude;
    public final double m_longitude;
    public final double m_altitude;
    public final double m_accuracy;
    public final String m_provider;
    public final long m_timeStamp;
    public final Set<Flags> m_flags = EnumSet.noneOf(Flags.class);

    public DeviceLocation(double latitude, double longitude, double altitude, double accuracy, String provider,
            long timeStamp) {
        m_latitude = latitude;
        m_longitude = longitude;
        m_altitude = altitude;
        m_accuracy = accuracy;
        m_provider = provider;
        m_timeStamp = timeStamp;
    }

    public double getLatitude() {
        return m_latitude;
    }

    public double getLongitude() {
        return m_longitude;
    }

    public double getAltitude() {
        return m_altitude;
    }

    public double getAccuracy() {
        return m_accuracy;
    }

    public String getProvider() {
        return m_provider;
    }

    public long getTimeStamp() {
        return m_timeStamp;
    }

    public void markWithFlag(Flags flag) {
        m_flags.add(flag);
    }

    public boolean isEmpty() {
        return this == EMPTY || m_timeStamp == 0;
    }

    public boolean isValid() {
        return !isEmpty();
    }

    /**
     * True when the accuracy radius, in metres, is at most the requested one.
     */
    public boolean hasSufficientAccuracy(int minAccuracy) {
        return !isEmpty() && m_accuracy <= minAccuracy;
    }

    /**
     * True when the fix is not older than maxAge milliseconds.
     */
    public boolean hasSufficientValidity(long maxAge) {
        return !isEmpty() && System.currentTimeMillis() - m_timeStamp <= maxAge;
    }
}
