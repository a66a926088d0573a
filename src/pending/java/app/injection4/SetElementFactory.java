/*
 * Dagger factory that resolves the set of BaseFlowHolder instances and asks
 * PluginModule.selectFirst for the one holder to inject.
 */
package app.injection4;

import app.rx.BaseFlowHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetElementFactory implements Factory<BaseFlowHolder> {
    public final PluginModule module;

    public final Provider<Set<BaseFlowHolder>> setProvider;

    public SetElementFactory(PluginModule module, Provider<Set<BaseFlowHolder>> setProvider) {
        this.module = module;
        this.setProvider = setProvider;
    }

    public static SetElementFactory create(PluginModule module,
            Provider<Set<BaseFlowHolder>> providerSetProvider) {
        return new SetElementFactory(module, providerSetProvider);
    }

    public static BaseFlowHolder provide(PluginModule instance, Set<BaseFlowHolder> providerSet) {
        // An empty set yields a new UnavailableAppControl, so the null check trips only if the
        // chosen element itself is null.
        return Preconditions.checkNotNullFromProvides(instance.selectFirst(providerSet));
    }

    @Override
    public BaseFlowHolder get() {
        // The set provider is queried on every get, so any change in what it supplies affects the
        // next call.
        return provide(module, setProvider.get());
    }
}
