/*
 * Dagger factory that builds a PermissionRequester from a refresh manager and a lifecycle owner,
 * both taken from providers. create wraps the providers, and get resolves both and passes them to
 * newInstance, which calls the constructor. get caches nothing, so each call builds a new
 * requester, and that requester registers another lifecycle observer.
 */
package app.permissions2;

import androidx.lifecycle.LifecycleOwner;

import app.refresh.worker.PeriodicRefreshManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.quanorix.next.hilt.qualifier.ProcessLifecycleOwner")
@ScopeMetadata("javax.inject.Singleton")
public final class PermissionRequesterFactory implements Factory<PermissionRequester> {
    public final Provider refreshManagerProvider;
    public final Provider lifecycleOwnerProvider;

    public PermissionRequesterFactory(Provider refreshManagerProvider, Provider lifecycleOwnerProvider) {
        this.refreshManagerProvider = refreshManagerProvider;
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
    }

    public static PermissionRequesterFactory create(Provider<PeriodicRefreshManager> refreshManagerProvider, Provider<LifecycleOwner> lifecycleOwnerProvider) {
        return new PermissionRequesterFactory(refreshManagerProvider, lifecycleOwnerProvider);
    }

    public static PermissionRequester newInstance(PeriodicRefreshManager periodicRefreshManager, LifecycleOwner lifecycleOwner) {
        return new PermissionRequester(periodicRefreshManager, lifecycleOwner);
    }

    @Override
    public PermissionRequester get() {
        // The casts are unchecked because the fields hold raw Provider types. A provider that
        // returns the wrong type fails here with ClassCastException.
        return newInstance((PeriodicRefreshManager) this.refreshManagerProvider.get(), (LifecycleOwner) this.lifecycleOwnerProvider.get());
    }
}
