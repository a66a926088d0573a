/*
 * Holds a parsed reply SMS: its SmsReplyType, sender, raw text and a map from data kind to
 * extracted string. getDataFromSms reads the map only for kinds the reply type declares; for any
 * other kind it logs an error and returns null.
 */
package com.quanorix.endpoint.antitheft.core.common.entities;

import com.quanorix.logger.Logger;

import java.util.Map;

public class SmsReply {
    public SmsReplyType m_type;
    public Map<SmsReplyType.DataType, String> m_data;
    public String m_sender;
    public String m_rawSms;

    public SmsReply(SmsReplyType type, String phoneNumber, String rawSms, Map<SmsReplyType.DataType, String> data) {
        this.m_type = type;
        this.m_sender = phoneNumber;
        this.m_rawSms = rawSms;
        this.m_data = data;

    }

    public String getDataFromSms(SmsReplyType.DataType item) {
        if (isDataSupported(m_type, item)) {
            // This can still be null when the kind is declared but has no entry in the map.
            return m_data.get(item);
        }
        Logger.error(SmsReply.class, "getDataFromSms(), sms reply does not support requested data " + String.valueOf(item));
        return null;
    }

    public String getRawSms() {
        return m_rawSms;
    }

    public String getSender() {
        return m_sender;
    }

    public SmsReplyType getType() {
        return m_type;
    }

    /**
     * Scans the given type's declared kinds in a straight loop; getDataFromSms always passes
     * m_type.
     */
    public final boolean isDataSupported(SmsReplyType replyType, SmsReplyType.DataType item) {
        for (SmsReplyType.DataType dataType : replyType.getDataInReply()) {
            if (dataType == item) {
                return true;
            }
        }
        return false;
    }

}
