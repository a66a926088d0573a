package app.control;

import app.events3.EventKeys;

import keys.EventDefinitions;

import keys.EventKey;

import keys.StickyEventKey;

import java.util.Collections;
import java.util.List;

/**
 * Sticky keys and outOfComplianceAllAppsChanged default to Collections.EMPTY_LIST or FALSE, and
 * the two usage result events have no default. EMPTY_LIST is immutable, so listeners must not
 * modify a default list.
 */
public abstract class AppControlEvents extends EventKeys {
    /**
     * Sticky event carrying a {@link List}, empty by default.
     */
    public static final StickyEventKey outOfComplianceUserAppsChanged =
            EventDefinitions.stickyEvent("OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED", List.class, Collections.EMPTY_LIST);

    /**
     * Event carrying a {@link List}, empty by default.
     */
    public static final EventKey outOfComplianceAllAppsChanged =
            EventDefinitions.eventWithDefault("OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED", List.class, Collections.EMPTY_LIST);

    /**
     * Sticky event carrying a {@link List}, empty by default.
     */
    public static final StickyEventKey missingAppsListChanged =
            EventDefinitions.stickyEvent("MISSING_APPLICATIONS_LIST_CHANGED", List.class, Collections.EMPTY_LIST);

    /**
     * Sticky event carrying a {@link Boolean}, false by default.
     */
    public static final StickyEventKey appControlActiveChanged =
            EventDefinitions.stickyEvent("APP_CONTROL_ACTIVE_CHANGED", Boolean.class, Boolean.FALSE);

    /**
     * Event carrying a {@link List}.
     */
    public static final EventKey outOfComplianceAppsUsageResult =
            EventDefinitions.event("GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT", List.class);

    /**
     * Event carrying a {@link List}.
     */
    public static final EventKey oneAppUsageResult =
            EventDefinitions.event("GET_ONE_APP_USAGE_RESULT", List.class);
}
