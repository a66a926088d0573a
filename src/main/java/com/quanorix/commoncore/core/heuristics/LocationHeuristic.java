package com.quanorix.commoncore.core.heuristics;

import com.quanorix.commoncore.common.entities.DeviceLocation;

/**
 * Location heuristic which selects the better {@link DeviceLocation} from two given ones by comparing accuracy,
 * timestamp and distance.
 */
public class LocationHeuristic {
    /**
     * Time difference in milliseconds below which locations are considered acquired at about the same time.
     */
    private static final long m_TIME_RECENT_SIMULTANEOUSLY_THR = 20 * 60 * 1000;

    /**
     * Accuracy difference in meters after which the change is considered significant.
     */
    private static final int m_SIGNIFICANT_ACCURACY_CHANGE_THR = 20;

    /**
     * Time difference in milliseconds after which two present positions are considered significantly different.
     */
    private static final long m_TIME_SIGNIFICANT_CHANGE_THR = 10 * 60 * 1000;

    /**
     * Earth's mean radius in meters.
     */
    private static final double EARTH_RADIUS = 6371000.0;

    /**
     * Method choose the better {@link DeviceLocation} by comparing accuracy and timestamp.
     *
     * @param currentBestLocation best so far location (or null if none available).
     * @param location            new (probably better) location.
     * @return The better location.
     */
    public DeviceLocation getBetterLocation(DeviceLocation currentBestLocation, DeviceLocation location) {
        // A new location is always better than no location.
        if (currentBestLocation == null) {
            return location;
        }

        // New location isn't available to say that it's better.
        if (location == null) {
            return currentBestLocation;
        }

        // Accuracy and time pick the same winner here, or null when they disagree, in which case
        // the branches below decide.
        DeviceLocation clearlyBetterLocation = getClearlyBetterLocation(currentBestLocation, location);

        if (clearlyBetterLocation == null) {
            // The two points lie farther apart than the newer fix's accuracy radius, so the device
            // is taken to have moved and the newer fix wins whatever its accuracy.
            if (!isOlderLocationWithinNewerLocation(currentBestLocation, location)) {
                return getLocationWithBetterTime(currentBestLocation, location);
            } else {
                boolean isLocationTimeChangeSignificant = isTimeChangeSignificant(currentBestLocation, location);
                boolean isAccuracyChangeSignificant = isAccuracyChangeSignificant(currentBestLocation, location);

                // The older point lies inside the newer fix's radius, so both fixes describe one
                // place and only significant changes matter.
                if (isAccuracyChangeSignificant || isLocationTimeChangeSignificant) {
                    // Accuracy differs by more than 20 m but the fixes are at most 10 minutes
                    // apart, so the more accurate fix wins.
                    if (isAccuracyChangeSignificant && !isLocationTimeChangeSignificant) {
                        return getLocationWithBetterAccuracy(currentBestLocation, location);
                    } else if (!isAccuracyChangeSignificant) {
                        // Only the time changed significantly, so the newer fix wins.
                        return getLocationWithBetterTime(currentBestLocation, location);
                    } else if (Math.abs(currentBestLocation.getTimeStamp() - location.getTimeStamp()) < m_TIME_RECENT_SIMULTANEOUSLY_THR) {
                        return getLocationWithBetterAccuracy(currentBestLocation, location);
                    } else {
                        return getLocationWithBetterTime(currentBestLocation, location);
                    }
                } else {
                    // Neither change is significant, so the more accurate fix is kept.
                    return getLocationWithBetterAccuracy(currentBestLocation, location);
                }
            }
        }

        return clearlyBetterLocation;
    }

    /**
     * Method return {@link DeviceLocation} if it's calculated as a better location by time and accuracy compare to otherDeviceLocation, otherwise it return null.
     *
     * @param deviceLocation      {@link DeviceLocation} to compare.
     * @param otherDeviceLocation {@link DeviceLocation} to compare.
     * @return {@link DeviceLocation} if it's calculated as a better location or null.
     */
    public DeviceLocation getClearlyBetterLocation(DeviceLocation deviceLocation, DeviceLocation otherDeviceLocation) {
        DeviceLocation locationBySAccuracy = getLocationWithBetterAccuracy(deviceLocation, otherDeviceLocation);
        DeviceLocation locationByTime = getLocationWithBetterTime(deviceLocation, otherDeviceLocation);

        // This compares references, so it is non-null only when both criteria chose the same
        // object. If both inputs tie on accuracy and time, both helpers return the first argument.
        return locationBySAccuracy == locationByTime ? locationBySAccuracy : null;
    }

