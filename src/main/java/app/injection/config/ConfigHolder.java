/*
 * Wraps one AccessibilityServiceModule in a public final field and rejects a null module at
 * construction with a NullPointerException.
 */
package app.injection.config;

import com.quanorix.commoncore.core.accessibility.AccessibilityServiceModule;

import java.util.Objects;

public final class ConfigHolder {
    public ConfigHolder(AccessibilityServiceModule config) {
        this.config = Objects.requireNonNull(config);
    }

    public final AccessibilityServiceModule config;
}
