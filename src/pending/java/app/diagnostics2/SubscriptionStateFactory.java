/*
 * Dagger factory for SubscriptionState, marked with Singleton scope metadata. get() itself builds
 * a new SubscriptionState from the provider's SyncController each time it is called. create and
 * newInstance are static shortcuts for the factory and for the object.
 */
package app.diagnostics2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sync4.SyncController;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionStateFactory implements Factory<SubscriptionState> {
    public final Provider<SyncController> provider;

    public SubscriptionStateFactory(final Provider<SyncController> provider) {
        this.provider = provider;
    }

    public static SubscriptionStateFactory create(final Provider<SyncController> provider) {
        return new SubscriptionStateFactory(provider);
    }

    public static SubscriptionState newInstance(SyncController syncController) {
        return new SubscriptionState(syncController);
    }

    @Override
    public SubscriptionState get() {
        return newInstance(provider.get());
    }
}
