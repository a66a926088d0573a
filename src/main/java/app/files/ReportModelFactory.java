/*
 * Dagger factory that builds a StoreGroup from the set of NamedReportSection bindings and a
 * ConfigProvider. create wraps the two providers, and get reads both and passes the results to
 * newInstance, which calls the StoreGroup constructor directly.
 */
package app.files;

import threading.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReportModelFactory implements Factory<StoreGroup> {
    public static ReportModelFactory create(
            final Provider<Set<NamedReportSection>> sets,
            final Provider<ConfigProvider> options) {
        return new ReportModelFactory(
                sets,
                options
        );
    }

    /**
     * Lets a caller that already holds the set and the config build a StoreGroup without
     * providers.
     */
    public static StoreGroup newInstance(
            final Set<NamedReportSection> sets,
            final ConfigProvider options) {
        return new StoreGroup(
                sets,
                options
        );
    }

    @Override
    public StoreGroup get() {
        return newInstance(
                setsProvider.get(),
                optionsProvider.get()
        );
    }

    public ReportModelFactory(
            final Provider<Set<NamedReportSection>> setsProvider,
            final Provider<ConfigProvider> optionsProvider) {

        this.setsProvider = setsProvider;
        this.optionsProvider = optionsProvider;
    }

    public final Provider<Set<NamedReportSection>> setsProvider;
    public final Provider<ConfigProvider> optionsProvider;
}
