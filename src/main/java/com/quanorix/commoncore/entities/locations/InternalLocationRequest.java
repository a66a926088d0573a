/*
 * Pairs a location request with its start time and answers timing questions from the limits of the
 * request's LocationType: whether the maximum duration has run out and whether the minimum
 * duration has passed.
 */
package com.quanorix.commoncore.entities.locations;

public class InternalLocationRequest {

    public final LocationRequest m_locationRequest;

    public final long m_creationTime;

    public InternalLocationRequest(LocationRequest locationRequest, long requestStartTime) {
        m_locationRequest = locationRequest;
        m_creationTime = requestStartTime;
    }

    public LocationRequest getLocationRequest() {
        return m_locationRequest;
    }

    public long getMaxRequestDuration() {
        return m_locationRequest.getRequestType().getMaxRequestDuration();
    }

    public int getMinRequestAccuracy() {
        return m_locationRequest.getRequestType().getMinAccuracy();
    }

    public boolean isTimedOut(long currentTime) {
        // The bound is inclusive: with a creation time of 1000 and a maximum of 500, time 1500
        // already counts as timed out.
        return currentTime >= m_creationTime + m_locationRequest.getRequestType().getMaxRequestDuration();
    }

    public boolean wasRunningMinimalRequiredTime(long currentTime) {
        // Math.abs counts elapsed time in either direction, so a current time earlier than the
        // creation time still counts; isTimedOut is one-sided.
        return Math.abs(currentTime - m_creationTime) >=
               m_locationRequest.getRequestType().getMinRequestDuration();
    }

}
