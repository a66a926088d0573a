/*
 * Adds event codes to the commontools GuiEventCode that this class extends, each typed by its
 * payload class. A Key interface extends the parent's Key and lists their string names.
 */
package com.quanorix.commoncore.common;

import com.quanorix.commoncore.common.entities.BlockedApplication;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {
    public static final EventCodeItem<BlockedApplication> APP_BLOCKED = EventCodeFactory.newEventCode("APP_BLOCKED", BlockedApplication.class);
    /**
     * Created with only a key, so this event carries NoData.
     */
    public static final EventCodeItem<NoData> REFRESH_DEVICE_AUDIT_NOTIFICATIONS = EventCodeFactory.newEventCode("REFRESH_DEVICE_AUDIT_NOTIFICATIONS");
    /**
     * A cacheable event with an initial value of 1. Key here resolves to this class's nested Key,
     * which holds the string.
     */
    public static final CacheableEventCodeItem<Integer> SCREEN_ORIENTATION_CHANGED = EventCodeFactory.newCacheableEventCode(GuiEventCode.Key.SCREEN_ORIENTATION_CHANGED, Integer.class, Integer.valueOf(1));

    public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {
        public static final String APP_BLOCKED = "APP_BLOCKED";
        public static final String REFRESH_DEVICE_AUDIT_NOTIFICATIONS = "REFRESH_DEVICE_AUDIT_NOTIFICATIONS";
        public static final String SCREEN_ORIENTATION_CHANGED = "SCREEN_ORIENTATION_CHANGED";
    }
}
