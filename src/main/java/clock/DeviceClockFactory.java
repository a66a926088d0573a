/*
 * Dagger factory for DeviceClock, which has no dependencies; create hands out one shared factory,
 * while get builds a new, unscoped DeviceClock on every call.
 */
package clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceClockFactory implements Factory<DeviceClock> {

    /**
     * The nested class is loaded only on first access, so the shared factory is built when create
     * is first called.
     */
    public abstract static class InstanceHolder {
        public static final DeviceClockFactory INSTANCE = new DeviceClockFactory();
    }

    public static DeviceClockFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceClock newInstance() {
        return new DeviceClock();
    }

    @Override // dagger.internal.Provider
    public DeviceClock get() {
        return newInstance();
    }
}
