/*
 * Dagger factory for HttpFetcher. Each get() resolves the network-status provider and builds a new
 * HttpFetcher around it. create wraps the provider without resolving it, and newInstance takes a
 * ready NetworkStatusProvider directly.
 */
package appdownload;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.NetworkStatusProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HttpFetcherFactory implements Factory<HttpFetcher> {
    public final Provider<NetworkStatusProvider> networkMonitorProvider;

    public HttpFetcherFactory(Provider<NetworkStatusProvider> networkMonitorProvider) {
        this.networkMonitorProvider = networkMonitorProvider;
    }

    @Override
    public HttpFetcher get() {
        return newInstance(this.networkMonitorProvider.get());
    }

    public static HttpFetcherFactory create(Provider<NetworkStatusProvider> networkMonitorProvider) {
        return new HttpFetcherFactory(networkMonitorProvider);
    }

    public static HttpFetcher newInstance(NetworkStatusProvider networkStatusProvider) {
        return new HttpFetcher(networkStatusProvider);
    }
}
