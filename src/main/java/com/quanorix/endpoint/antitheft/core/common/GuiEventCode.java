/*
 * Adds one GUI event code to the inherited set, keyed by a string in Key.
 */
package com.quanorix.endpoint.antitheft.core.common;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.List;

@SuppressWarnings("unchecked")
public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

    public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {

        String ANTITHEFT_ALL_SMS_LOGS_LOADED = "ANTITHEFT_ALL_SMS_LOGS_LOADED";
    }

    /**
     * The payload class is the raw List, so the element type is not checked and listeners must
     * cast the elements.
     */
    public static final EventCodeItem<List> ANTITHEFT_ALL_SMS_LOGS_LOADED = EventCodeFactory.newEventCode(Key.ANTITHEFT_ALL_SMS_LOGS_LOADED, List.class);

}
