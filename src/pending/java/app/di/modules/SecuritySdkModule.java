/*
 * Creates a ConfigLoader that reads the bundled default config path with the feature and config
 * settings classes, set to the built-in config mode and tied to the given profile source.
 */
package app.di.modules;

import android.content.Context;

import app.config5.ConfigLoader;
import app.modules2.ConfigSettings;
import app.modules2.FeatureSettings;

import profile.ProfileSource;

import resources.ConfigResources;

public final class SecuritySdkModule {
    public final ConfigLoader provideSdk(Context context, ProfileSource profileSource) {
        return new ConfigLoader(context, ConfigResources.defaultConfigPath, FeatureSettings.class, ConfigSettings.class, ConfigLoader.ConfigMode.USE_BUILT_IN_CONFIG, profileSource);
    }
}
