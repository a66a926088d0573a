/*
 * Supplies wall-clock time, time since boot and the default time zone straight from the platform,
 * with nothing cached, so each call reads the current value.
 */
package clock;

import android.os.SystemClock;

import com.quanorix.framework.android.IAndroidApi;
import app.time.TimeSource;

import java.util.TimeZone;

import javax.inject.Inject;

public class DeviceClock implements TimeSource, IAndroidApi {
    @Inject
    public DeviceClock() {
    }

    @Override // app.time.TimeSource
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the same value as getElapsedRealtimeMillis, which is not moved when the wall clock
     * is reset, unlike getCurrentTimeMillis.
     */
    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override // app.time.TimeSource
    public long getElapsedRealtimeMillis() {
        // Returns elapsedRealtime, which includes deep sleep, like getElapsedRealtime above.
        return SystemClock.elapsedRealtime();
    }

    @Override // app.time.TimeSource
    public TimeZone getTimeZone() {
        // Read on each call, so a change to the process default time zone shows up at the next
        // call.
        return TimeZone.getDefault();
    }
}
