/*
 * Builds RemoteConfigStatus objects for dependency injection. create wraps the two providers in a
 * factory, and get resolves them and passes the results to newInstance, which calls the
 * constructor. The factory holds no state beyond the two providers, so its methods may be called
 * in any order once it is built.
 */
package app.remoteconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.config2.SharedResultStore;
import threading.ConfigProvider;

/**
 * Unscoped factory: every get() returns a new RemoteConfigStatus.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigStatus_Factory implements Factory<RemoteConfigStatus> {
    /**
     * Supplies the SharedResultStore passed as the first constructor argument.
     */
    public final Provider<SharedResultStore> sessionProvider;

    public final Provider<ConfigProvider> policyProvider;

    public RemoteConfigStatus_Factory(Provider<SharedResultStore> sessionProvider,
                                      Provider<ConfigProvider> policyProvider) {
        this.sessionProvider = sessionProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public RemoteConfigStatus get() {
        // Both providers are resolved again on each call.
        return newInstance(sessionProvider.get(), policyProvider.get());
    }

    /**
     * Gives the same result as the constructor: a factory holding these two providers, none of
     * them resolved yet.
     */
    public static RemoteConfigStatus_Factory create(
            Provider<SharedResultStore> sessionProvider,
            Provider<ConfigProvider> policyProvider) {
        return new RemoteConfigStatus_Factory(sessionProvider, policyProvider);
    }

    /**
     * Builds the status directly from given instances, without providers.
     */
    public static RemoteConfigStatus newInstance(SharedResultStore session,
                                                 ConfigProvider policy) {
        return new RemoteConfigStatus(session, policy);
    }
}
