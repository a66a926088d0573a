/*
 * Connects DorleNorDiagnostics to dependency injection. create() stores four providers, one per
 * constructor argument. Each get() resolves them in turn, and newInstance hands them to the
 * constructor in the same order.
 */
package dorlenor;

import app.antivirus.state.ProtectionStateProvider;
import app.details.CategorySetProvider;
import app.details.SetProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Builds DorleNorDiagnostics from four providers. Each get() resolves every provider again, so
 * each call yields a new instance.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class DorleNorDiagnosticsFactory implements Factory<DorleNorDiagnostics> {
    /**
     * Yields the settings source that fill queries for the enable flags and the two page messages.
     */
    public final Provider<SettingsServiceModule> settingsProvider;
    /**
     * Yields the object whose activation state decides whether the WEB_GUARD section is marked
     * enabled.
     */
    public final Provider<ProtectionStateProvider> stateProvider;
    /**
     * Yields the URL rule sets whose sizes fill reports as the white, black and warn list counts.
     */
    public final Provider<SetProvider> urlListsProvider;
    /**
     * Yields the category rule sets whose sizes fill reports as the three category rule counts.
     */
    public final Provider<CategorySetProvider> categoriesProvider;

    public DorleNorDiagnosticsFactory(Provider<SettingsServiceModule> settingsProvider, Provider<ProtectionStateProvider> stateProvider, Provider<SetProvider> urlListsProvider, Provider<CategorySetProvider> categoriesProvider) {
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.urlListsProvider = urlListsProvider;
        this.categoriesProvider = categoriesProvider;
    }

    /**
     * Only the providers are stored here. Nothing is resolved until get() runs.
     */
    public static DorleNorDiagnosticsFactory create(Provider<SettingsServiceModule> settingsProvider, Provider<ProtectionStateProvider> stateProvider, Provider<SetProvider> urlListsProvider, Provider<CategorySetProvider> categoriesProvider) {
        return new DorleNorDiagnosticsFactory(settingsProvider, stateProvider, urlListsProvider, categoriesProvider);
    }

    /**
     * Parameter order must match the DorleNorDiagnostics constructor: settings, state, URL lists,
     * categories.
     */
    public static DorleNorDiagnostics newInstance(SettingsServiceModule settingsRepository, ProtectionStateProvider protectionStateProvider, SetProvider setProvider, CategorySetProvider categorySetProvider) {
        return new DorleNorDiagnostics(settingsRepository, protectionStateProvider, setProvider, categorySetProvider);
    }

    /**
     * The diagnostics object reads its dependencies only inside fill. So even though each get()
     * builds a new instance, the values in the report reflect the moment fill runs, not the moment
     * of construction.
     */
    @Override
    public DorleNorDiagnostics get() {
        // Providers are resolved in constructor order on every call; nothing is cached here.
        return newInstance(this.settingsProvider.get(), this.stateProvider.get(), this.urlListsProvider.get(), this.categoriesProvider.get());
    }
}
