/*
 * Dagger factory for RootStatusController that takes providers for settings, the native command
 * executor, the root checker and the refresh manager. get() draws one value from each provider,
 * casts it from the raw Provider type and passes all four to newInstance in constructor order. The
 * singleton scope is only recorded in the metadata annotation; get() itself builds a new
 * controller on every call.
 */
package app.root;

import app.antivirus.receivers.RootChecker;
import app.command2.NativeCommandExecutor;
import app.refresh.worker.PeriodicRefreshManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RootStatusControllerFactory implements Factory<RootStatusController> {
    public final Provider analyticsProvider;
    public final Provider eventsProvider;
    public final Provider repositoryProvider;
    public final Provider settingsProvider;

    /**
     * Argument order matches the controller constructor: settings, executor, checker, refresh
     * manager.
     */
    public RootStatusControllerFactory(Provider settingsProvider, Provider analyticsProvider, Provider repositoryProvider, Provider eventsProvider) {
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
        this.eventsProvider = eventsProvider;
    }

    public static RootStatusControllerFactory create(Provider<SettingsServiceModule> settingsProvider, Provider<NativeCommandExecutor> analyticsProvider, Provider<RootChecker> repositoryProvider, Provider<PeriodicRefreshManager> eventsProvider) {
        return new RootStatusControllerFactory(settingsProvider, analyticsProvider, repositoryProvider, eventsProvider);
    }

    public static RootStatusController newInstance(SettingsServiceModule settings, NativeCommandExecutor analytics, RootChecker repository, PeriodicRefreshManager events) {
        return new RootStatusController(settings, analytics, repository, events);
    }

    @Override
    public RootStatusController get() {
        return newInstance((SettingsServiceModule) this.settingsProvider.get(), (NativeCommandExecutor) this.analyticsProvider.get(), (RootChecker) this.repositoryProvider.get(), (PeriodicRefreshManager) this.eventsProvider.get());
    }
}
