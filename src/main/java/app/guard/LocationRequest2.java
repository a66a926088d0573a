/*
 * Describes a location fix request by minimum accuracy, maximum time and timeout, with four shared
 * presets built from the constructors.
 */
package app.guard;

import com.quanorix.utilities.StringUtils;

public class LocationRequest2 {

    /**
     * Times are in milliseconds: 15000, 600000 and 240000 for the last three presets, each taking
     * the two-argument constructor's 5000 ms timeout. NO_LOCATION sets all three fields to zero.
     * Casting to long first keeps the multiplication in long arithmetic.
     */
    public static final LocationRequest2
        NO_LOCATION = new LocationRequest2(0, 0, 0),
        FAST_FIX = new LocationRequest2(Integer.MAX_VALUE, (long) 15 * 1000),
        BALANCED = new LocationRequest2(15, (long) 10 * 60 * 1000),
        LOW_POWER = new LocationRequest2(Integer.MAX_VALUE, (long) 4 * 60 * 1000);

    public int minAccuracy;
    public long maxTime;
    public long timeout;

    public LocationRequest2(int minAccuracy, long maxTime, long timeout) {
        this.minAccuracy = minAccuracy;
        this.maxTime = maxTime;
        this.timeout = timeout;
    }

    public LocationRequest2(int minAccuracy, long maxTime) {
        this(
            minAccuracy,
            maxTime,
            5 * 1000 // 5 seconds
        );
    }

    public long getMaxTime() {
        return maxTime;
    }

    public int getMinAccuracy() {
        return minAccuracy;
    }

    public long getTimeout() {
        return timeout;
    }

    @Override
    public String toString() {
        // Integer division prints maxTime in whole seconds, so 600000 shows as 600; the timeout is
        // left out.
        return StringUtils.format(false, "MinAccuracy:%d MaxTime:%d",
            minAccuracy, maxTime / 1000);
    }
}
