/*
 * A mutable record of one antispam history event: its kind, number, name, content, date,
 * direction, blocked state and the UUID of a rule. Every field is public and is also reached
 * through getters and setters that read or assign it directly, with no checks or copies.
 */
package com.quanorix.antispamcore.common.entities;

public class AntispamHistoryItem {

    public static enum Type {
        CALL,
        /**
         * SMS and MMS are still declared but deprecated, so CALL is the only kind not flagged.
         */
        @Deprecated SMS,
        @Deprecated MMS;
    }

    public static enum BlockedState {
        UNDEFINED,
        BLOCKED;
    }

    public static enum Direction {
        IN,
        OUT;
    }

    /**
     * Each field starts as null, or 0 for m_date, until a setter or direct assignment fills it.
     */
    public Type m_type;
    public String m_number;
    public String m_name;
    public String m_content;
    public long m_date;
    public Direction m_direction;
    public BlockedState m_blockedState;
    public String m_ruleUUID;

    public BlockedState getBlockedState() {
        return m_blockedState;
    }

    public String getContent() {
        return m_content;
    }

    public long getDate() {
        return m_date;
    }

    public Direction getDirection() {
        return m_direction;
    }

    public String getName() {
        return m_name;
    }

    public String getNumber() {
        return m_number;
    }

    public String getRuleUUID() {
        return m_ruleUUID;
    }

    public Type getType() {
        return m_type;
    }

    public void setBlockedState(BlockedState blockedState) {
        m_blockedState = blockedState;
    }

    public void setContent(String content) {
        m_content = content;
    }

    public void setDate(long date) {
        m_date = date;
    }

    public void setDirection(Direction direction) {
        m_direction = direction;
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setNumber(String number) {
        m_number = number;
    }

    public void setRuleUUID(String ruleUUID) {
        m_ruleUUID = ruleUUID;
    }

    public void setType(Type type) {
        m_type = type;
    }
}
