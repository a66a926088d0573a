package com.quanorix.antispamcore.common;

import com.quanorix.antispamcore.core.logs.AntispamLogItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

/**
 * Events of the antispam module, each keyed by a string equal to its constant name.
 */
public class EventCode extends com.quanorix.commoncore.common.EventCode {
    public interface Key extends com.quanorix.commoncore.common.EventCode.Key {
        /**
         * The payload is the Integer call state that CallStateMonitor passes on.
         */
        String CALL_STATE_CHANGED = "CALL_STATE_CHANGED";

        //region antispam items changed
        String ANTISPAM_NEW_LOG = "ANTISPAM_NEW_LOG";
        /**
         * Carries no payload.
         */
        String USER_VISITED_ANTISPAM_HISTORY_PAGE = "USER_VISITED_ANTISPAM_HISTORY_PAGE";
        /**
         * Created as a cacheable event with false passed as its default.
         */
        String ANTISPAM_ACTIVE_CHANGED = "ANTISPAM_ACTIVE_CHANGED";
        /**
         * Carries no payload.
         */
        String CONTACT_GROUPS_CHANGED = "CONTACT_GROUPS_CHANGED";
    }


    /**
     * [Integer] Call state (one of TelephonyManager.CALL_STATE_x constants)
     */
    public static final EventCodeItem<Integer> CALL_STATE_CHANGED = EventCodeFactory.newEventCode(Key.CALL_STATE_CHANGED, Integer.class);

    /**
     * Fired when new antispam log item was created.
     * [AntispamLogItem] Newly added antispam log item.
     */
    public static final EventCodeItem<AntispamLogItem> ANTISPAM_NEW_LOG = EventCodeFactory.newEventCode(Key.ANTISPAM_NEW_LOG, AntispamLogItem.class);

    /**
     * Fired when user visited Antispam history page.
     */
    public static final EventCodeItem<NoData> USER_VISITED_ANTISPAM_HISTORY_PAGE = EventCodeFactory.newEventCode(Key.USER_VISITED_ANTISPAM_HISTORY_PAGE);

    /**
     * Fired when antispam was activated/deactivated
     * [Boolean] - checked state
     */
    public static final CacheableEventCodeItem<Boolean> ANTISPAM_ACTIVE_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ANTISPAM_ACTIVE_CHANGED, Boolean.class, false);

    /**
     * Fired with no payload, so listeners only learn that a change happened.
     */
    public static final EventCodeItem<NoData> CONTACT_GROUPS_CHANGED = EventCodeFactory.newEventCode(Key.CONTACT_GROUPS_CHANGED);
}
