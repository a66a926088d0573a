/*
 * Dagger factory for ProductRequestBuilder. It keeps four providers and resolves each of them once
 * per get(), so every call builds a new ProductRequestBuilder. The constructor reads the feature
 * config and build version immediately, so those values are fixed per instance.
 */
package appdownload;

import app.command2.NativeCommandExecutor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.DeviceInfo;

import app.features.FeatureConfigDefaults;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductRequestBuilderFactory implements Factory<ProductRequestBuilder> {
    /**
     * Held unresolved until get() is called.
     */
    public final Provider<DeviceInfo.Architecture> architectureProvider;
    public final Provider<FeatureConfigDefaults> configProvider;
    public final Provider<ReportingProvider> appInfoProvider;
    public final Provider<NativeCommandExecutor> responseParserProvider;

    public ProductRequestBuilderFactory(Provider<DeviceInfo.Architecture> architectureProvider, Provider<FeatureConfigDefaults> configProvider, Provider<ReportingProvider> appInfoProvider, Provider<NativeCommandExecutor> responseParserProvider) {
        this.architectureProvider = architectureProvider;
        this.configProvider = configProvider;
        this.appInfoProvider = appInfoProvider;
        this.responseParserProvider = responseParserProvider;
    }

    @Override
    public ProductRequestBuilder get() {
        // Arguments follow ProductRequestBuilder's constructor: architecture, feature config,
        // reporting provider, then command executor.
        return newInstance(this.architectureProvider.get(), this.configProvider.get(), this.appInfoProvider.get(), this.responseParserProvider.get());
    }

    public static ProductRequestBuilderFactory create(Provider<DeviceInfo.Architecture> architectureProvider, Provider<FeatureConfigDefaults> configProvider, Provider<ReportingProvider> appInfoProvider, Provider<NativeCommandExecutor> responseParserProvider) {
        return new ProductRequestBuilderFactory(architectureProvider, configProvider, appInfoProvider, responseParserProvider);
    }

    /**
     * Builds directly from instances the caller already holds, without going through any provider.
     */
    public static ProductRequestBuilder newInstance(DeviceInfo.Architecture cpuArch, FeatureConfigDefaults featureConfigDefaults, ReportingProvider profileSource, NativeCommandExecutor nativeCommandExecutor) {
        return new ProductRequestBuilder(cpuArch, featureConfigDefaults, profileSource, nativeCommandExecutor);
    }
}
