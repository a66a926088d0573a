/*
 * Dagger factory for RefreshTrigger, pulling its PeriodicRefreshManager from a provider on each
 * get.
 */
package app.refresh.worker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata carries no scope, so nothing here limits how many triggers exist; each one
 * delegates to whatever manager the provider returns.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RefreshTrigger_Factory implements Factory<RefreshTrigger> {
    public final Provider<PeriodicRefreshManager> refreshManagerProvider;

    public RefreshTrigger_Factory(Provider<PeriodicRefreshManager> refreshManagerProvider) {
        this.refreshManagerProvider = refreshManagerProvider;
    }

    @Override
    public RefreshTrigger get() {
        return newInstance(refreshManagerProvider.get());
    }

    public static RefreshTrigger_Factory create(
            Provider<PeriodicRefreshManager> refreshManagerProvider) {
        return new RefreshTrigger_Factory(refreshManagerProvider);
    }

    /**
     * newInstance skips the provider, and get goes through it to construct each trigger.
     */
    public static RefreshTrigger newInstance(PeriodicRefreshManager refreshManager) {
        return new RefreshTrigger(refreshManager);
    }
}
