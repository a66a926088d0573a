/*
 * Dagger factory for ApkDownloader. It keeps five providers and resolves them only in get(), so
 * every get() builds a new ApkDownloader from whatever instances the providers return at that
 * moment.
 */
package appdownload;

import app.apps2.PackageInfoHelper;

import app.payload2.ResponseBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApkDownloaderFactory implements Factory<ApkDownloader> {
    /**
     * Held unresolved until get() is called.
     */
    public final Provider<SettingsServiceModule> settingsProvider;
    public final Provider<PackageInfoHelper> fileHelperProvider;
    public final Provider<ResponseBuilder> metadataClientProvider;
    public final Provider<HttpFetcher> downloaderProvider;
    public final Provider<ProductRequestBuilder> repositoryProvider;

    public ApkDownloaderFactory(Provider<SettingsServiceModule> settingsProvider, Provider<PackageInfoHelper> fileHelperProvider, Provider<ResponseBuilder> metadataClientProvider, Provider<HttpFetcher> downloaderProvider, Provider<ProductRequestBuilder> repositoryProvider) {
        this.settingsProvider = settingsProvider;
        this.fileHelperProvider = fileHelperProvider;
        this.metadataClientProvider = metadataClientProvider;
        this.downloaderProvider = downloaderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ApkDownloader get() {
        // The argument order must match ApkDownloader's constructor: settings, package helper,
        // response builder, fetcher, request builder. Swapping providers of different types would
        // not compile, but the order is still part of the contract.
        return newInstance(this.settingsProvider.get(), this.fileHelperProvider.get(), this.metadataClientProvider.get(), this.downloaderProvider.get(), this.repositoryProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved here.
     */
    public static ApkDownloaderFactory create(Provider<SettingsServiceModule> settingsProvider, Provider<PackageInfoHelper> fileHelperProvider, Provider<ResponseBuilder> metadataClientProvider, Provider<HttpFetcher> downloaderProvider, Provider<ProductRequestBuilder> repositoryProvider) {
        return new ApkDownloaderFactory(settingsProvider, fileHelperProvider, metadataClientProvider, downloaderProvider, repositoryProvider);
    }

    /**
     * Builds an ApkDownloader directly from instances the caller already holds, without going
     * through any provider.
     */
    public static ApkDownloader newInstance(SettingsServiceModule settingsRepository, PackageInfoHelper packageInfoHelper, ResponseBuilder responseBuilder, HttpFetcher httpFetcher, ProductRequestBuilder productRequestBuilder) {
        return new ApkDownloader(settingsRepository, packageInfoHelper, responseBuilder, httpFetcher, productRequestBuilder);
    }
}
