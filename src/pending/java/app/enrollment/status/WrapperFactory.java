/*
 * Factory that builds a new ActionViewModel on every get call. It takes the ConfigActionResolver
 * from the provider given to the constructor or to create. The static wrap lets callers that
 * already hold a resolver build the view model directly.
 */
package app.enrollment.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.config.actions.ConfigActionResolver;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class WrapperFactory implements Factory<ActionViewModel> {
    public final Provider<ConfigActionResolver> actionResolverProvider;

    public WrapperFactory(Provider<ConfigActionResolver> actionResolverProvider) {
        this.actionResolverProvider = actionResolverProvider;
    }

    public static WrapperFactory create(Provider<ConfigActionResolver> actionResolverProvider) {
        return new WrapperFactory(actionResolverProvider);
    }

    public static ActionViewModel wrap(ConfigActionResolver configActionResolver) {
        return new ActionViewModel(configActionResolver);
    }

    @Override
    public ActionViewModel get() {
        // A resolver is fetched from the provider on each call, so whether it is shared depends on
        // that provider's scoping.
        return wrap(this.actionResolverProvider.get());
    }
}
