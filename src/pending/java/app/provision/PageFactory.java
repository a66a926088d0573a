/*
 * Dagger factory that supplies an EcpServerConfig by asking PageModule, which reads the config
 * from a ServerConfigProvider. Each get() call pulls a provider instance and repeats the lookup,
 * since nothing here caches the result.
 */
package app.provision;

import app.licensing.EcpServerConfig;
import app.serverconfig.ServerConfigProvider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PageFactory implements Factory<EcpServerConfig> {
    private final Provider<ServerConfigProvider> provider;

    private final PageModule module;

    public PageFactory(PageModule module, Provider<ServerConfigProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public EcpServerConfig get() {
        return proxyProvide(module, provider.get());
    }

    public static PageFactory create(PageModule module, Provider<ServerConfigProvider> provider) {
        return new PageFactory(module, provider);
    }

    public static EcpServerConfig proxyProvide(PageModule instance, ServerConfigProvider configProvider) {
        // A null from the module fails here rather than reaching the injected class, because
        // checkNotNullFromProvides throws NullPointerException.
        return (EcpServerConfig) Preconditions.checkNotNullFromProvides(instance.providePage(configProvider));
    }
}
