/*
 * A Dagger factory that creates a new SettingsExporter for each get call from the interceptor set
 * provider and a ConfigProvider.
 */
package app.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class InterceptorChainFactory implements Factory<SettingsExporter> {
    public final Provider<Set<PreferenceInterceptor>> interceptorsProvider;
    /**
     * One ConfigProvider is resolved on every get call, so any sharing of instances depends on
     * this provider.
     */
    public final Provider<ConfigProvider> sourceProvider;

    public InterceptorChainFactory(Provider<Set<PreferenceInterceptor>> interceptors, Provider<ConfigProvider> source) {
        this.interceptorsProvider = interceptors;
        this.sourceProvider = source;
    }

    public static InterceptorChainFactory create(Provider<Set<PreferenceInterceptor>> interceptors, Provider<ConfigProvider> source) {
        return new InterceptorChainFactory(interceptors, source);
    }

    /**
     * Builds the exporter from an already resolved ConfigProvider while the interceptors stay
     * behind a provider.
     */
    public static SettingsExporter newInstance(javax.inject.Provider interceptors, ConfigProvider source) {
        return new SettingsExporter(interceptors, source);
    }

    @Override
    public SettingsExporter get() {
        // The interceptor set is passed on as a provider and resolved later.
        return newInstance(this.interceptorsProvider, this.sourceProvider.get());
    }
}
