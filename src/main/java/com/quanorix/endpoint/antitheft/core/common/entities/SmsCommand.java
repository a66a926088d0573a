/*
 * Holds one parsed SMS command: its type, token, remaining message text and sender, as public
 * fields with plain getters.
 */
package com.quanorix.endpoint.antitheft.core.common.entities;

public class SmsCommand {
    public SmsCommandType m_type;
    public String m_message;
    public String m_token;
    public String m_sender;

    /**
     * The constructor takes its arguments as type, token, message, sender, which is not the order
     * the fields are declared in.
     */
    public SmsCommand(SmsCommandType type, String token, String message, String sender) {
        this.m_type = type;
        this.m_token = token;
        this.m_message = message;
        this.m_sender = sender;
    }

    public String getMessage() {
        return m_message;
    }

    /**
     * Returns m_sender; there is no separate phone-number field.
     */
    public String getPhoneNumber() {
        return m_sender;
    }

    public String getToken() {
        return m_token;
    }

    public SmsCommandType getType() {
        return m_type;
    }
}
