/*
 * Describes a location fix request by its LocationType and an optional command id. The id stays
 * null when the single-argument constructor is used.
 */
package com.quanorix.commoncore.entities.locations;

import com.quanorix.commoncore.common.entities.LocationType;

public class LocationRequest {

    public final LocationType m_requestType;

    /**
     * Mutable, unlike the type.
     */
    public String m_commandId;

    public LocationRequest(LocationType requestType) {
        m_requestType = requestType;
    }

    public LocationRequest(String commandId, LocationType requestType) {
        m_requestType = requestType;
        m_commandId = commandId;
    }

    public String getCommandId() {
        return m_commandId;
    }

    public LocationType getRequestType() {
        return m_requestType;
    }
}
