/*
 * Dagger factory that supplies the ReactiveStore built by ActionStoreModule. On each call, get()
 * takes a ContextHolder from the provider and passes it, with the module, to provideStore, which
 * calls createStore again; nothing is cached here.
 */
package app.actions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di6.ContextProvider;
import app.di6.ReactiveStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ActionStoreFactory implements Factory<ReactiveStore> {
    public final Provider provider;
    public final ActionStoreModule module;

    public ActionStoreFactory(ActionStoreModule actionStoreModule, Provider contextHolderProvider) {
        this.module = actionStoreModule;
        this.provider = contextHolderProvider;
    }

    public static ActionStoreFactory create(ActionStoreModule actionStoreModule, Provider<ContextProvider.ContextHolder> contextHolderProvider) {
        return new ActionStoreFactory(actionStoreModule, contextHolderProvider);
    }

    /**
     * checkNotNullFromProvides makes a null from createStore fail here with an exception instead
     * of reaching consumers.
     */
    public static ReactiveStore provideStore(ActionStoreModule actionStoreModule, ContextProvider.ContextHolder contextHolder) {
        return (ReactiveStore) Preconditions.checkNotNullFromProvides(actionStoreModule.createStore(contextHolder));
    }

    @Override
    public ReactiveStore get() {
        return provideStore(this.module, (ContextProvider.ContextHolder) this.provider.get());
    }
}
