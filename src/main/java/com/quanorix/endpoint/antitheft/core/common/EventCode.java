/*
 * Declares the antitheft event codes. Each string in Key is bound to a typed EventCodeItem whose
 * generic type is the payload class that listeners receive.
 */
package com.quanorix.endpoint.antitheft.core.common;

import com.quanorix.commontools.common.entities.Message;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

@SuppressWarnings("unchecked")
public class EventCode extends com.quanorix.commoncore.common.EventCode {

    public interface Key extends com.quanorix.commoncore.common.EventCode.Key {
        String ANTITHEFT_ACTIVE_CHANGED = "ANTITHEFT_ACTIVE_CHANGED";
        String ANTITHEFT_SMS_RECEIVED = "ANTITHEFT_SMS_RECEIVED";
        String ANTITHEFT_SMS_CONSOLE_REPLY_RECEIVED = "ANTITHEFT_SMS_CONSOLE_REPLY_RECEIVED";
    }

    /**
     * Of the three codes, only this one passes a third argument, Boolean.FALSE, next to the
     * payload class.
     */
    public static final EventCodeItem<Boolean> ANTITHEFT_ACTIVE_CHANGED = EventCodeFactory.newEventCode(Key.ANTITHEFT_ACTIVE_CHANGED, Boolean.class, Boolean.FALSE);
    /**
     * SmsCommandsReceiver fires this with the Message when the command handler did not report it
     * as a command.
     */
    public static final EventCodeItem<Message> ANTITHEFT_SMS_RECEIVED = EventCodeFactory.newEventCode(Key.ANTITHEFT_SMS_RECEIVED, Message.class);
    /**
     * The payload is only the SmsReplyType, not a full SmsReply with sender and data.
     */
    public static final EventCodeItem<SmsReplyType> ANTITHEFT_SMS_CONSOLE_REPLY_RECEIVED = EventCodeFactory.newEventCode(Key.ANTITHEFT_SMS_CONSOLE_REPLY_RECEIVED, SmsReplyType.class);
}