    /**
     * Method return {@link DeviceLocation} calculated as a better location by accuracy.
     *
     * @param deviceLocation      {@link DeviceLocation} to compare.
     * @param otherDeviceLocation {@link DeviceLocation} to compare.
     * @return {@link DeviceLocation} calculated as a better location.
     */
    public DeviceLocation getLocationWithBetterAccuracy(DeviceLocation deviceLocation, DeviceLocation otherDeviceLocation) {
        // A smaller accuracy value is better. On equal accuracy the first argument is returned.
        return otherDeviceLocation.getAccuracy() < deviceLocation.getAccuracy() ? otherDeviceLocation : deviceLocation;
    }

    /**
     * Method return {@link DeviceLocation} calculated as a better location by time.
     *
     * @param deviceLocation      {@link DeviceLocation} to compare.
     * @param otherDeviceLocation {@link DeviceLocation} to compare.
     * @return {@link DeviceLocation} calculated as a better location.
     */
    public DeviceLocation getLocationWithBetterTime(DeviceLocation deviceLocation, DeviceLocation otherDeviceLocation) {
        // On equal timestamps the first argument is returned.
        return otherDeviceLocation.getTimeStamp() > deviceLocation.getTimeStamp() ? otherDeviceLocation : deviceLocation;
    }

    /**
     * Method check if new location is significant by compersion of accuracy.
     *
     * @param deviceLocation     {@link DeviceLocation} to compare.
     * @param newDeviceLocation  {@link DeviceLocation} to compare.
     * @return {@code true}  if new location is significant by compersion of accuracy, {@code false} otherwise.
     */
    public boolean isAccuracyChangeSignificant(DeviceLocation deviceLocation, DeviceLocation newDeviceLocation) {
        // The change must be strictly greater than 20 m. Accuracies of 5 and 25 differ by exactly
        // 20, which is not significant.
        return Math.abs(deviceLocation.getAccuracy() - newDeviceLocation.getAccuracy()) > m_SIGNIFICANT_ACCURACY_CHANGE_THR;
    }

    /**
     * Method check if new location is significant by compersion of timestamp.
     *
     * @param deviceLocation     {@link DeviceLocation} to compare.
     * @param newDeviceLocation  {@link DeviceLocation} to compare.
     * @return {@code true}  if new location is significant by compersion of timestamp, {@code false} otherwise.
     */
    public boolean isTimeChangeSignificant(DeviceLocation deviceLocation, DeviceLocation newDeviceLocation) {
        // The change must be strictly greater than 10 minutes (600000 ms).
        return Math.abs(deviceLocation.getTimeStamp() - newDeviceLocation.getTimeStamp()) > m_TIME_SIGNIFICANT_CHANGE_THR;
    }

    /**
     * True when the newer fix's accuracy radius reaches the older point. On equal timestamps the
     * first argument counts as the newer fix.
     */
    public final boolean isOlderLocationWithinNewerLocation(DeviceLocation deviceLocation, DeviceLocation location) {
        DeviceLocation newerDeviceLocation = getLocationWithBetterTime(deviceLocation, location);
        double distance = calculateDistance(deviceLocation, location);

        return newerDeviceLocation.getAccuracy() >= distance;
    }

    /**
     * Haversine distance between two locations in meters.
     */
    public double calculateDistance(DeviceLocation deviceLocation, DeviceLocation location) {
        double lat2 = location.getLatitude();
        double lon2 = location.getLongitude();

        double dLat = Math.toRadians((lat2 - deviceLocation.getLatitude()));
        double dLon = Math.toRadians(lon2 - deviceLocation.getLongitude());

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                +
                Math.cos(Math.toRadians(deviceLocation.getLatitude())) * Math.cos(Math.toRadians(lat2))
                        * Math.sin(dLon / 2) * Math.sin(dLon / 2);

        // c is the central angle in radians, so the distance is c times the radius. A 1 degree
        // latitude difference gives about 111195 m.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return c * EARTH_RADIUS;
    }
}
