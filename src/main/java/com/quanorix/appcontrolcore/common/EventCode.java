/*
 * Declares app-control event codes on top of the common core EventCode, each pairing a Key string
 * with a payload class. The user-apps list, the missing-apps list and the active flag are
 * cacheable and given default payloads. The all-apps list is non-cacheable but still has a
 * default. The three usage results are plain events with no default.
 */
package com.quanorix.appcontrolcore.common;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.Collections;
import java.util.List;

public class EventCode extends com.quanorix.commoncore.common.EventCode {

    /**
     * Each key string equals its constant name and is used only by the item of the same name.
     */
    public interface Key extends com.quanorix.commoncore.common.EventCode.Key {
        String OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED";
        String OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED = "OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED";
        String MISSING_APPLICATIONS_LIST_CHANGED = "MISSING_APPLICATIONS_LIST_CHANGED";
        String APP_CONTROL_ACTIVE_CHANGED = "APP_CONTROL_ACTIVE_CHANGED";
        String GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT = "GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT";
        String GET_ALL_APPS_USAGE_BY_HOUR_RESULT = "GET_ALL_APPS_USAGE_BY_HOUR_RESULT";
        String GET_ONE_APP_USAGE_RESULT = "GET_ONE_APP_USAGE_RESULT";
    }

    /**
     * Cacheable, with an empty list as the given default payload.
     */
    public static final CacheableEventCodeItem<List> OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED, List.class, Collections.emptyList());
    /**
     * Same payload and default as the user-apps event, but created with newEventCode instead of
     * the cacheable factory.
     */
    public static final EventCodeItem<List> OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED = EventCodeFactory.newEventCode(Key.OUT_OF_COMPLIANCE_LIST_ALL_APPS_CHANGED, List.class, Collections.emptyList());
    /**
     * Cacheable, with an empty list as the default.
     */
    public static final CacheableEventCodeItem<List> MISSING_APPLICATIONS_LIST_CHANGED = EventCodeFactory.newCacheableEventCode(Key.MISSING_APPLICATIONS_LIST_CHANGED, List.class, Collections.emptyList());
    /**
     * Cacheable with a default of false, so the default reads as app control inactive.
     */
    public static final CacheableEventCodeItem<Boolean> APP_CONTROL_ACTIVE_CHANGED = EventCodeFactory.newCacheableEventCode(Key.APP_CONTROL_ACTIVE_CHANGED, Boolean.class, false);
    /**
     * No default is passed for this event or the next two, and each payload is a raw List. Their
     * names match the CmdCode usage commands, which declare no result.
     */
    public static final EventCodeItem<List> GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT = EventCodeFactory.newEventCode(Key.GET_OUT_OF_COMPLIANCE_APPS_USAGE_RESULT, List.class);
    public static final EventCodeItem<List> GET_ALL_APPS_USAGE_BY_HOUR_RESULT = EventCodeFactory.newEventCode(Key.GET_ALL_APPS_USAGE_BY_HOUR_RESULT, List.class);
    public static final EventCodeItem<List> GET_ONE_APP_USAGE_RESULT = EventCodeFactory.newEventCode(Key.GET_ONE_APP_USAGE_RESULT, List.class);
}
