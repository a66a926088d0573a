package com.quanorix.commoncore.androidapi;

import android.database.ContentObserver;
import android.os.Handler;

import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;

/**
 * Sends a command when a Content Provider has changed.
 */
public class GenericContentObserver extends ContentObserver {

    /**
     * A command to send when the value changes.
     */
    public final CmdCodeItem m_commandCode;

    /**
     * Optional data to send with the command, can be null.
     */
    public final Object m_data;

    /**
     * With no data, onChange sends the command without a payload.
     */
    public GenericContentObserver(CmdCodeItem commandCode, Handler handler) {
        this(commandCode, null, handler);
    }

    public GenericContentObserver(CmdCodeItem commandCode,
            Object messageObject, Handler handler) {
        super(handler);
        m_commandCode = commandCode;
        m_data = messageObject;
    }

    /**
     * Changes reported as self-notifications do not trigger onChange.
     */
    @Override
    public boolean deliverSelfNotifications() {
        return false;
    }

    @Override
    public void onChange(boolean selfChange) {
        Logger.verbose(GenericContentObserver.class, "onChange monitoredContent has changed commandCode:", m_commandCode);
        // The overload without data is chosen when m_data is null, so a null payload is never
        // passed to send.
        if (m_data != null) {
            CommandHelper.send(m_commandCode, m_data);
        } else {
            CommandHelper.send(m_commandCode);
        }
        super.onChange(selfChange);
    }
}
