/*
 * Holds the three collaborators used for ECP activation: a settings module, the device
 * configuration and the association view model. Each is a final public field set once by the
 * constructor, so the three can be handed around as one component.
 */
package app.ecp;

import app.association.AssociationViewModel;

import deviceconfig.DeviceConfiguration;

import com.quanorix.framework.android.IAndroidApi;

import com.quanorix.framework.settings.SettingsServiceModule;

public class ActivationDependencies implements IAndroidApi {

    public final SettingsServiceModule statusNotifier;

    public final DeviceConfiguration configuration;

    public final AssociationViewModel licenseStore;

    public ActivationDependencies(SettingsServiceModule statusNotifier, DeviceConfiguration configuration,
            AssociationViewModel licenseStore) {
        this.statusNotifier = statusNotifier;
        this.configuration = configuration;
        this.licenseStore = licenseStore;
    }

}
