/*
 * Chooses which of two device location fixes to keep, weighing reported accuracy (a smaller value
 * is better), recency from getTime and the distance between them. chooseBest first handles nulls,
 * then takes the fix that is both more accurate and more recent when one exists. Otherwise it
 * checks whether the two lie within the more recent fix's accuracy radius, and uses the time gap
 * and accuracy difference to pick between accuracy and recency.
 */
package geo.location;

import com.quanorix.commoncore.common.entities.DeviceLocation;

public class LocationMerger {
    /**
     * Mean Earth radius in kilometres; the result is converted to metres at the end.
     */
    private static final double EARTH_RADIUS_KM = 6371.0d;

    // Haversine distance between the two locations, in meters.
    public double distanceMeters(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        double dLat = Math.toRadians(locationSecond.getLatitude() - locationFirst.getLatitude());
        double dLng = Math.toRadians(locationSecond.getLongitude() - locationFirst.getLongitude());
        // For example, points 0.001 degrees of latitude apart give dLat of about 1.745e-5 rad, and
        // so about 111 m.
        double a = (Math.sin(dLat / 2.0d) * Math.sin(dLat / 2.0d)) + (Math.cos(Math.toRadians(locationFirst.getLatitude())) * Math.cos(Math.toRadians(locationSecond.getLatitude())) * Math.sin(dLng / 2.0d) * Math.sin(dLng / 2.0d));
        double c = Math.atan2(Math.sqrt(a), Math.sqrt(1.0d - a)) * 2.0d;
        return EARTH_RADIUS_KM * c * 1000.0d;
    }

    /**
     * Example: accuracies 10 and 50 with the 50 fix newer and close by, and times 900000 apart.
     * The time gap is large and the accuracy differs, but the gap is under 1200000, so the
     * accuracy-10 fix wins.
     */
    public DeviceLocation chooseBest(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        if (locationFirst == null) {
            return locationSecond;
        }
        if (locationSecond == null) {
            return locationFirst;
        }
        DeviceLocation agreed = selectAgreed(locationFirst, locationSecond);
        if (agreed != null) {
            return agreed;
        }
        if (isWithinAccuracy(locationFirst, locationSecond)) {
            // Despite its name, this flag holds the result of the time-gap test (over 600000 in
            // getTime units).
            boolean radiusDiffers = isTimeGapLarge(locationFirst, locationSecond);
            boolean accuracyDiffers = isAccuracyDifferent(locationFirst, locationSecond);
            // With a small time gap, the more accurate fix wins whether or not the accuracies
            // differ by much.
            if (!accuracyDiffers && !radiusDiffers) {
                return pickMoreAccurate(locationFirst, locationSecond);
            }
            if (accuracyDiffers && !radiusDiffers) {
                return pickMoreAccurate(locationFirst, locationSecond);
            }
            if (!accuracyDiffers) {
                return pickMoreRecent(locationFirst, locationSecond);
            }
            long secondsDiff = Math.abs(locationFirst.getTime() - locationSecond.getTime());
            if (secondsDiff < 1200000) {
                return pickMoreAccurate(locationFirst, locationSecond);
            }
            return pickMoreRecent(locationFirst, locationSecond);
        }
        // When the fixes are farther apart than the newer fix's accuracy radius, the newer one
        // wins.
        return pickMoreRecent(locationFirst, locationSecond);
    }

    public DeviceLocation selectAgreed(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        DeviceLocation moreAccurate = pickMoreAccurate(locationFirst, locationSecond);
        DeviceLocation moreRecent = pickMoreRecent(locationFirst, locationSecond);
        // Compares by reference; since both pickers prefer the first fix on ties, equal values
        // count as agreement on the first.
        if (moreAccurate != moreRecent) {
            return null;
        }
        DeviceLocation selection = moreAccurate;
        return selection;
    }

    public DeviceLocation pickMoreAccurate(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        // A strictly smaller accuracy value wins; on a tie the first fix is returned.
        return locationSecond.getAccuracy() < locationFirst.getAccuracy() ? locationSecond : locationFirst;
    }

    public DeviceLocation pickMoreRecent(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        return locationSecond.getTime() > locationFirst.getTime() ? locationSecond : locationFirst;
    }

    public boolean isAccuracyDifferent(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        // Accuracies more than 20 units apart count as different.
        return Math.abs(locationFirst.getAccuracy() - locationSecond.getAccuracy()) > 20.0d;
    }

    public final boolean isWithinAccuracy(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        // The radius is the accuracy of the more recent fix; the result is true when the other fix
        // lies within it.
        DeviceLocation moreAccurate = pickMoreRecent(locationFirst, locationSecond);
        return moreAccurate.getAccuracy() >= distanceMeters(locationFirst, locationSecond);
    }

    public boolean isTimeGapLarge(DeviceLocation locationFirst, DeviceLocation locationSecond) {
        long delta = Math.abs(locationFirst.getTime() - locationSecond.getTime());
        return delta > 600000;
    }
}
