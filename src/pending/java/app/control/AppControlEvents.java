package app.control;

import app.events3.EventKeys;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;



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
    public static final CacheableEventCodeItem outOfComplianceUserAppsChanged =
            EventCodeFactory.newCacheableEventCode("OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED", List.class, Collections.EMPTY_LIST);

    /**
     * Event carrying a {@link List}, empty by default.
     */
    public static final EventCodeItem outOfComplianceAllAppsChanged =
            EventCodeFactory.newEventCode("OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED", List.class, Collections.EMPTY_LIST);

    /**
     * Sticky event carrying a {@link List}, empty by default.
     */
    public static final CacheableEventCodeItem missingAppsListChanged =
            EventCodeFactory.newCacheableEventCode("MISSING_APPLICATIONS_LIST_CHANGED", List.class, Collections.EMPTY_LIST);

    /**
     * Sticky event carrying a {@link Boolean}, false by default.
     */
    public static final CacheableEventCodeItem appControlActiveChanged =
            EventCodeFactory.newCacheableEventCode("APP_CONTROL_ACTIVE_CHANGED", Boolean.class, Boolean.FALSE);

    /**
     * Event carrying a {@link List}.
     */
    public static final EventCodeItem outOfComplianceAppsUsageResult =
            EventCodeFactory.newEventCode("GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT", List.class);

    /**
     * Event carrying a {@link List}.
     */
    public static final EventCodeItem oneAppUsageResult =
            EventCodeFactory.newEventCode("GET_ONE_APP_USAGE_RESULT", List.class);
}
