/*
 * Declares the cacheable events that the app-control GUI uses, extending the shared GuiEventCode
 * keys and items. Each item ties its Key string to a payload class and a default payload passed to
 * EventCodeFactory. The tile and main-page status events default to NORMAL, and the two
 * rule-change events default to 0.
 */
package com.quanorix.appcontrolgui.common;

import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;

public class GuiEventCode extends com.quanorix.commoncore.common.GuiEventCode {

    public interface Key extends com.quanorix.commoncore.common.GuiEventCode.Key {
        String APP_CONTROL_TILE_STATUS_CHANGED = "APP_CONTROL_TILE_STATUS_CHANGED";
        String APP_CONTROL_MAIN_PAGE_STATUS_CHANGED = "APP_CONTROL_MAIN_PAGE_STATUS_CHANGED";
        String BLOCKING_RULES_CHANGED = "BLOCKING_RULES_CHANGED";
        String BLOCKING_EXCEPTIONS_CHANGED = "BLOCKING_EXCEPTIONS_CHANGED";
    }

    public static final CacheableEventCodeItem<TileStatus> APP_CONTROL_TILE_STATUS_CHANGED =
            EventCodeFactory.newCacheableEventCode(Key.APP_CONTROL_TILE_STATUS_CHANGED, TileStatus.class, TileStatus.NORMAL);
    public static final CacheableEventCodeItem<ItemStatus> APP_CONTROL_MAIN_PAGE_STATUS_CHANGED =
            EventCodeFactory.newCacheableEventCode(Key.APP_CONTROL_MAIN_PAGE_STATUS_CHANGED, ItemStatus.class, ItemStatus.NORMAL);
    /**
     * These two change events carry an Integer rather than a status enum, so listeners receive a
     * number whose default is 0.
     */
    public final static CacheableEventCodeItem<Integer> BLOCKING_RULES_CHANGED = EventCodeFactory.newCacheableEventCode(Key.BLOCKING_RULES_CHANGED,
            Integer.class, 0);
    public final static CacheableEventCodeItem<Integer> BLOCKING_EXCEPTIONS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.BLOCKING_EXCEPTIONS_CHANGED,
            Integer.class, 0);

}
