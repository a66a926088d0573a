/*
 * Dagger factory for EcpSender: get resolves four of its five providers to values but passes the
 * ApiClient provider through unresolved, so EcpSender fetches an ApiClient only when a call needs
 * one. The static create and newInstance build the factory and the sender directly.
 */
package app.request;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import androidx.work.WorkManager;
import threading.ConfigProvider;
import retry.ApiClient;

/**
 * The metadata records a singleton scope, yet get itself does no caching and builds a new
 * EcpSender on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({})
@DaggerGenerated
public final class EcpSenderFactory implements Factory<EcpSender> {
    public final Provider<WorkManager> contextHelperProvider;
    public final Provider<RequestHandler> xmppProvider;
    public final Provider<RetryRequest.RetryRequestBuilder> responseFactoryProvider;
    public final Provider<ConfigProvider> configProvider;
    public final Provider<ApiClient> stateProvider;

    public EcpSenderFactory(Provider<WorkManager> contextHelper, Provider<RequestHandler> xmppProvider, Provider<RetryRequest.RetryRequestBuilder> responseFactoryProvider, Provider<ConfigProvider> appPreferencesProvider, Provider<ApiClient> apiClientProvider) {
        this.contextHelperProvider = (Provider<WorkManager>) contextHelper;
        this.xmppProvider = (Provider<RequestHandler>) xmppProvider;
        this.responseFactoryProvider = (Provider<RetryRequest.RetryRequestBuilder>) responseFactoryProvider;
        this.configProvider = (Provider<ConfigProvider>) appPreferencesProvider;
        this.stateProvider = (Provider<ApiClient>) apiClientProvider;
    }

    @Override
    public EcpSender get() {
        // stateProvider is passed as the provider itself, where EcpSender expects a
        // javax.inject.Provider, instead of calling its get.
        return newInstance(this.contextHelperProvider.get(), this.xmppProvider.get(), this.responseFactoryProvider.get(), this.configProvider.get(), this.stateProvider);
    }

    public static EcpSenderFactory create(Provider<WorkManager> contextHelper, Provider<RequestHandler> xmppProvider, Provider<RetryRequest.RetryRequestBuilder> responseFactoryProvider, Provider<ConfigProvider> configProvider, Provider<ApiClient> stateProvider) {
        return new EcpSenderFactory(contextHelper, xmppProvider, responseFactoryProvider, configProvider, stateProvider);
    }

    // Takes resolved values for the first four arguments; the last stays a provider.
    public static EcpSender newInstance(WorkManager contextHelper, RequestHandler requestHandler, RetryRequest.RetryRequestBuilder retryRequestBuilder, ConfigProvider appPreferences, javax.inject.Provider appMonitorProvider) {
        return new EcpSender(contextHelper, requestHandler, retryRequestBuilder, appPreferences, appMonitorProvider);
    }
}
