/*
 * Dagger factory for ReportLoader. create stores four providers. Each get resolves all four and
 * hands the results to newInstance, which calls the ReportLoader constructor with them in that
 * order.
 */
package app.stats;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import app.license.state.LicenseStateHolder;

import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LoaderFactory implements Factory<ReportLoader> {

    /**
     * The fields are filled in constructor parameter order. So repository holds the
     * SettingsServiceModule provider, settings the LicenseStateHolder provider, source the
     * ReportProvider list provider and providers the ReportRepository provider.
     */
    public final Provider repository;
    public final Provider settings;
    public final Provider source;
    public final Provider providers;

    public LoaderFactory(Provider repository, Provider settings, Provider source, Provider providers) {
        this.repository = repository;
        this.settings = settings;
        this.source = source;
        this.providers = providers;
    }

    // Factory creation method for dependency injection
    public static LoaderFactory create(
            Provider<SettingsServiceModule> repository,
            Provider<LicenseStateHolder> settings,
            Provider<List<ReportProvider>> source,
            Provider<ReportRepository> providers
    ) {
        return new LoaderFactory(repository, settings, source, providers);
    }

    // Creates a ReportLoader instance with provided dependencies
    public static ReportLoader newInstance(SettingsServiceModule repository, LicenseStateHolder settings, List providers, ReportRepository source) {
        return new ReportLoader(repository, settings, providers, source);
    }

    // Instantiate ReportLoader by resolving all required dependencies
    @Override
    public ReportLoader get() {
        // Every call resolves the providers again and builds a new ReportLoader; the casts are
        // unchecked because the fields are raw Provider types.
        return newInstance(
                (SettingsServiceModule) repository.get(),
                (LicenseStateHolder) settings.get(),
                (List) source.get(),
                (ReportRepository) providers.get()
        );
    }
}
