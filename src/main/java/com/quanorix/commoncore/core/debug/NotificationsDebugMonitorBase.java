package com.quanorix.commoncore.core.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;
import com.quanorix.utilities.StringUtils;

/*
    Records notifications shown to user
    Repeated identical messages are not written again, only counted;
    the last repeated message is written with its counter once a different message arrives
 */
public abstract class NotificationsDebugMonitorBase extends FileDebugMonitorBase {
    /**
     * m_realMessage holds the pending counted line for repeats of m_lastMessage; empty means
     * nothing is pending.
     */
    public String m_realMessage = "";
    public String m_lastMessage = "";
    public int m_messageCounter = 0;
    public boolean m_shouldLogRealMessage = false;

    @Override
    public StringBuilder buildLogMessage(Object... data) {
        StringBuilder event = new StringBuilder();
        // log real, last unique message with receive counter
        if (m_shouldLogRealMessage) {
            m_shouldLogRealMessage = false;
            event.append(m_realMessage);
            m_realMessage = "";
        } else {
            event = super.buildLogMessage(data);
        }
        return event;
    }

    // Convert message into flat object without recursion
    public final String getLogMessage(Object... messageDataArray) {
        StringBuilder message = new StringBuilder();
        if (messageDataArray != null) {
            for (Object data : messageDataArray) {
                // Only one level of nested arrays is flattened; deeper arrays go to append as
                // single objects.
                if (data instanceof Object[]) {
                    Object[] objectArray = (Object[]) data;
                    for (Object obj : objectArray) {
                        append(message, obj);
                    }
                } else {
                    append(message, data);
                }
            }
        }
        return message.toString();
    }

    @Override
    public void logEvent(Object... messageDataArray) {
        String currentMessage = getLogMessage(messageDataArray);
        // Comparison is on the flattened text, so different arguments producing the same text
        // count as repeats.
        if (!currentMessage.equals(m_lastMessage)) {
            // log received, different message
            // log previous message with counter if necessary

            if (!StringUtils.isNullOrEmpty(m_realMessage)) {
                m_shouldLogRealMessage = true;
                // writes the pending counted message, returned by buildLogMessage
                super.logEvent();
                m_messageCounter = 0;
            }
            m_lastMessage = currentMessage;
            super.logEvent(messageDataArray);
        } else {
            // log not received, incrementing only counter
            m_messageCounter++;
            // create log with counter
            m_realMessage = super.buildLogMessage(messageDataArray, "(" + m_messageCounter + "x)").toString();
        }
    }
}
