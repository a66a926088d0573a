/*
 * Declares three cacheable GUI events for device management. Each is created by EventCodeFactory
 * from a Key string and a payload class, and two of them also get a default payload.
 */
package com.quanorix.devicemanagementcore.common;

import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.TileStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;

import java.util.Collections;
import java.util.Set;

public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

    /**
     * Unlike the other two events, this one is given no default value argument.
     */
    public static final CacheableEventCodeItem<TileStatus> DEVICE_MANAGEMENT_TILE_STATUS_CHANGED = EventCodeFactory
            .newCacheableEventCode(Key.DEVICE_MANAGEMENT_TILE_STATUS_CHANGED,
                    TileStatus.class);

    public static final CacheableEventCodeItem<ItemStatus> DEVICE_MANAGEMENT_MAIN_PAGE_STATUS_CHANGED = EventCodeFactory
            .newCacheableEventCode(Key.DEVICE_MANAGEMENT_MAIN_PAGE_STATUS_CHANGED,
                    ItemStatus.class, ItemStatus.NORMAL);

    /**
     * Uses the raw Set type; the default Collections.EMPTY_SET is immutable, so adding to that
     * default throws UnsupportedOperationException.
     */
    public static final CacheableEventCodeItem<Set> DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED = EventCodeFactory
            .newCacheableEventCode(Key.DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED,
                    Set.class, Collections.EMPTY_SET);

    public interface Key extends
            com.quanorix.commontools.common.GuiEventCode.Key {

        String DEVICE_MANAGEMENT_TILE_STATUS_CHANGED = "DEVICE_MANAGEMENT_TILE_STATUS_CHANGED";
        String DEVICE_MANAGEMENT_MAIN_PAGE_STATUS_CHANGED = "DEVICE_MANAGEMENT_MAIN_PAGE_STATUS_CHANGED";
        String DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED = "DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED";

    }
}
