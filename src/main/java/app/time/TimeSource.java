package app.time;

import com.quanorix.framework.android.IAndroidApi;

import java.util.TimeZone;

/**
 * The device's clock as the later layer's services read it (clock.DeviceClock implements it):
 * wall-clock time, the monotonic clock and the default time zone. Looked up as an Android API
 * component under this interface.
 */
public interface TimeSource extends IAndroidApi {

    long getCurrentTimeMillis();

    long getElapsedRealtimeMillis();

    TimeZone getTimeZone();
}
