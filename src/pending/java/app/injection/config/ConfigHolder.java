package app.injection.config;

import app.accessibility2.AccessibilityManager2;

import java.util.Objects;

public final class ConfigHolder {
    /**
     * A null manager is rejected here, so config is never null.
     */
    public ConfigHolder(AccessibilityManager2 config) {
        this.config = Objects.requireNonNull(config);
    }

    public final AccessibilityManager2 config;
}
