/*
 * Attention level in which each value carries the exact text that parse maps back to it.
 */
package com.quanorix.activationcore.newlicensing.entities;

public enum AttentionStatus {
    NORMAL("NORMAL"),
    WARNING("WARNING"),
    ERROR("ERROR");

    public final String m_constant;

    AttentionStatus(String constant) {
        m_constant = constant;
    }

    /**
     * Matches exactly and case-sensitively. Null, unknown or differently cased text, such as
     * "warning", falls back to ERROR rather than returning null.
     */
    public static AttentionStatus parse(String value) {
        AttentionStatus result = ERROR;
        for (AttentionStatus current : AttentionStatus.values()) {
            if (current.m_constant.equals(value)) {
                result = current;
            }
        }
        return result;
    }
}
