/*
 * Dagger factory that builds a PeriodicRefreshManager from the WorkManager its provider returns.
 */
package app.refresh.worker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;

/**
 * The Singleton scope metadata means the component keeps one manager, so every injector shares its
 * subject and LiveData observer.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PeriodicRefreshManager_Factory implements Factory<PeriodicRefreshManager> {
    public final Provider<WorkManager> workManagerProvider;

    public PeriodicRefreshManager_Factory(Provider<WorkManager> workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public PeriodicRefreshManager get() {
        // Each get call asks the provider again and builds a new manager; any reuse comes from the
        // component's scoping.
        return newInstance(workManagerProvider.get());
    }

    public static PeriodicRefreshManager_Factory create(
            Provider<WorkManager> workManagerProvider) {
        return new PeriodicRefreshManager_Factory(workManagerProvider);
    }

    public static PeriodicRefreshManager newInstance(WorkManager workManager) {
        return new PeriodicRefreshManager(workManager);
    }
}
