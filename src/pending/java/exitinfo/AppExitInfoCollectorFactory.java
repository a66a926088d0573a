/*
 * Builds AppExitInfoCollector instances for dependency injection. get reads one value from each of
 * the three providers and passes them to newInstance, which calls the collector's constructor.
 * Each get call therefore creates a new collector, since this class keeps no instance of its own
 * even though Singleton scope metadata is recorded on it.
 */
package exitinfo;

import android.app.ActivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * The package-name String is the qualified binding named in QualifierMetadata. It is not an
 * arbitrary String provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.PackageName"})
@DaggerGenerated
public final class AppExitInfoCollectorFactory implements Factory<AppExitInfoCollector> {
    private final Provider<ActivityManager> activityManagerProvider;
    private final Provider<String> packageNameProvider;
    private final Provider<SettingsServiceModule> prefsProvider;

    // The parameter order (prefs, package name, activity manager) matches the AppExitInfoCollector
    // constructor that newInstance calls. Field order is not significant.
    public AppExitInfoCollectorFactory(Provider<SettingsServiceModule> prefsProvider, Provider<String> packageNameProvider, Provider<ActivityManager> activityManagerProvider) {
        this.prefsProvider = prefsProvider;
        this.packageNameProvider = packageNameProvider;
        this.activityManagerProvider = activityManagerProvider;
    }

    // Only wraps the three providers and calls none of them, so no dependency is resolved until
    // get runs.
    public static AppExitInfoCollectorFactory create(Provider<SettingsServiceModule> prefsProvider, Provider<String> packageNameProvider, Provider<ActivityManager> activityManagerProvider) {
        return new AppExitInfoCollectorFactory(prefsProvider, packageNameProvider, activityManagerProvider);
    }

    // Lets a caller that already holds the three values build a collector without providers. get
    // also goes through this method.
    public static AppExitInfoCollector newInstance(SettingsServiceModule settingsRepository, String packageName, ActivityManager activityManager) {
        return new AppExitInfoCollector(settingsRepository, packageName, activityManager);
    }

    @Override
    public AppExitInfoCollector get() {
        // Each provider is read once per call, in the constructor's argument order.
        return newInstance(this.prefsProvider.get(), this.packageNameProvider.get(), this.activityManagerProvider.get());
    }
}
