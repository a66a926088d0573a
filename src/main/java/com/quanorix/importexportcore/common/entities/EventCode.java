/*
 * Declares the event code fired when a settings file arrives through an external link, and the
 * string key that handler annotations use to subscribe to it.
 */
package com.quanorix.importexportcore.common.entities;

import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

public class EventCode extends com.quanorix.commoncore.common.EventCode {

    public static final EventCodeItem<NoData> IMPORT_VIA_LINK = EventCodeFactory.newEventCode(Key.IMPORT_VIA_LINK);

    public interface Key extends com.quanorix.commoncore.common.EventCode.Key {

        String IMPORT_VIA_LINK = "IMPORT_VIA_LINK";
    }
}
