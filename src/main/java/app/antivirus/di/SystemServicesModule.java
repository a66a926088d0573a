/*
 * Provides the system time sources: a kotlin.time system clock, the system default time zone, and
 * a java.time clock in the default zone.
 */
package app.antivirus.di;

import kotlinx.datetime.TimeZone;

import java.time.Clock;

public final class SystemServicesModule {

    public kotlin.time.Clock provideTimeService() {
        return kotlin.time.Clock.System.INSTANCE;
    }

    public TimeZone provideZoneService() {
        return TimeZone.Companion.currentSystemDefault();
    }

    public Clock provideClock() {
        return Clock.systemDefaultZone();
    }
}
