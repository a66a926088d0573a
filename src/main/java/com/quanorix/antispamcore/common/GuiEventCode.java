/*
 * Adds the antispam event codes that carry results and status to the GUI layer, alongside those
 * inherited from the parent GuiEventCode. Each constant is built by EventCodeFactory from its
 * matching Key string and from the payload class it carries. Some are built as cacheable event
 * codes, and the page status one is also given an initial value.
 */
package com.quanorix.antispamcore.common;

import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.List;

public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {
    /**
     * Extends the parent Key interface, so the inherited keys and these keys are all reachable
     * through one type; each string equals its constant's name.
     */
    public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {
        String BLOCKED_OUTGOING_CALL = "BLOCKED_OUTGOING_CALL";
        String ANTISPAM_GET_HISTORY_LAST_RESULT = "ANTISPAM_GET_HISTORY_LAST_RESULT";
        String ANTISPAM_GET_HISTORY_COMPLETE_RESULT = "ANTISPAM_GET_HISTORY_COMPLETE_RESULT";
        String ANTISPAM_GET_HISTORY_RECENT_RESULT = "ANTISPAM_GET_HISTORY_RECENT_RESULT";

        /**
         * Key for the cacheable Integer event that carries the count of newly blocked threats.
         */
        String ANTISPAM_NEW_BLOCKED_COUNT_CHANGED = "ANTISPAM_NEW_BLOCKED_COUNT_CHANGED";

        /**
         * The all-logs result is cacheable, while the recent-logs result is a plain event code.
         */
        String ANTISPAM_LOG_GET_ALL_RESULT = "ANTISPAM_LOG_GET_ALL_RESULT";
        String ANTISPAM_LOG_GET_RECENT_RESULT = "ANTISPAM_LOG_GET_RECENT_RESULT";

        String ANTISPAM_LOGS_CHANGED = "ANTISPAM_LOGS_CHANGED";

        /**
         * The tile status and main page status keys are both used for cacheable event codes.
         */
        String ANTISPAM_TILE_STATUS_CHANGED = "ANTISPAM_TILE_STATUS_CHANGED";
        String ANTISPAM_PAGE_MAIN_STATUS_CHANGED = "ANTISPAM_PAGE_MAIN_STATUS_CHANGED";

        /**
         * Key for the payload-free event code declared last in this class.
         */
        String CALL_FILTER_NOTIFICATION_ACCESS_UI_NAVIGATION = "CALL_FILTER_NOTIFICATION_ACCESS_UI_NAVIGATION";
    }

    /**
     * Outgoing call was blocked.
     * [String] phone number.
     */
    public final static EventCodeItem<String> BLOCKED_OUTGOING_CALL = EventCodeFactory.newEventCode(Key.BLOCKED_OUTGOING_CALL, String.class);

    /**
     * (List/AntispamHistoryItem)
     * List - resultList of antispam history items for Main page(the most recent one)
     */
    public final static EventCodeItem<List> ANTISPAM_GET_HISTORY_LAST_RESULT = EventCodeFactory.newEventCode(Key.ANTISPAM_GET_HISTORY_LAST_RESULT, List.class);

    /**
     * (List/AntispamHistoryItem)
     * List - resultList of complete history items
     */
    public final static EventCodeItem<List> ANTISPAM_GET_HISTORY_COMPLETE_RESULT = EventCodeFactory.newEventCode(Key.ANTISPAM_GET_HISTORY_COMPLETE_RESULT, List.class);

    /**
     * (List/AntispamHistoryItem)
     * List - resultList of recent history items
     */
    public final static EventCodeItem<List> ANTISPAM_GET_HISTORY_RECENT_RESULT = EventCodeFactory.newEventCode(Key.ANTISPAM_GET_HISTORY_RECENT_RESULT, List.class);

    /**
     * [Integer] new blocked threats count
     */
    public final static CacheableEventCodeItem<Integer> ANTISPAM_NEW_BLOCKED_COUNT_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ANTISPAM_NEW_BLOCKED_COUNT_CHANGED, Integer.class);

    /**
     * Received all antispam logs.
     * [List] list of AntispamLogItem objects
     */
    public final static CacheableEventCodeItem<List> ANTISPAM_LOG_GET_ALL_RESULT = EventCodeFactory.newCacheableEventCode(Key.ANTISPAM_LOG_GET_ALL_RESULT, List.class);

    /**
     * Received recent antispam logs.
     * [List] list of AntispamLogItem objects
     */
    public final static EventCodeItem<List> ANTISPAM_LOG_GET_RECENT_RESULT = EventCodeFactory.newEventCode(Key.ANTISPAM_LOG_GET_RECENT_RESULT, List.class);

    /**
     * Antispam logs changed
     */
    public final static EventCodeItem<NoData> ANTISPAM_LOGS_CHANGED = EventCodeFactory.newEventCode(Key.ANTISPAM_LOGS_CHANGED);

    /**
     * Created without an initial value, unlike the page status below, which starts as
     * ItemStatus.UNDEFINED.
     */
    public final static CacheableEventCodeItem<TileStatus> ANTISPAM_TILE_STATUS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ANTISPAM_TILE_STATUS_CHANGED, TileStatus.class);

    /**
     * Passes ItemStatus.UNDEFINED as the extra factory argument, the initial value of this
     * cacheable status.
     */
    public final static CacheableEventCodeItem<ItemStatus> ANTISPAM_PAGE_MAIN_STATUS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.ANTISPAM_PAGE_MAIN_STATUS_CHANGED, ItemStatus.class, ItemStatus.UNDEFINED);

    /**
     * Carries NoData, so only the firing of the event itself is passed on.
     */
    public final static EventCodeItem<NoData> CALL_FILTER_NOTIFICATION_ACCESS_UI_NAVIGATION = EventCodeFactory.newEventCode(Key.CALL_FILTER_NOTIFICATION_ACCESS_UI_NAVIGATION);
}
