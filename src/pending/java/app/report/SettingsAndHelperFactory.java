/*
 * A Dagger factory for DeviceStatusReporter. create stores a settings provider and a
 * DeviceAdminPolicy provider, held in the field helper. Each get call resolves both and passes
 * them through newInstance, so every call returns a new DeviceStatusReporter.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.devicepolicy.DeviceAdminPolicy;
import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsAndHelperFactory implements Factory<DeviceStatusReporter> {

    public final Provider settings;

    /**
     * A raw provider, so the only check that it supplies a DeviceAdminPolicy is the cast in get.
     */
    public final Provider helper;

    public SettingsAndHelperFactory(Provider settings, Provider helper) {
        this.settings = settings;
        this.helper = helper;
    }

    public static SettingsAndHelperFactory create(Provider<SettingsServiceModule> settings, Provider<DeviceAdminPolicy> helper) {
        return new SettingsAndHelperFactory(settings, helper);
    }

    public static DeviceStatusReporter newInstance(SettingsServiceModule settings, DeviceAdminPolicy helper) {
        return new DeviceStatusReporter(settings, helper);
    }

    @Override
    public DeviceStatusReporter get() {
        // Settings is resolved before helper, matching the DeviceStatusReporter constructor's
        // argument order.
        return newInstance((SettingsServiceModule) settings.get(), (DeviceAdminPolicy) helper.get());
    }
}
