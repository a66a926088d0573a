/*
 * Holds a deferred ConfigSource handle, which other code reads through a public field.
 */
package injection;

import app.config2.ConfigSource;

import dagger.Lazy;

import com.quanorix.framework.android.IAndroidApi;

public final class ConfigHolder implements IAndroidApi {
    public final Lazy<ConfigSource> config;

    public ConfigHolder(Lazy<ConfigSource> config) {
        // Fails at construction so readers of config never see null.
        if (config == null) {
            throw new NullPointerException();
        }
        this.config = config;
    }
}
