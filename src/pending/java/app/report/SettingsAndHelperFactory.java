package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.devicepolicy.DeviceAdminPolicy;
import settings.SettingsRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsAndHelperFactory implements Factory<DeviceStatusReporter> {

    public final Provider settings;

    public final Provider helper;

    /**
     * Order is settings, then helper. These raw providers are only type-checked by the casts in
     * get().
     */
    public SettingsAndHelperFactory(Provider settings, Provider helper) {
        this.settings = settings;
        this.helper = helper;
    }

    public static SettingsAndHelperFactory create(Provider<SettingsRepository> settings, Provider<DeviceAdminPolicy> helper) {
        return new SettingsAndHelperFactory(settings, helper);
    }

    public static DeviceStatusReporter newInstance(SettingsRepository settings, DeviceAdminPolicy helper) {
        return new DeviceStatusReporter(settings, helper);
    }

    @Override
    public DeviceStatusReporter get() {
        // Settings is resolved before helper on each call, and a new DeviceStatusReporter is
        // returned each time.
        return newInstance((SettingsRepository) settings.get(), (DeviceAdminPolicy) helper.get());
    }
}
