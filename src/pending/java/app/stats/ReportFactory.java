/*
 * Dagger factory for ReportRepository. get resolves the StatisticsMerger provider on each call and
 * passes it to newInstance, which builds a new repository.
 */
package app.stats;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.statistics2.StatisticsMerger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportFactory implements Factory<ReportRepository> {

    /**
     * This is a raw Provider, so get casts its result to StatisticsMerger.
     */
    public final Provider provider;

    public ReportFactory(Provider provider) {
        this.provider = provider;
    }

    public static ReportFactory create(Provider<StatisticsMerger> provider) {
        return new ReportFactory(provider);
    }

    public static ReportRepository newInstance(StatisticsMerger statisticsMerger) {
        return new ReportRepository(statisticsMerger);
    }

    @Override
    public ReportRepository get() {
        // Instantiate repository with injected merger
        return newInstance((StatisticsMerger) provider.get());
    }
}
