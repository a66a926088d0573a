/*
 * Collects valid device fixes and picks the best one with a LocationHeuristic, rejecting outliers.
 * evaluateBestLocation asks getBestLocation for the heuristic's winner among fixes newer than the
 * history cut. It blacklists that winner if any non-blacklisted fix taken within 600000 of it lies
 * farther than 30000 by the heuristic's distance, and repeats until a winner survives. The result
 * is cached in m_bestLocation, which addLocation and clear reset.
 */
package com.quanorix.commoncore.entities.locations;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.core.heuristics.LocationHeuristic;
import com.quanorix.commontools.core.helpers.DateTimeHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LocationsCache {

    /**
     * One hour in milliseconds; clearOldRecordsFromHistory keeps only fixes newer than the cut
     * time minus this span.
     */
    private static final long MAX_LOCATION_HISTORY_TIME = 3600000L;

    private static final long MAX_THRESHOLD_FOR_SIMULTANEOUS_FIXES = 600000L;

    private static final double MAX_DISTANCE_BETWEEN_SIMULTANEOUS_FIXES = 30000.0;

    public LocationHeuristic m_heuristic;

    public List<DeviceLocation> m_locations = new LinkedList<>();

    public DeviceLocation m_bestLocation;

    /**
     * getBestLocation ignores fixes at or before this time. It starts at 0, so every stored fix
     * counts until clear first runs.
     */
    public long m_historyCutTimeInMs;

    public LocationsCache(LocationHeuristic locationHeuristics) {
        m_heuristic = locationHeuristics;
    }

    public void addLocation(DeviceLocation location) {
        if (location != null && location.isValid()) {
            m_locations.add(location);
            // Drops the cached best so the next getBestLocation() evaluates again with the new
            // fix. Null or invalid fixes are skipped without notice.
            m_bestLocation = null;
        }
    }

    public void clear() {
        m_bestLocation = null;
        // Moving the cut to now hides every stored fix from selection. Fixes up to an hour older
        // stay in the list, because shouldBeBlacklisted still compares against them.
        m_historyCutTimeInMs = DateTimeHelper.getCurrentTime();
        clearOldRecordsFromHistory();
    }

    public final void clearOldRecordsFromHistory() {
        long oldestLocationTimeToBeStored = m_historyCutTimeInMs - MAX_LOCATION_HISTORY_TIME;

        // Builds a new list rather than removing entries while iterating over m_locations.
        List<DeviceLocation> newList = new LinkedList<>();
        for (DeviceLocation existingLocation : m_locations) {
            if (existingLocation.getTimeStamp() > oldestLocationTimeToBeStored) {
                newList.add(existingLocation);
            }
        }
        m_locations = newList;

    }

    public final DeviceLocation evaluateBestLocation() {
        List<DeviceLocation> blackList = new LinkedList<>();

        boolean locationIsBlackListed;

        // Each rejected pass adds its winner to blackList, so the next getBestLocation call has
        // one candidate fewer.
        do {
            DeviceLocation bestLocation = getBestLocation(blackList);
            locationIsBlackListed = shouldBeBlacklisted(bestLocation, blackList);
            if (!locationIsBlackListed) {
                return bestLocation;
            }
        } while (true);
    }

    public DeviceLocation getBestLocation() {
        if (m_bestLocation == null) {
            m_bestLocation = evaluateBestLocation();
        }
        return m_bestLocation;
    }

    public DeviceLocation getBestLocationForTimeout() {
        DeviceLocation bestLocation = getBestLocation();
        if (bestLocation == null || DeviceLocation.EMPTY.equals(bestLocation)) {
            // Falls back to the heuristic's winner with no outlier rejection. It is still limited
            // to fixes newer than the history cut, so it can also be EMPTY.
            bestLocation = getBestLocation(Collections.<DeviceLocation>emptyList());
        }
        return bestLocation;
    }

    public final boolean shouldBeBlacklisted(DeviceLocation location, List<DeviceLocation> updateBlackList) {
        for (DeviceLocation candidate : m_locations) {
            boolean isInBlackList = updateBlackList.contains(candidate);
            if (isInBlackList) {
                continue;
            }
            // Example: a winner at 0 is checked against a fix at 500000 (500000 ≤ 600000), but a
            // fix at 700000 is skipped.
            long candidateAge = Math.abs(candidate.getTimeStamp() - location.getTimeStamp());
            if (candidateAge > MAX_THRESHOLD_FOR_SIMULTANEOUS_FIXES) {
                continue;
            }
            double distanceBetweenFixes = m_heuristic.calculateDistance(candidate, location);
            if (distanceBetweenFixes > MAX_DISTANCE_BETWEEN_SIMULTANEOUS_FIXES) {
                // Rejects the location under test, not the distant candidate: the winner is
                // dropped as soon as any fix close to it in time is too far away.
                updateBlackList.add(location);
                location.markWithFlag(DeviceLocation.Flags.BLACKLISTED);
                return true;
            }
        }
        return false;
    }

    public final DeviceLocation getBestLocation(List<DeviceLocation> updateBlackList) {
        // Returns DeviceLocation.EMPTY when no candidate qualifies. Otherwise the heuristic picks
        // between the running best and each candidate, in list order.
        DeviceLocation bestLocation = DeviceLocation.EMPTY;

        for (DeviceLocation candidate : m_locations) {
            boolean isTooOld = candidate.getTimeStamp() <= m_historyCutTimeInMs;
            if (isTooOld) {
                continue;
            }
            boolean shouldBeIgnored = updateBlackList.contains(candidate);
            if (shouldBeIgnored) {
                continue;
            }
            bestLocation = m_heuristic.getBetterLocation(bestLocation, candidate);
        }
        return bestLocation;
    }
}
