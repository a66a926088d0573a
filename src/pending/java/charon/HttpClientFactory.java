/*
 * Provides the NetworkClient from CharonModule.provideHttpClient, whose call, connect, read and
 * write timeouts are each one minute. create() always returns the one Holder instance, but every
 * get() builds a new client and null-checks it.
 */
package charon;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.NetworkClient;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class HttpClientFactory implements Factory<NetworkClient> {

    public abstract static class Holder {
        /**
         * Initialised on first access to Holder.
         */
        public static final HttpClientFactory INSTANCE = new HttpClientFactory();
    }

    @Override
    public NetworkClient get() {
        return provideHttpClient();
    }

    public static HttpClientFactory create() {
        return Holder.INSTANCE;
    }

    public static NetworkClient provideHttpClient() {
        return (NetworkClient) Preconditions.checkNotNullFromProvides(CharonModule.provideHttpClient());
    }
}
