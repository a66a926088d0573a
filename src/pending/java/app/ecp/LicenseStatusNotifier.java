/*
 * Writes the given device name into the ECP local device name setting through the settings bridge.
 * The class is registered under its own type, which lets LicenseActivator look it up.
 */
package app.ecp;

import app.dispatch2.TypedKey;

import app.base2.SettingsKeys;

import settings.SettingsBridge;

import com.quanorix.framework.environment.IEnvironmentInjector;

/**
 * Stores the local device name in the settings.
 */
public class LicenseStatusNotifier implements TypedKey, IEnvironmentInjector {

    @Override
    public Class getTargetClass() {
        return LicenseStatusNotifier.class;
    }

    public void sendStatus(String localDeviceName) {
        ((SettingsBridge) getComponent(SettingsBridge.class)).set(SettingsKeys.ECP_LOCAL_DEVICE_NAME, localDeviceName);
    }
}
