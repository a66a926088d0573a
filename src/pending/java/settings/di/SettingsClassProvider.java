/*
 * Always returns the AntiphishingSettings class literal, with no state or branching.
 */
package settings.di;

import antiphishing7.AntiphishingSettings;

/**
 * Provides the settings class.
 */
public class SettingsClassProvider {

    public Class getSettingsClass() {
        return AntiphishingSettings.class;
    }
}
