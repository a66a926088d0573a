package app.time;

import java.util.TimeZone;

/**
 * The device's clock as the later layer's services read it (clock.DeviceClock implements it):
 * wall-clock time, the monotonic clock and the default time zone.
 */
public interface TimeSource {

    long getCurrentTimeMillis();

    long getElapsedRealtimeMillis();

    TimeZone getTimeZone();
}
