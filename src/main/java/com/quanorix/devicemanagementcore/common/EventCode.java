/*
 * Adds one cacheable device-management event with a Boolean payload to the inherited event codes.
 */
package com.quanorix.devicemanagementcore.common;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;

public class EventCode extends com.quanorix.commoncore.common.EventCode {

    /**
     * The third argument, false, is the default value supplied for this event.
     */
    public static final CacheableEventCodeItem<Boolean> DEVICE_MANAGEMENT_ACTIVE_CHANGED = EventCodeFactory
            .newCacheableEventCode(Key.DEVICE_MANAGEMENT_ACTIVE_CHANGED, Boolean.class,
                    false);

    public interface Key extends
            com.quanorix.commoncore.common.EventCode.Key {

        String DEVICE_MANAGEMENT_ACTIVE_CHANGED = "DEVICE_MANAGEMENT_ACTIVE_CHANGED";
    }
}
