/*
 * Dagger factory that builds a ContextConfig. get takes a Context and a ConfigProvider from the
 * two providers it was given and passes them to newInstance, which calls the ContextConfig
 * constructor. The qualifier metadata names Hilt's application-context qualifier for the Context.
 */
package appconfig;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class ContextConfigFactory implements Factory<ContextConfig> {
    public final Provider<ConfigProvider> configProvider;
    public final Provider<Context> contextProvider;

    public ContextConfigFactory(Provider<Context> contextProvider, Provider<ConfigProvider> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static ContextConfigFactory create(Provider<Context> contextProvider, Provider<ConfigProvider> configProvider) {
        return new ContextConfigFactory(contextProvider, configProvider);
    }

    public static ContextConfig newInstance(Context context, ConfigProvider configProvider) {
        return new ContextConfig(context, configProvider);
    }

    @Override
    public ContextConfig get() {
        // Both providers are asked again on every call, and a new ContextConfig is built each
        // time. The context is fetched before the config.
        return newInstance(this.contextProvider.get(), this.configProvider.get());
    }
}
