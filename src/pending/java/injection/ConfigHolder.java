package injection;

import config.ConfigSource;

import dagger.Lazy;

import app.locator.Service2;

public final class ConfigHolder implements Service2 {
    public final Lazy<ConfigSource> config;

    public ConfigHolder(Lazy<ConfigSource> config) {
        if (config == null) {
            throw new NullPointerException();
        }
        this.config = config;
    }
}
