/*
 * Wraps one AppConfig; construction throws NullPointerException when it is null.
 */
package app.factories2;

import app.common.AppConfig;

public final class ConfigHolder {
    public final AppConfig config;

    public ConfigHolder(AppConfig config) {
        config.getClass();
        this.config = config;
    }
}
