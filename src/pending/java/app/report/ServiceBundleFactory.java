/*
 * A Dagger factory for ProductInfo that uses six dependencies: feature config defaults, settings,
 * association status, the localization module, the locale repository and the reporting provider.
 * Each get call resolves every provider and passes the values in a fixed order through newInstance
 * to the ProductInfo constructor. No instance is cached, so each call yields a separate
 * ProductInfo.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.association4.AssociationStatusReader;
import app.features.FeatureConfigDefaults;
import app.locale.LocaleRepository;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;
import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServiceBundleFactory implements Factory<ProductInfo> {

    /**
     * The constructor parameter config is stored here as featureConfig. The other five fields keep
     * their parameter names.
     */
    public final Provider featureConfig;

    public final Provider settings;

    public final Provider associationStatus;

    /**
     * Despite its name, this field supplies a LocalizationServiceModule, as the cast in get shows.
     */
    public final Provider clock;

    public final Provider locale;

    public final Provider profileSource;

    /**
     * Arguments must keep the order used by create and newInstance. The raw Provider types mean a
     * swapped pair compiles and fails only at a cast in get.
     */
    public ServiceBundleFactory(Provider config,Provider settings,Provider associationStatus,Provider clock,Provider locale,Provider profileSource) {
        this.featureConfig = config;
        this.settings = settings;
        this.associationStatus = associationStatus;
        this.clock = clock;
        this.locale = locale;
        this.profileSource = profileSource;
    }

    public static ServiceBundleFactory create(Provider<FeatureConfigDefaults> config,Provider<SettingsServiceModule> settings,Provider<AssociationStatusReader> associationStatus,Provider<LocalizationServiceModule> clock,Provider<LocaleRepository> locale,Provider<ReportingProvider> profileSource) {
        return new ServiceBundleFactory(config, settings, associationStatus, clock, locale, profileSource);
    }

    public static ProductInfo newInstance(FeatureConfigDefaults config, SettingsServiceModule settings, AssociationStatusReader associationStatus, LocalizationServiceModule clock, LocaleRepository locale, ReportingProvider profileSource) {
        return new ProductInfo(config, settings, associationStatus, clock, locale, profileSource);
    }

    @Override
    public ProductInfo get() {
        // The providers are resolved left to right before ProductInfo is constructed, so an
        // exception from any of them means no instance is built.
        return newInstance((FeatureConfigDefaults) featureConfig.get(), (SettingsServiceModule) settings.get(), (AssociationStatusReader) associationStatus.get(), (LocalizationServiceModule) clock.get(), (LocaleRepository) locale.get(), (ReportingProvider) profileSource.get());
    }
}
