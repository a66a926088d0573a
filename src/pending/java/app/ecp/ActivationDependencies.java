package app.ecp;

import app.association.AssociationViewModel;

import deviceconfig.DeviceConfiguration;

import com.quanorix.framework.android.IAndroidApi;

import settings.SettingsRepository;

/**
 * Holds the three objects the activation feature needs. Fields are final, set once in the
 * constructor.
 */
public class ActivationDependencies implements IAndroidApi {

    public final SettingsRepository statusNotifier;

    public final DeviceConfiguration configuration;

    public final AssociationViewModel licenseStore;

    public ActivationDependencies(SettingsRepository statusNotifier, DeviceConfiguration configuration,
            AssociationViewModel licenseStore) {
        this.statusNotifier = statusNotifier;
        this.configuration = configuration;
        this.licenseStore = licenseStore;
    }

}
