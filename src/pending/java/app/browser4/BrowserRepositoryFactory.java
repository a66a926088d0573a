/*
 * Builds BrowserRepository instances for Dagger from seven providers, one per constructor
 * argument. get() reads every provider and forwards the values through newInstance, while create
 * and newInstance are the static entry points for building the factory or a repository directly.
 * The empty scope metadata marks the binding unscoped, so each get() yields a new repository with
 * its own lazily built streams and its own replay cache.
 */
package app.browser4;

import android.content.pm.PackageManager;

import app.apps2.InstalledAppProvider;
import app.browser5.ProviderStateHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import power.state.BatteryHealthSource;
import power.state.BrowserProvider;
import power.state.ChargerStateSource;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.PackageName")
@DaggerGenerated
public final class BrowserRepositoryFactory implements Factory<BrowserRepository> {
    /**
     * Supplies the own package name that BrowserRepository uses to leave this app out of the
     * browser list.
     */
    public final Provider<String> packageNameProvider;

    public final Provider<PackageManager> packageManagerProvider;

    /**
     * Despite its name, this provider supplies the InstalledAppProvider that becomes the
     * repository's intentQuerier.
     */
    public final Provider<InstalledAppProvider> settingsProvider;

    public final Provider<ProviderStateHolder> browserSourceProvider;

    /**
     * Its BatteryHealthSource becomes the repository's featureFlags, one of the four sources whose
     * emissions trigger a reload.
     */
    public final Provider<BatteryHealthSource> featureFlagsProvider;

    public final Provider<BrowserProvider> subscriptionStateProvider;

    public final Provider<ChargerStateSource> settingsStateProvider;

    public BrowserRepositoryFactory(
            Provider<String> packageNameProvider,
            Provider<PackageManager> packageManagerProvider,
            Provider<InstalledAppProvider> settingsProvider,
            Provider<ProviderStateHolder> browserSourceProvider,
            Provider<BatteryHealthSource> featureFlagsProvider,
            Provider<BrowserProvider> subscriptionStateProvider,
            Provider<ChargerStateSource> settingsStateProvider) {
        this.packageNameProvider = packageNameProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.settingsProvider = settingsProvider;
        this.browserSourceProvider = browserSourceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.subscriptionStateProvider = subscriptionStateProvider;
        this.settingsStateProvider = settingsStateProvider;
    }

    public static BrowserRepositoryFactory create(
            Provider<String> packageNameProvider,
            Provider<PackageManager> packageManagerProvider,
            Provider<InstalledAppProvider> settingsProvider,
            Provider<ProviderStateHolder> browserSourceProvider,
            Provider<BatteryHealthSource> featureFlagsProvider,
            Provider<BrowserProvider> subscriptionStateProvider,
            Provider<ChargerStateSource> settingsStateProvider) {
        return new BrowserRepositoryFactory(packageNameProvider, packageManagerProvider, settingsProvider, browserSourceProvider, featureFlagsProvider, subscriptionStateProvider, settingsStateProvider);
    }

    public static BrowserRepository newInstance(
            String ownPackageName,
            PackageManager packageManager,
            InstalledAppProvider intentQuerier,
            ProviderStateHolder browserSource,
            BatteryHealthSource featureFlags,
            BrowserProvider subscriptionState, ChargerStateSource settingsState) {
        // Argument order matches the BrowserRepository constructor; all seven types differ, so a
        // swapped pair fails to compile.
        return new BrowserRepository(ownPackageName, packageManager, intentQuerier, browserSource, featureFlags, subscriptionState, settingsState);
    }

    @Override
    public BrowserRepository get() {
        // Each provider is read on every call, in constructor order.
        return newInstance(
                this.packageNameProvider.get(),
                this.packageManagerProvider.get(),
                this.settingsProvider.get(),
                this.browserSourceProvider.get(),
                this.featureFlagsProvider.get(),
                this.subscriptionStateProvider.get(),
                this.settingsStateProvider.get());
    }
}
