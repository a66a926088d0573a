/*
 * Exposes the unwanted-application detection configuration as LiveData, built lazily from
 * SettingsProvider on first access. Changes go through updateUnwantedSetting, which stores the
 * setting and republishes the same configuration object so observers are notified.
 */
package com.quanorix.pua;

import static java.util.Objects.requireNonNull;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.settings.SettingsProvider;

public class PUADetectionProvider implements IProvider, IEnvironmentInjector {
    public MutableLiveData<PUADetectionConfiguration> m_detectionConfig;

    public final PUADetectionConfiguration fetchDetectionConfigFromSettings() {
        SettingsProvider settingsProvider = getProvider(SettingsProvider.class);

        // A key that was never set maps to null, keeping unset distinct from false in the
        // configuration.
        Boolean unwantedDetection = settingsProvider.isSet(SettingKey.DETECT_UNWANTED_CONTENT)
                ? settingsProvider.get(SettingKey.DETECT_UNWANTED_CONTENT) : null;
        Boolean unsafeDetection = settingsProvider.isSet(SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS)
                ? settingsProvider.get(SettingKey.ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS) : null;

        return new PUADetectionConfiguration(unwantedDetection, unsafeDetection);
    }

    public LiveData<PUADetectionConfiguration> getConfiguration() {
        // The first call snapshots the settings; later calls return the same LiveData without
        // reading settings again.
        if (m_detectionConfig == null) {
            m_detectionConfig = new MutableLiveData<>(fetchDetectionConfigFromSettings());
        }
        return m_detectionConfig;
    }

    @NonNull
    public PUADetectionConfiguration getCurrentConfiguration() {
        return requireNonNull(getConfiguration().getValue());
    }

    public void setPotentiallyUnwantedApplicationSetting(boolean isEnabled) {
        // The flag is set here and again in updateUnwantedSetting, so the object already holds the
        // new value before the setting is stored.
        requireNonNull(getConfiguration().getValue()).setUnwantedApplication(isEnabled);
        updateUnwantedSetting(isEnabled);
    }

    public final void updateUnwantedSetting(boolean isEnabled) {
        SettingsProvider provider = getProvider(SettingsProvider.class);
        provider.set(SettingKey.DETECT_UNWANTED_CONTENT, isEnabled);

        PUADetectionConfiguration currentConfiguration = getCurrentConfiguration();
        currentConfiguration.setUnwantedApplication(isEnabled);
        // Setting the same instance still notifies observers; LiveData requires setValue on the
        // main thread.
        m_detectionConfig.setValue(currentConfiguration);
    }
}
