package app.antivirus.di;

import clock.Clock2;
import timezone.TimeZone2;

import java.time.Clock;

/**
 * The generated Provide*Factory classes call these methods.
 */
public final class SystemServicesModule {

    public Clock2 provideTimeService() {
        return Clock2.Holder.INSTANCE;
    }

    public TimeZone2 provideZoneService() {
        return TimeZone2.Holder.get();
    }

    /**
     * The zone is the default in effect when this method is called.
     */
    public Clock provideClock() {
        return Clock.systemDefaultZone();
    }
}
