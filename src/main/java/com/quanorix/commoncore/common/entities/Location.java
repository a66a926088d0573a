/*
 * Immutable position fix with a timestamp, coordinates and a non-negative accuracy. The
 * constructor logs an error and clamps a negative accuracy to zero. equals and hashCode use only
 * accuracy, latitude and longitude, so two fixes taken at different times compare equal.
 * hashDouble folds each double's bits the way Double.hashCode does.
 */
package com.quanorix.commoncore.common.entities;

import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

public class Location {

    static {
        new Location(0, 0, 0, 0);
    }

    public final long m_timeStamp;
    public final double m_latitude;
    public final double m_longitude;
    public final double m_accuracy;

    public Location(long _timeStamp, double _latitude, double _longitude, double _accuracy) {
        m_timeStamp = _timeStamp;
        m_latitude = _latitude;
        m_longitude = _longitude;
        // E.g. accuracy -5 is logged and stored as 0.
        if (_accuracy < 0) {
            Logger.error(Location.class, "Location() invalid argument, accuracy can not be negative");
            m_accuracy = 0;
        } else {
            m_accuracy = _accuracy;
        }
    }

    public boolean equals(Object _other) {
        if (_other instanceof Location) {
            Location otherLocation = (Location) _other;
            return (m_accuracy == otherLocation.m_accuracy)
                    && (m_latitude == otherLocation.m_latitude)
                    && (m_longitude == otherLocation.m_longitude);
        }
        return false;
    }

    public int hashCode() {
        int result = hashDouble(m_accuracy);
        result = 31 * result + hashDouble(m_latitude);
        result = 31 * result + hashDouble(m_longitude);
        return result;
    }

    private static int hashDouble(double _value) {
        // Adding 0.0 turns -0.0 into 0.0, since equals treats them as the same value.
        long bits = Double.doubleToLongBits(_value + 0.0);
        return (int) (bits ^ (bits >>> 32));
    }

    public double getAccuracy() {
        return m_accuracy;
    }

    public double getLatitude() {
        return m_latitude;
    }

    public double getLongitude() {
        return m_longitude;
    }

    public long getTimeStamp() {
        return m_timeStamp;
    }

    /**
     * False when any of timestamp, latitude or longitude is exactly zero, so the all-zero instance
     * counts as invalid.
     */
    public boolean isValid() {
        return !((m_timeStamp == 0) || (m_latitude == 0) || (m_longitude == 0));
    }

    /**
     * Shows the timestamp as an XML date-time and the accuracy with two decimals; coordinates are
     * left out.
     */
    public String toString() {
        return StringUtils.format(false, "%s Accuracy:%.2f", DateTimeHelper.formatXmlDateTime(m_timeStamp),
                m_accuracy);
    }
}
