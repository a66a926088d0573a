/*
 * Dagger factory that builds a DeviceAuthRepository from three untyped providers, reading each
 * provider once per get call so every instance receives whatever the providers currently supply.
 */
package device.auth;

import app.flow8.TaskScheduler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import kotlin.time.Clock;
import enrollment.DeviceInfo;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.network.api.qualifier.MdmSender")
@DaggerGenerated
public final class DeviceAuthRepositoryFactory implements Factory<DeviceAuthRepository> {

    public final Provider dispatcherProvider;

    public final Provider networkClientProvider;

    public final Provider networkConfigProvider;

    public DeviceAuthRepositoryFactory(Provider networkClientProvider, Provider networkConfigProvider, Provider dispatcherProvider) {
        this.networkClientProvider = networkClientProvider;
        this.networkConfigProvider = networkConfigProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public DeviceAuthRepository get() {
        // The raw provider values are cast to TaskScheduler, DeviceInfo and Clock, so a provider
        // supplying another type fails here with a ClassCastException.
        return newInstance((TaskScheduler) this.networkClientProvider.get(), (DeviceInfo) this.networkConfigProvider.get(), (Clock) this.dispatcherProvider.get());
    }

    /**
     * Only stores the providers without invoking them, so nothing is created until get is called.
     */
    public static DeviceAuthRepositoryFactory create(Provider<TaskScheduler> networkClientProvider, Provider<DeviceInfo> networkConfigProvider, Provider<Clock> dispatcherProvider) {
        return new DeviceAuthRepositoryFactory(networkClientProvider, networkConfigProvider, dispatcherProvider);
    }

    /**
     * Builds a repository directly from ready instances, with no providers involved.
     */
    public static DeviceAuthRepository newInstance(TaskScheduler networkClient, DeviceInfo networkConfig, Clock dispatcher) {
        return new DeviceAuthRepository(networkClient, networkConfig, dispatcher);
    }
}
