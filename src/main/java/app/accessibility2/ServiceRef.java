package app.accessibility2;

import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;

import java.util.Objects;

/**
 * Holder of {@link CoreAccessibilityService} instance.
 */
public final class ServiceRef {

    public final CoreAccessibilityService service;

    /**
     * Creates the holder for the accessibility service.
     *
     * @param service An accessibility service.
     */
    public ServiceRef(CoreAccessibilityService service) {
        // A null service fails here with NullPointerException, so the field is never null.
        this.service = Objects.requireNonNull(service);
    }
}
