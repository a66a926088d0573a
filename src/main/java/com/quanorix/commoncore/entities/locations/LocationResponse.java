/*
 * Result of a location request: an outcome type (OK, TIMEOUT or FAILED), the location found if
 * there is one, and a failure reason. The three-argument constructor fills the reason with
 * NOT_FAILED, so a failure with a specific reason must use the four-argument form. toString gives
 * a one-line summary of all four parts.
 */
package com.quanorix.commoncore.entities.locations;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.utilities.StringUtils;

public class LocationResponse {

    public enum FailedReason {
        GPS_DISABLED, NETWORK_LOCATION_DISABLED, LOCATION_PERMISSION_MISSING, PLAY_SERVICES_MISSING, UNKNOWN, NOT_FAILED
    }

    public enum Type {
        OK, TIMEOUT, FAILED
    }

    public final LocationRequest m_locationRequest;

    public final DeviceLocation m_location;

    public final Type m_type;

    public final FailedReason m_failedReason;


    public LocationResponse(LocationRequest locationRequest, Type responseType, DeviceLocation location) {
        this(locationRequest, responseType, location, FailedReason.NOT_FAILED);
    }

    public LocationResponse(LocationRequest locationRequest, Type responseType, DeviceLocation location, FailedReason failedReason) {
        m_locationRequest = locationRequest;
        m_type = responseType;
        m_location = location;
        m_failedReason = failedReason;
    }

    public DeviceLocation getDeviceLocation() {
        return m_location;
    }

    public LocationRequest getRequest() {
        return m_locationRequest;
    }

    @Override
    public String toString() {
        // Calls getRequestType on the request, so toString needs a non-null request. Location and
        // reason are printed as they are, including null.
        return StringUtils.format(false, "%s Requested:%s Found:%s Error:%s", m_type, m_locationRequest.getRequestType(), m_location, m_failedReason);
    }
}
