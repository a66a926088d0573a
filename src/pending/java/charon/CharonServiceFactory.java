/*
 * Supplies an OkHttpClient by wrapping two client providers in DoubleCheck.lazy and passing them
 * to CharonModule.provideWrapped. That method returns the default client taken from the first
 * Lazy. Fresh Lazy wrappers are made on each get(), so their caching lasts only for that one call.
 * A null result fails in checkNotNullFromProvides.
 */
package charon;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import http.DefaultHttpClient;
import okhttp3.OkHttpClient;
import http.SecondaryHttpClient;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CharonServiceFactory implements Factory<OkHttpClient> {
    public final CharonModule module;
    /**
     * Supplies the DefaultHttpClient, whatever its name suggests; see create().
     */
    public final Provider hashProvider;
    public final Provider optionsProvider;

    public CharonServiceFactory(CharonModule module, Provider hashProvider, Provider optionsProvider) {
        this.module = module;
        this.hashProvider = hashProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both clients are passed as Lazy, so neither is built here; provideWrapped decides which
        // one to get.
        return provideService(this.module, DoubleCheck.lazy(this.hashProvider), DoubleCheck.lazy(this.optionsProvider));
    }

    /**
     * Arguments are forwarded in order, so hashProvider reaches provideWrapped's default-client
     * parameter and optionsProvider reaches the secondary one.
     */
    public static OkHttpClient provideService(CharonModule instance, Lazy hashProvider, Lazy optionsProvider) {
        return (OkHttpClient) Preconditions.checkNotNullFromProvides(instance.provideWrapped(hashProvider, optionsProvider));
    }

    /**
     * hashProvider supplies the DefaultHttpClient and optionsProvider the SecondaryHttpClient.
     * This order must match provideWrapped's parameters.
     */
    public static CharonServiceFactory create(CharonModule module, Provider<DefaultHttpClient> hashProvider, Provider<SecondaryHttpClient> optionsProvider) {
        return new CharonServiceFactory(module, hashProvider, optionsProvider);
    }
}
