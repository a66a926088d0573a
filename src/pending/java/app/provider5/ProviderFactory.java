/*
 * Dagger factory for SyncLifecycle. It stores providers for the refresh manager, the retryer and
 * the Flow supplier. Each get pulls one instance from every provider and passes them, in that
 * order, to the constructor through newInstance.
 */
package app.provider5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import account.sync2.SyncRetryer;
import app.refresh.worker.PeriodicRefreshManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProviderFactory implements Factory<SyncLifecycle> {
    public final Provider<PeriodicRefreshManager> firstProvider;
    public final Provider<SyncRetryer> secondProvider;
    public final Provider<ValueSupplier> thirdProvider;

    public ProviderFactory(Provider<PeriodicRefreshManager> firstProvider, Provider<SyncRetryer> secondProvider, Provider<ValueSupplier> thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public SyncLifecycle get() {
        // The factory does no caching, and the empty scope metadata marks the binding as unscoped,
        // so each call yields a new SyncLifecycle unless the component wraps this factory.
        return newInstance((PeriodicRefreshManager) this.firstProvider.get(), (SyncRetryer) this.secondProvider.get(), (ValueSupplier) this.thirdProvider.get());
    }

    /**
     * Static entry point that the generated component can use to build the factory; it is the same
     * as calling the constructor.
     */
    public static ProviderFactory create(Provider<PeriodicRefreshManager> firstProvider, Provider<SyncRetryer> secondProvider, Provider<ValueSupplier> thirdProvider) {
        return new ProviderFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static SyncLifecycle newInstance(PeriodicRefreshManager periodicRefreshManager, SyncRetryer syncRetryer, ValueSupplier valueSupplier) {
        return new SyncLifecycle(periodicRefreshManager, syncRetryer, valueSupplier);
    }
}
