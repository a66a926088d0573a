/*
 * Dagger factory that builds a new DeviceStateChecker on each get from three providers, for the
 * display, power and keyguard services. The static create and newInstance let a caller build the
 * factory or the checker directly. The parameters go in the order display, power, keyguard, which
 * is the order DeviceStateChecker's constructor expects.
 */
package device2;

import android.app.KeyguardManager;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceStateCheckerFactory implements Factory<DeviceStateChecker> {
    public final Provider<KeyguardManager> keyguardManagerProvider;
    public final Provider<DisplayManager> displayManagerProvider;
    public final Provider<PowerManager> powerManagerProvider;

    /**
     * The fields are declared in a different order from these parameters, so match them by name
     * when wiring a new dependency.
     */
    public DeviceStateCheckerFactory(Provider<DisplayManager> displayManagerProvider, Provider<PowerManager> powerManagerProvider, Provider<KeyguardManager> keyguardManagerProvider) {
        this.displayManagerProvider = displayManagerProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.keyguardManagerProvider = keyguardManagerProvider;
    }

    public static DeviceStateCheckerFactory create(Provider<DisplayManager> displayManagerProvider, Provider<PowerManager> powerManagerProvider, Provider<KeyguardManager> keyguardManagerProvider) {
        return new DeviceStateCheckerFactory(displayManagerProvider, powerManagerProvider, keyguardManagerProvider);
    }

    public static DeviceStateChecker newInstance(DisplayManager displayManager, PowerManager powerManager, KeyguardManager keyguardManager) {
        return new DeviceStateChecker(displayManager, powerManager, keyguardManager);
    }

    @Override // dagger.internal.Provider
    public DeviceStateChecker get() {
        // Each provider is read once per call, so every new checker holds whatever instances the
        // providers return at that moment.
        return newInstance(this.displayManagerProvider.get(), this.powerManagerProvider.get(), this.keyguardManagerProvider.get());
    }
}
