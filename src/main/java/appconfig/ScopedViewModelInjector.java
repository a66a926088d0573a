/*
 * Dagger members injector for ScopedViewModel. injectMembers delegates to injectInstance, which
 * takes a ContextConfig from the stored provider and passes it, together with the instance, to the
 * static injectConfig.
 */
package appconfig;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;


@DaggerGenerated
@QualifierMetadata
public final class ScopedViewModelInjector implements MembersInjector<ScopedViewModel> {
    public final Provider<ContextConfig> configProvider;

    public ScopedViewModelInjector(Provider<ContextConfig> provider) {
        this.configProvider = provider;
    }

    public static MembersInjector<ScopedViewModel> create(Provider<ContextConfig> value) {
        return new ScopedViewModelInjector(value);
    }

    public static void injectConfig(ScopedViewModel instance, ContextConfig value) {
        throw null;
    }

    @Override
    public void injectMembers(ScopedViewModel instance) {
        injectInstance(instance);
    }

    public void injectInstance(ScopedViewModel instance) {
        // The provider is asked once per injection, so each instance gets whatever the provider
        // returns at that moment.
        injectConfig(instance, this.configProvider.get());
    }
}
