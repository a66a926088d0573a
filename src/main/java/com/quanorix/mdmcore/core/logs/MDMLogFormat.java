package com.quanorix.mdmcore.core.logs;

import com.quanorix.framework.proguard.Keep;

/**
 * The log format the management server takes (written from its callers: MdmRequestHandlerTask
 * sets XML_PROPERTY_LIST for a cloud server, MdmCommunicationModule keeps it in settings, the log
 * builders send property-list logs for it and raf logs otherwise).
 */
public enum MDMLogFormat {
    @Keep
    UNDEFINED,
    @Keep
    XML_PROPERTY_LIST
}
