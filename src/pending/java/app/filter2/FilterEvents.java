package app.filter2;

import events2.EventDefinitions;
import events2.StickyEventKey;

import app.events3.BlockEventKeys;

import app.config6.NotificationSeverity;
import app.config6.TrayStatus;

/**
 * Each sticky key is defined with a name, a value class and an initial value.
 */
public abstract class FilterEvents extends BlockEventKeys {

    public static final StickyEventKey tileStatusChanged2 = EventDefinitions.define(
            "APP_CONTROL_TILE_STATUS_CHANGED", TrayStatus.class, TrayStatus.NORMAL);

    public static final StickyEventKey mainPageStatusChanged = EventDefinitions.define(
            "APP_CONTROL_MAIN_PAGE_STATUS_CHANGED", NotificationSeverity.class, NotificationSeverity.NORMAL);

    /**
     * Both rule-change counters start at 0.
     */
    public static final StickyEventKey blockingRulesChanged = EventDefinitions.define(
            "BLOCKING_RULES_CHANGED", Integer.class, 0);

    public static final StickyEventKey blockingExceptionsChanged = EventDefinitions.define(
            "BLOCKING_EXCEPTIONS_CHANGED", Integer.class, 0);

}
