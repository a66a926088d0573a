/*
 * Dagger factory that produces FeatureBuilder from seven providers. create wraps the providers;
 * get pulls one instance from each and passes them to newInstance, which calls the FeatureBuilder
 * constructor. Nothing is cached here, so each get() builds a new FeatureBuilder, while whether
 * the dependencies themselves are shared is up to the providers. newInstance can also build one
 * directly from ready objects, without any providers.
 */
package app.feature;

import config.FeatureConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import license.LicenseCatalog;
import license.LicenseSource;
import permission.PermissionEngine;
import permission.PermissionRegistry;
import http.result.ResultProvider;
import result.ResultRegistry;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScopeFactory implements Factory<FeatureBuilder> {
    /**
     * Fields provider1 through provider7 follow constructor order, and newInstance uses that same
     * order, so reordering FeatureBuilder's parameters means updating the constructor, create and
     * newInstance together.
     */
    public final Provider<LicenseSource> provider1;
    public final Provider<LicenseCatalog> provider2;
    public final Provider<ResultProvider> provider3;
    public final Provider<ResultRegistry> provider4;
    public final Provider<FeatureConfig> provider5;
    public final Provider<PermissionEngine> provider6;
    public final Provider<PermissionRegistry> provider7;

    public ScopeFactory(Provider<LicenseSource> licenseSourceProvider, Provider<LicenseCatalog> licenseCatalogProvider, Provider<ResultProvider> resultProviderProvider, Provider<ResultRegistry> resultRegistryProvider, Provider<FeatureConfig> featureConfigProvider, Provider<PermissionEngine> permissionEngineProvider, Provider<PermissionRegistry> permissionRegistryProvider) {
        this.provider1 = licenseSourceProvider;
        this.provider2 = licenseCatalogProvider;
        this.provider3 = resultProviderProvider;
        this.provider4 = resultRegistryProvider;
        this.provider5 = featureConfigProvider;
        this.provider6 = permissionEngineProvider;
        this.provider7 = permissionRegistryProvider;
    }

    public static ScopeFactory create(Provider<LicenseSource> licenseSourceProvider, Provider<LicenseCatalog> licenseCatalogProvider, Provider<ResultProvider> resultProviderProvider, Provider<ResultRegistry> resultRegistryProvider, Provider<FeatureConfig> featureConfigProvider, Provider<PermissionEngine> permissionEngineProvider, Provider<PermissionRegistry> permissionRegistryProvider) {
        return new ScopeFactory(licenseSourceProvider, licenseCatalogProvider, resultProviderProvider, resultRegistryProvider, featureConfigProvider, permissionEngineProvider, permissionRegistryProvider);
    }

    public static FeatureBuilder newInstance(LicenseSource licenseSource, LicenseCatalog licenseCatalog, ResultProvider resultProvider, ResultRegistry resultRegistry, FeatureConfig featureConfig, PermissionEngine permissionEngine, PermissionRegistry permissionRegistry) {
        return new FeatureBuilder(licenseSource, licenseCatalog, resultProvider, resultRegistry, featureConfig, permissionEngine, permissionRegistry);
    }

    @Override
    public FeatureBuilder get() {
        // Providers are called in order, one to seven, each once per get(); a provider that throws
        // aborts the build before the constructor runs.
        return newInstance(this.provider1.get(), this.provider2.get(), this.provider3.get(), this.provider4.get(), this.provider5.get(), this.provider6.get(), this.provider7.get());
    }
}
