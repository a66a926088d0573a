package com.quanorix.mdmcore.core.requests.logs;

import com.quanorix.mdmcore.core.requests.base.MDMStatusType;

/**
 * Event logs sent to server.
 */
public abstract class MDMEventLog extends MDMStatusType {
    /**
     * Creates MDM status type with given status text.
     *
     * @param type server status type
     */
    public MDMEventLog(String type) {
        // Subclasses give the server status type; it is passed unchanged.
        super(type);
    }
}
