/*
 * Dagger factory for a SubscriptionBinding that depends on a SyncSource provider; only that
 * provider is kept, and get() resolves it before calling proxyProvide.
 */
package app.account.factory;

import app.accountsync.SyncSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import subscription.SubscriptionBinding;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataProviderFactory implements dagger.internal.Factory<SubscriptionBinding> {

    public final dagger.internal.Provider<SyncSource> dependencyProvider;

    public DataProviderFactory(DataModule dataModule, dagger.internal.Provider<SyncSource> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    /**
     * Static entry point taking the constructor's arguments one for one.
     */
    public static DataProviderFactory create(DataModule dataModule, dagger.internal.Provider<SyncSource> dependencyProvider) {
        return new DataProviderFactory(dataModule, dependencyProvider);
    }

    // Always fails: no binding is provided.
    public static SubscriptionBinding proxyProvide(DataModule dataModule, SyncSource syncSource) {
        throw null;
    }

    @Override
    public SubscriptionBinding get() {
        // The SyncSource provider is invoked first, so any failure of its own surfaces before
        // proxyProvide runs.
        return proxyProvide((DataModule) null, this.dependencyProvider.get());
    }
}
