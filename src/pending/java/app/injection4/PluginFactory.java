/*
 * Dagger factory that supplies a PushMessageRegistration by resolving an AuthPresenter on each get
 * and handing it to PluginModule.provideConfig, which returns the presenter's current account.
 */
package app.injection4;

import app.auth4.AuthPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import push.registration.PushMessageRegistration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PluginFactory implements Factory<PushMessageRegistration> {
    public final PluginModule module;

    public final Provider<AuthPresenter> provider;

    public PluginFactory(PluginModule module, Provider<AuthPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PluginFactory create(PluginModule module, Provider<AuthPresenter> provider) {
        return new PluginFactory(module, provider);
    }

    public static PushMessageRegistration provide(PluginModule instance,
            AuthPresenter provider) {
        // A null current account makes checkNotNullFromProvides throw a NullPointerException, so
        // this binding yields a registration only while the presenter reports an account.
        return Preconditions.checkNotNullFromProvides(instance.provideConfig(provider));
    }

    @Override
    public PushMessageRegistration get() {
        return provide(module, provider.get());
    }
}
