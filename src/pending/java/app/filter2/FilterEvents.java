/*
 * Holds event code constants for tile status, main page status and rule-change counts, added to
 * the keys inherited from BlockEventKeys. The class is abstract and declares only static fields.
 */
package app.filter2;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;

import app.events3.BlockEventKeys;

import app.config6.NotificationSeverity;
import app.config6.TrayStatus;

/**
 * Each sticky key is defined with a name, a value class and an initial value.
 */
public abstract class FilterEvents extends BlockEventKeys {

    /**
     * The tile status is typed as TrayStatus and starts at NORMAL.
     */
    public static final CacheableEventCodeItem tileStatusChanged2 = EventCodeFactory.newCacheableEventCode(
            "APP_CONTROL_TILE_STATUS_CHANGED", TrayStatus.class, TrayStatus.NORMAL);

    /**
     * Its value class is NotificationSeverity, not TrayStatus, so senders of the two status keys
     * must use different types.
     */
    public static final CacheableEventCodeItem mainPageStatusChanged = EventCodeFactory.newCacheableEventCode(
            "APP_CONTROL_MAIN_PAGE_STATUS_CHANGED", NotificationSeverity.class, NotificationSeverity.NORMAL);

    /**
     * Both rule-change counters start at 0.
     */
    public static final CacheableEventCodeItem blockingRulesChanged = EventCodeFactory.newCacheableEventCode(
            "BLOCKING_RULES_CHANGED", Integer.class, 0);

    /**
     * Exception changes use their own key name, kept apart from blocking rule changes.
     */
    public static final CacheableEventCodeItem blockingExceptionsChanged = EventCodeFactory.newCacheableEventCode(
            "BLOCKING_EXCEPTIONS_CHANGED", Integer.class, 0);

}
