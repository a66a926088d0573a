/*
 * Exposes activation as a module registered under ActivationFeatureApi. activate delegates to
 * createActivation with no serial number, which runs a fresh LicenseActivator and returns its
 * still-pending result. The fields fetch the shared dependency bundle and settings module from the
 * component registry when the module is constructed.
 */
package app.ecp;

import activation5.ActivationStateKeys;

import com.quanorix.framework.observable.AsyncResult;

import com.quanorix.framework.commands.Handler;

import com.quanorix.commontools.common.entities.ActivationResult;

import featuremodules.BaseModule;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Starts the ECP activation of the device on request.
 */
public class LicenseActivationFeature extends BaseModule implements ActivationFeatureApi {

    public final ActivationDependencies deps = getComponent(ActivationDependencies.class);

    public final SettingsServiceModule statusNotifier = getComponent(SettingsServiceModule.class);

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public Class getTargetClass() {
        return ActivationFeatureApi.class;
    }

    @Override public AsyncResult activate(String sessionId) {
        // Passing null as the serial number makes the activator later store the device name
        // returned in the reply instead.
        return createActivation(sessionId, null);
    }

    public AsyncResult createActivation(String sessionId, String serialNumber) {
        return new LicenseActivator().startActivation(sessionId, serialNumber);
    }

    @Handler(key = "LICENSE_ACTIVATION_FINISHED", declaredIn = ActivationStateKeys.class)
    private void onActivationFinished(ActivationResult license) {
        throw null;
    }
}
