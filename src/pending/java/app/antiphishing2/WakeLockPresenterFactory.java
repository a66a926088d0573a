/*
 * Dagger factory that builds a BatteryOptimizationCheck from an app context, a PowerManager and a
 * PackageManager. create stores three providers. Each get call pulls one value from every provider
 * and passes them to newInstance, which calls the constructor directly.
 */
package app.antiphishing2;

import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import application.AppContext;
import com.quanorix.commoncore.androidapi.PackageManager;

/**
 * Builds a BatteryOptimizationCheck from three providers. With no scope annotation, each get()
 * call makes a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WakeLockPresenterFactory implements Factory<BatteryOptimizationCheck> {
    public final Provider<AppContext> appProvider;
    public final Provider<PowerManager> powerManagerProvider;
    public final Provider<PackageManager> settingsProvider;

    public WakeLockPresenterFactory(Provider<AppContext> appProvider, Provider<PowerManager> powerManagerProvider, Provider<PackageManager> settingsProvider) {
        this.appProvider = appProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static WakeLockPresenterFactory create(Provider<AppContext> appProvider, Provider<PowerManager> powerManagerProvider, Provider<PackageManager> settingsProvider) {
        return new WakeLockPresenterFactory(appProvider, powerManagerProvider, settingsProvider);
    }

    /**
     * Static, so a check can be built from values already at hand, with no providers.
     */
    public static BatteryOptimizationCheck newInstance(AppContext appContext, PowerManager powerManager, PackageManager profileSource) {
        return new BatteryOptimizationCheck(appContext, powerManager, profileSource);
    }

    @Override
    public BatteryOptimizationCheck get() {
        // Each provider is asked once per call, in constructor order, so no values are kept
        // between checks.
        return newInstance((AppContext) this.appProvider.get(), (PowerManager) this.powerManagerProvider.get(), (PackageManager) this.settingsProvider.get());
    }
}
