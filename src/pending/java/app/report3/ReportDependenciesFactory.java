/*
 * Dagger-generated factory for ReportDependencies: it keeps two providers and, on each get, pulls
 * a DataProvider and a ConfigProvider from them and builds a fresh instance.
 */
package app.report3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;
import provider.DataProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated

public final class ReportDependenciesFactory implements Factory<ReportDependencies> {
    /**
     * These fields are held as raw Provider, so get must cast each result; the create signature
     * records the expected types.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;

    public ReportDependenciesFactory(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }
    public static ReportDependenciesFactory create(Provider <DataProvider> firstProvider, Provider <ConfigProvider> secondProvider) {
        return new ReportDependenciesFactory(firstProvider, secondProvider);
    }

    /**
     * Static path for callers that already hold both dependencies, bypassing the providers.
     */
    public static ReportDependencies newInstance(DataProvider firstProvider, ConfigProvider preferences) {
        return new ReportDependencies(firstProvider, preferences);
    }

    /**
     * No caching happens here: every call asks both providers again and constructs a new object,
     * which throws NullPointerException if a provider yields null.
     */
    @Override
    public ReportDependencies get() {
        return newInstance((DataProvider) this.firstProvider.get(), (ConfigProvider) this.secondProvider.get());
    }
}
