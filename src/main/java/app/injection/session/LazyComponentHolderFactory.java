/*
 * Dagger factory for LazyComponentHolder, whose metadata records the Singleton scope and the
 * ApplicationContext qualifier on its context input. Each get() pulls a context and a
 * SessionComponentFactory from the two providers and passes them to newInstance, which only calls
 * the constructor. Every call therefore yields a fresh holder, and any null fails in the
 * constructor's checks. create() just stores both providers; nothing is fetched until get() runs.
 */
package app.injection.session;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LazyComponentHolderFactory implements Factory<LazyComponentHolder> {
    public final Provider<Context> contextProvider;

    public final Provider<SessionComponent.SessionComponentFactory> factoryProvider;

    public LazyComponentHolderFactory(Provider<Context> contextProvider,
                                      Provider<SessionComponent.SessionComponentFactory> factoryProvider) {
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public LazyComponentHolder get() {
        return newInstance(contextProvider.get(), factoryProvider.get());
    }

    public static LazyComponentHolderFactory create(Provider<Context> contextProvider,
                                                    Provider<SessionComponent.SessionComponentFactory> factoryProvider) {
        return new LazyComponentHolderFactory(contextProvider, factoryProvider);
    }

    public static LazyComponentHolder newInstance(Context context,
                                                  SessionComponent.SessionComponentFactory componentFactory) {
        return new LazyComponentHolder(context, componentFactory);
    }
}
