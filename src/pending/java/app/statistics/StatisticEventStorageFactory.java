/*
 * Dagger-generated factory that builds a StatisticEventStorage from a database provider and a
 * clock provider, querying both on every get.
 */
package app.statistics;

import com.quanorix.commoncore.core.statistics.database.SecurityReportStatisticsDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import clock.DeviceClock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated

public final class StatisticEventStorageFactory implements Factory<StatisticEventStorage> {
    /**
     * Both fields are raw Provider types, so get casts each result; create records the expected
     * database and clock types.
     */
    public final Provider databaseProvider;
    public final Provider clockProvider;

    public StatisticEventStorageFactory(Provider databaseProvider, Provider clockProvider) {
        this.databaseProvider = databaseProvider;
        this.clockProvider = clockProvider;
    }

    public static StatisticEventStorageFactory create(Provider<SecurityReportStatisticsDatabase> databaseProvider, Provider<DeviceClock> clockProvider) {
        return new StatisticEventStorageFactory(databaseProvider, clockProvider);
    }

    /**
     * Static path for callers that already hold the database and the clock, bypassing the
     * providers.
     */
    public static StatisticEventStorage newInstance(SecurityReportStatisticsDatabase database, DeviceClock clock) {
        return new StatisticEventStorage(database, clock);
    }

    /**
     * Returns a new storage on every call, and the factory itself keeps no instance.
     */
    @Override
    public StatisticEventStorage get() {
        return newInstance((SecurityReportStatisticsDatabase) this.databaseProvider.get(), (DeviceClock) this.clockProvider.get());
    }
}
