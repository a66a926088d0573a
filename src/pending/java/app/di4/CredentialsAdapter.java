/*
 * Exposes the config loader's secondary configuration as the feature defaults.
 */
package app.di4;

import app.config5.ConfigLoader;
import app.features.FeatureConfigDefaults;

public class CredentialsAdapter {

    public FeatureConfigDefaults getCredentials(ConfigLoader credentialsSource) {
        return credentialsSource.getSecondaryConfig();
    }
}
