/*
 * Dagger factory that builds a Producer by resolving an AuthPresenter from its provider on each
 * get and passing it to the module's createSource; the static provide lets generated code call the
 * module without a factory instance.
 */
package app.injection4;

import app.auth4.AuthPresenter;
import app.callback.Producer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DependencyFactory implements Factory<Producer> {
    public final PushMessageSourceFactory module;

    public final Provider<AuthPresenter> provider;

    public DependencyFactory(PushMessageSourceFactory module, Provider<AuthPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DependencyFactory create(PushMessageSourceFactory module,
            Provider<AuthPresenter> provider) {
        return new DependencyFactory(module, provider);
    }

    public static Producer provide(PushMessageSourceFactory instance, AuthPresenter provider) {
        // checkNotNullFromProvides turns a null from createSource into a NullPointerException
        // instead of injecting null.
        return Preconditions.checkNotNullFromProvides(instance.createSource(provider));
    }

    @Override
    public Producer get() {
        return provide(module, provider.get());
    }
}
