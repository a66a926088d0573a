package app.license.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.l_2;

import account.sync2.SyncRetryer;

/**
 * Builds StartupController instances from a SyncRetryer provider. No scope is declared, so each
 * get() yields a new controller.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LicenseDataFactory implements dagger.internal.f_2<StartupController> {

    public final l_2 retryerProvider;

    public LicenseDataFactory(l_2 dependencyProvider) {
        this.retryerProvider = dependencyProvider;
    }

    public static LicenseDataFactory create(l_2<SyncRetryer> dependencyProvider) {
        return new LicenseDataFactory(dependencyProvider);
    }

    public static StartupController newInstance(SyncRetryer retryer) {
        return new StartupController(retryer);
    }

    @Override
    public StartupController get() {
        // The retryer is fetched from the provider on every call.
        return newInstance((SyncRetryer) this.retryerProvider.get());
    }
}
