/*
 * Reads and writes two detection switches, one for unsafe and one for unwanted applications,
 * through the settings provider. A switch counts as on unless it has been explicitly set to false.
 * Each change is stored and then announced with a detections-changed event.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsProvider;

/**
 * Class encapsulating all user changeable antivirus parameters.
 */
@Deprecated
public class AntivirusConfiguration implements IEnvironmentInjector, ILifeTimeComponent {

    @Override
    public void onApplicationReload() {
    }

    /**
     * The unwanted-detection getters and setter all go through this key, so changing it here moves
     * all of them together.
     */
    public SettingKeyItem<Boolean> getDetectUnwantedDetectionsSettings() {
        return SettingKey.DETECT_UNWANTED_CONTENT;
    }

    public boolean isUnsafeDetectionsEnabled() {
        return getProvider(SettingsProvider.class).get(SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS).booleanValue();
    }

    public boolean isUnsafeDetectionsSet() {
        return getProvider(SettingsProvider.class).isSet(SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS);
    }

    public boolean isUnwantedDetectionsEnabled() {
        return getProvider(SettingsProvider.class).get(getDetectUnwantedDetectionsSettings()).booleanValue();
    }

    public boolean isUnwantedDetectionsSet() {
        return getProvider(SettingsProvider.class).isSet(getDetectUnwantedDetectionsSettings());
    }

    public void setUnsafeDetectionsEnabled(boolean enable) {
        setDetectionsStatus(SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS, enable);
    }

    public void setUnwantedDetections(boolean enable) {
        setDetectionsStatus(getDetectUnwantedDetectionsSettings(), enable);
    }

    /**
     * True when the setting was never set or is set to true, so only an explicit false turns
     * detection off; the same rule holds for unwanted apps below.
     */
    public boolean shouldDetectUnsafeApps() {
        return !isUnsafeDetectionsSet() || isUnsafeDetectionsEnabled();
    }

    public boolean shouldDetectUnwantedApps() {
        return !isUnwantedDetectionsSet() || isUnwantedDetectionsEnabled();
    }

    /**
     * The setting is written before the event is posted, so the event follows the change rather
     * than preceding it.
     */
    private void setDetectionsStatus(SettingKeyItem<Boolean> settingKey, boolean isEnabled) {
        SettingsProvider settingsProvider = getProvider(SettingsProvider.class);
        settingsProvider.set(settingKey, isEnabled);

        CommandProvider commandProvider = getProvider(CommandProvider.class);
        commandProvider.postEvent(EventCode.SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED);
    }

}
