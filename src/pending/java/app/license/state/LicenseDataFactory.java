/*
 * Dagger factory that builds a StartupController from a SyncRetryer provider. With empty scope
 * metadata nothing caches the result: each get asks the provider for a retryer and constructs a
 * new controller.
 */
package app.license.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import account.sync2.SyncRetryer;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LicenseDataFactory implements dagger.internal.Factory<StartupController> {

    /**
     * Held as a raw Provider, so get casts its value to SyncRetryer.
     */
    public final Provider retryerProvider;

    public LicenseDataFactory(Provider dependencyProvider) {
        this.retryerProvider = dependencyProvider;
    }

    public static LicenseDataFactory create(Provider<SyncRetryer> dependencyProvider) {
        return new LicenseDataFactory(dependencyProvider);
    }

    public static StartupController newInstance(SyncRetryer retryer) {
        return new StartupController(retryer);
    }

    @Override
    public StartupController get() {
        return newInstance((SyncRetryer) this.retryerProvider.get());
    }
}
