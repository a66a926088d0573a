package com.quanorix.mdmcore.core.logs;

/**
 * The log format the management server takes (written from its callers: MdmRequestHandlerTask
 * sets XML_PROPERTY_LIST for a cloud server, MdmCommunicationModule keeps it in settings, the log
 * builders send property-list logs for it and raf logs otherwise).
 */
public enum MDMLogFormat {
    UNDEFINED,
    XML_PROPERTY_LIST
}
