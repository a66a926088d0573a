/*
 * Common base for the AV log builders. Subclasses supply a plist form and a raf byte form, and
 * buildMessageBody picks one by the supported log format.
 */
package com.quanorix.mdmcore.core.logs;

import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.requests.logs.MDMEventLog;

public abstract class MDMLogBuilderBase extends MDMEventLog implements IEnvironmentInjector {

    public String m_logType;

    public MDMLogBuilderBase(String logType) {
        super("NewLog");
        m_logType = logType;
    }

    public abstract byte[] getRafLog();

    public abstract MdmMessageObjectDict getPlistLog();

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        // The plist branch returns the subclass dictionary alone, without super's body. The other
        // branch adds the raf bytes to super's body as base64 "LogData".
        if(getSupportedLogFormat() == MDMLogFormat.XML_PROPERTY_LIST) {
            return getPlistLog();
        } else {
            MdmMessageObjectDict avLog = super.buildMessageBody();
            avLog.addBase64Data("LogData", getRafLog());
            return avLog;
        }

    }

    public String getLogType() {
        return m_logType;
    }
}
