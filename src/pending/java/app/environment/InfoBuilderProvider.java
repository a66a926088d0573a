/*
 * Injects the device's CPU architecture. get() takes a DeviceInfo from its provider, passes it
 * through EnvironmentParams.getInfoBuilder, which reads getSystemArchitecture, and the result is
 * null-checked.
 */
package app.environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.DeviceInfo;

/**
 * Supplies the device's CPU architecture, read fresh from DeviceInfo on every get().
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class InfoBuilderProvider implements Factory<DeviceInfo.Architecture> {
    /**
     * Queried on each get() rather than at construction, so the DeviceInfo is not resolved until
     * an architecture is requested.
     */
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final EnvironmentParams module;

    public InfoBuilderProvider(EnvironmentParams environmentParams, Provider<DeviceInfo> deviceInfoProvider) {
        this.module = environmentParams;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Static entry point that only forwards to the constructor.
     */
    public static InfoBuilderProvider create(EnvironmentParams environmentParams, Provider<DeviceInfo> deviceInfoProvider) {
        return new InfoBuilderProvider(environmentParams, deviceInfoProvider);
    }

    /**
     * Throws if the device reports no CPU architecture, so a null is never injected.
     */
    public static DeviceInfo.Architecture provideInfoBuilder(EnvironmentParams environmentParams, DeviceInfo deviceInfo) {
        // The cast is needed because the null check returns a plain Object.
        return (DeviceInfo.Architecture) Preconditions.checkNotNullFromProvides(environmentParams.getInfoBuilder(deviceInfo));
    }

    @Override
    public DeviceInfo.Architecture get() {
        return provideInfoBuilder(this.module, this.deviceInfoProvider.get());
    }
}
