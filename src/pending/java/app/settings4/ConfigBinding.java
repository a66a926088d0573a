/*
 * Immutable pairing of a ConfigHolder with an ApplicationService, both fixed at construction.
 */
package app.settings4;

import nl.ApplicationService;

public final class ConfigBinding {
    public final ConfigHolder config;
    public final ApplicationService client;

    public ConfigBinding(ConfigHolder configHolder, ApplicationService start) {
        this.config = configHolder;
        this.client = start;
    }
}
