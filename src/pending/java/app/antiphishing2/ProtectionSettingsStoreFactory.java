/*
 * Dagger factory that builds a ProtectionSettingsStore from a settings service, a change notifier
 * and feature config defaults. The Singleton scope metadata lets a component reuse one store, but
 * this factory itself creates a new store on every get call.
 */
package app.antiphishing2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.features.FeatureConfigDefaults;
import com.quanorix.framework.settings.SettingsServiceModule;
import settings2.SettingsChangeNotifier;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProtectionSettingsStoreFactory implements Factory<ProtectionSettingsStore> {

    /**
     * Providers are held untyped and cast back in get, so each must supply the type its
     * constructor parameter declares.
     */
    public final Provider repositoryProvider;

    public final Provider changeNotifierProvider;

    public final Provider featureConfigDefaultsProvider;

    public ProtectionSettingsStoreFactory(Provider<SettingsServiceModule> repositoryProvider,
                                          Provider<SettingsChangeNotifier> changeNotifierProvider,
                                          Provider<FeatureConfigDefaults> featureConfigDefaultsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.changeNotifierProvider = changeNotifierProvider;
        this.featureConfigDefaultsProvider = featureConfigDefaultsProvider;
    }

    /**
     * Each call asks all three providers and constructs a fresh store, which applies the
     * feature-flag defaults again.
     */
    @Override
    public ProtectionSettingsStore get() {
        return newInstance((SettingsServiceModule) repositoryProvider.get(), (SettingsChangeNotifier) changeNotifierProvider.get(), (FeatureConfigDefaults) featureConfigDefaultsProvider.get());
    }

    public static ProtectionSettingsStoreFactory create(Provider<SettingsServiceModule> repositoryProvider, Provider<SettingsChangeNotifier> changeNotifierProvider, Provider<FeatureConfigDefaults> featureConfigDefaultsProvider) {
        return new ProtectionSettingsStoreFactory(repositoryProvider, changeNotifierProvider, featureConfigDefaultsProvider);
    }

    /**
     * The store's constructor rejects any null dependency with NullPointerException.
     */
    public static ProtectionSettingsStore newInstance(SettingsServiceModule repository, SettingsChangeNotifier changeNotifier, FeatureConfigDefaults featureConfigDefaults) {
        return new ProtectionSettingsStore(repository, changeNotifier, featureConfigDefaults);
    }
}
