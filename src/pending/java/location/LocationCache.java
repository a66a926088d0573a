/*
 * Collects valid device locations and picks a best one, cached until the next add or reset. reset
 * stamps the current time and drops entries more than an hour older than it, and only entries
 * newer than that stamp compete, folded pairwise by the listener's chooseBest. A winner lying over
 * 30 km from a non-blacklisted entry taken within 10 minutes is flagged and excluded, and the pick
 * repeats.
 */
package location;

import app.license.DateUtils2;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import geo.location.LocationMerger;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LocationCache {

    /**
     * Cached findBestLocation result; null means it must be recomputed.
     */
    public DeviceLocation lastLocation;

    public LocationMerger listener;

    public List<DeviceLocation> locations = new LinkedList<>();

    /**
     * Time of the last reset; 0 before the first one, so until then every entry with a positive
     * timestamp competes.
     */
    public long timestamp;


    public LocationCache(LocationMerger listener) {

        this.listener = listener;
    }

    /**
     * Null and invalid locations are ignored; a valid one is appended even if already present and
     * clears the cached best.
     */
    public void add(DeviceLocation location) {

        if (location != null && location.isValid()) {

            locations.add(location);

            lastLocation = null;
        }
    }

    public void reset() {

        lastLocation = null;
        timestamp = DateUtils2.currentTimeMillis();
        removeExpired();
    }

    public final void removeExpired() {

        // Keeps only the locations from the hour before the reset time.
        long expiration = timestamp - 3600000L;

        // Example: timestamp 10,000,000 gives expiration 6,400,000, so an entry stamped 6,400,000
        // is dropped and one at 6,400,001 stays.
        List<DeviceLocation> nonExpired = new LinkedList<>();

        for (DeviceLocation loc : locations) {

            if (loc.getTimestamp() > expiration) {

                nonExpired.add(loc);
            }
        }

        locations = nonExpired;
    }

    public final DeviceLocation findBestLocation() {

        List<DeviceLocation> outliers = new LinkedList<>();

        DeviceLocation newBest;

        do {

            newBest = findBestExcluding(outliers);

        } while (blacklistOutlier(newBest, outliers));

        return newBest;
    }

    public DeviceLocation getLastLocation() {

        if (lastLocation == null) {

            this.lastLocation = findBestLocation();
        }

        return lastLocation;
    }

    public final DeviceLocation findBestExcluding(List<DeviceLocation> exclusions) {

        // The fold starts from EMPTY, so with no eligible entry the result is EMPTY.
        DeviceLocation winner = DeviceLocation.EMPTY;

        for (DeviceLocation loc : locations) {

            if (loc.getTimestamp() > timestamp
                    && !exclusions.contains(loc)) {

                winner = listener.chooseBest(winner, loc);
            }
        }

        return winner;
    }

    public DeviceLocation getBestLocation() {

        DeviceLocation newest = getLastLocation();

        if (newest != null && !DeviceLocation.EMPTY.equals(newest)) {

            return newest;
        }

        // Falls back to a pick without outlier exclusion.
        return findBestExcluding(Collections.EMPTY_LIST);
    }

    public final boolean blacklistOutlier(DeviceLocation potentialOutlier, List<DeviceLocation> outlierList) {

        for (DeviceLocation other : locations) {

            if (outlierList.contains(other)) {

                continue;
            }

            long timeDiff = Math.abs(other.getTimestamp() - potentialOutlier.getTimestamp());

            // More than 30 km away from a location taken within 10 minutes marks the candidate as an outlier.
            if (timeDiff <= 600000L
                    && listener.distanceMeters(other, potentialOutlier) > 30000) {

                outlierList.add(potentialOutlier);
                // The flag is set on the location object itself, so it outlives this search.
                potentialOutlier.addFlag(DeviceLocation.Flags.BLACKLISTED);

                return true;
            }
        }

        return false;
    }
}
