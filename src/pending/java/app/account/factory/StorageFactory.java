/*
 * Supplies a StringResolver by taking a PairingRepository from the stored provider and handing it
 * to the module's provideStorage. create and the constructor only store the module and provider.
 * Nothing is resolved until get() calls proxyProvide.
 */
package app.account.factory;

import app.di.factories.PairingRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import resolvers.StringResolver;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StorageFactory implements dagger.internal.Factory<StringResolver> {

    public final StorageModule module;
    public final dagger.internal.Provider<PairingRepository> dependencyProvider;

    public StorageFactory(StorageModule module, dagger.internal.Provider<PairingRepository> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static StorageFactory create(StorageModule module, dagger.internal.Provider<PairingRepository> dependencyProvider) {
        return new StorageFactory(module, dependencyProvider);
    }

    /**
     * If provideStorage returns null, checkNotNullFromProvides throws, so get() never hands back
     * null. The cast then narrows the checked value to StringResolver.
     */
    public static StringResolver proxyProvide(StorageModule instance, PairingRepository dependency) {
        return (StringResolver) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStorage(dependency));
    }

    @Override
    public StringResolver get() {
        // Resolved per call. Each result is whatever the dependency provider returns, cast to
        // StringResolver.
        return proxyProvide(this.module, this.dependencyProvider.get());
    }
}
