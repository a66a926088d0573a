/*
 * Dagger factory for the quarantine storage binding, whose scope metadata names Singleton. get
 * obtains a ContextHolder from its provider and calls ConsentModule.provideQuarantineStorage,
 * which builds a new secure store and ContextProvider on every call. The factory keeps no
 * instance, so each get produces a fresh store. A null result from the module fails in
 * checkNotNullFromProvides.
 */
package consent.di;

import app.di6.ContextProvider;
import app.di6.QuarantineStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata(value="javax.inject.Singleton")
public final class QuarantineStorageFactory
implements Factory<QuarantineStorage> {
    public final Provider provider;
    public final ConsentModule module;

    public QuarantineStorageFactory(ConsentModule consentModule, Provider contextHolderProvider) {
        this.module = consentModule;
        this.provider = contextHolderProvider;
    }

    public static QuarantineStorageFactory create(ConsentModule consentModule, Provider<ContextProvider.ContextHolder> contextHolderProvider) {
        QuarantineStorageFactory quarantineStorageFactory = new QuarantineStorageFactory(consentModule, contextHolderProvider);
        return quarantineStorageFactory;
    }

    public static QuarantineStorage proxyProvide(ConsentModule module, ContextProvider.ContextHolder contextHolder) {
        return (QuarantineStorage) Preconditions.checkNotNullFromProvides(module.provideQuarantineStorage(contextHolder));
    }

    @Override
    public QuarantineStorage get() {
        return QuarantineStorageFactory.proxyProvide(this.module, (ContextProvider.ContextHolder) this.provider.get());
    }
}
