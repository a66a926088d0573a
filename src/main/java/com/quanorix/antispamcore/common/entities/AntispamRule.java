/*
 * A blocking rule that is saved and restored as a list item through a properties holder and can be
 * copied with clone. Its rule type is one of six int constants, and person numbers, a contact
 * group id, masks and a from/to time window refine it. read and write are written to undo each
 * other. For the CONFIG_ENGINE properties type, write stores the times as seconds shifted by the
 * time-zone offset and leaves out the UUID. read shifts them back to minutes, and a rule read
 * without a UUID gets a fresh random one. Index and owner type are kept in the object and copied
 * by clone, but are not written to or read from the holder.
 */
package com.quanorix.antispamcore.common.entities;

import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class AntispamRule implements ISerializableListItem {

    public static enum OwnerType {
        USER,
        ADMIN;
    }

    /**
     * Rule kinds stored in m_ruleType. getRuleTypeName and isContactsPermissionNeeded branch on
     * these values.
     */
    public static final int RULE_TYPE_ALL_UNKNOWN = 0;
    public static final int RULE_TYPE_ALL_KNOWN = 1;
    public static final int RULE_TYPE_ANONYMOUS = 2;
    public static final int RULE_TYPE_PERSON = 3;
    public static final int RULE_TYPE_ALL_NUMBERS = 4;
    public static final int RULE_TYPE_GROUP = 5;

    public boolean m_isBlocked;
    public int m_index;
    public String m_uuid;
    public OwnerType m_ownerType;
    public int m_ruleType;
    public String m_personName;
    /**
     * Starts as an immutable empty list. The setter and clone store a new ArrayList, and the
     * getter hands out a copy, so callers never share this list.
     */
    public List<String> m_personNumbers = Collections.emptyList();
    /**
     * -1 until a group id is set or read.
     */
    public int m_contactGroupId = -1;

    public int m_applyToMask;
    public boolean m_dateAndTimeIgnored;
    public int m_daysMask;
    /**
     * Both times are held in minutes as the code uses them here. Only the CONFIG_ENGINE branches
     * of read and write convert them to and from seconds.
     */
    public int m_toTime;
    public int m_fromTime;


    public int getApplyToMask() {
        return m_applyToMask;
    }

    public int getContactGroupId() {
        return m_contactGroupId;
    }

    public int getDaysMask() {
        return m_daysMask;
    }

    public int getFromTime() {
        return m_fromTime;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    public OwnerType getOwnerType() {
        return m_ownerType;
    }

    public String getPersonName() {
        return m_personName;
    }

    /**
     * A copy, so a caller can change the list it gets without changing this rule.
     */
    public List<String> getPersonNumbers() {
        return new ArrayList<String>(m_personNumbers);
    }

    public int getRuleType() {
        return m_ruleType;
    }

    public int getToTime() {
        return m_toTime;
    }

    public String getUUID() {
        return m_uuid;
    }

    /**
     * Overwrites any UUID already held. read calls it only when no UUID came from the holder.
     */
    public void initNewInstance() {
        m_uuid = UUID.randomUUID().toString();
    }

    public boolean isBlock() {
        return m_isBlocked;
    }

    public boolean isContactsPermissionNeeded()
    {
        // True only for the all-unknown, all-known and group types. Person, anonymous and
        // all-numbers rules return false.
        return m_ruleType == RULE_TYPE_ALL_KNOWN || m_ruleType == RULE_TYPE_ALL_UNKNOWN || m_ruleType == RULE_TYPE_GROUP;
    }

    public boolean isDateAndTimeIgnored() {
        return m_dateAndTimeIgnored;
    }

    @Override
    public void read(IPropertiesReader reader) {
        // m_index and m_ownerType are not in the holder, so they keep whatever values this object
        // already had.
        PropertiesHolder holder = reader.getPropertiesHolder();
        m_uuid = holder.getString("ruleUUID");
        m_isBlocked = holder.getBoolean("blockRule");
        m_ruleType = holder.getInt("typeRule");
        m_personName = holder.getString("name");
        // The list is stored as the holder returns it, without the copy that setPersonNumbers
        // makes.
        m_personNumbers = holder.getStrings("numbers");
        m_contactGroupId = holder.getInt("groupId");
        m_applyToMask = holder.getInt("applyTo");
        m_dateAndTimeIgnored = holder.getBoolean("ignoreTime");
        m_daysMask = holder.getInt("days");
        m_toTime = holder.getInt("toTime");
        m_fromTime = holder.getInt("fromTime");
        if (reader.getPropertiesType() == PropertiesType.CONFIG_ENGINE) { // convert from GMT based to local based time
            // Adds back the offset that write subtracts, then wraps at a day in seconds. A negative
            // sum is wrapped into the same day range.
            m_toTime = Math.floorMod(m_toTime + DateTimeHelper.getTimeZoneOffsetMinutes(), 24 * 60 * 60);
            // With an offset of 0, a stored toTime of 3600 stays 3600 after the wrap. The next
            // lines turn it into 60 minutes, which is the value write started from.
            m_fromTime = Math.floorMod(m_fromTime + DateTimeHelper.getTimeZoneOffsetMinutes(), 24 * 60 * 60);
            m_toTime /= 60; // convert from secs to mins
            m_fromTime /= 60;
        }

        // A CONFIG_ENGINE write never stores ruleUUID, so rules read back from it end up here.
        // After read, m_uuid is never null or empty.
        if (StringUtils.isNullOrEmpty(m_uuid)) {
            initNewInstance();
        }
    }

    public void setApplyToMask(int applyToMask) {
        m_applyToMask = applyToMask;
    }

    public void setBlock(boolean block) {
        m_isBlocked = block;
    }

    public void setContactGroupId(int contactGroupId) {
        m_contactGroupId = contactGroupId;
    }

    public void setDateAndTimeIgnored(boolean ignore) {
        m_dateAndTimeIgnored = ignore;
    }

    public void setDaysMask(int daysMask) {
        m_daysMask = daysMask;
    }

    public void setFromTime(int fromTime) {
        m_fromTime = fromTime;
    }

    @Override
    public void setIndex(int newIndex) {
        m_index = newIndex;
    }

    public void setOwnerType(OwnerType ownerType) {
        m_ownerType = ownerType;
    }

    public void setPersonName(String personName) {
        m_personName = personName;
    }

    public void setPersonNumbers(List<String> personNumbers) {
        // Copies the list, so later changes to the caller's list do not reach the rule.
        m_personNumbers = new ArrayList<String>(personNumbers);
    }

    public void setRuleType(int ruleType) {
        m_ruleType = ruleType;
    }

    public void setToTime(int toTime) {
        m_toTime = toTime;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        // A fresh holder is built on each call and handed to the writer at the end.
        PropertiesHolder holder = new PropertiesHolder();
        holder.setBoolean("blockRule", m_isBlocked);
        holder.setInt("typeRule", m_ruleType);
        holder.setString("name", m_personName);
        holder.setStrings("numbers", m_personNumbers);
        holder.setInt("groupId", m_contactGroupId);
        holder.setInt("applyTo", m_applyToMask);
        holder.setBoolean("ignoreTime", m_dateAndTimeIgnored);
        holder.setInt("days", m_daysMask);
        int toTime = m_toTime;
        int fromTime = m_fromTime;
        if (writer.getPropertiesType() == PropertiesType.CONFIG_ENGINE) {
            // This reverses read: minutes become seconds and the offset is subtracted. Taking
            // toTime 60 with an offset of 0 gives 3600, and read turns that back into 60.
            toTime = toTime * 60 - DateTimeHelper.getTimeZoneOffsetMinutes();
            fromTime = fromTime * 60 - DateTimeHelper.getTimeZoneOffsetMinutes();
        } else {
            // The UUID is written for every properties type except CONFIG_ENGINE.
            holder.setString("ruleUUID", m_uuid);
        }
        holder.setInt("toTime", toTime);
        holder.setInt("fromTime", fromTime);
        writer.setPropertiesHolder(holder);
    }

    @Override
    public AntispamRule clone() {
        AntispamRule newInstance = new AntispamRule();
        newInstance.m_index = m_index;
        newInstance.m_uuid = m_uuid;
        newInstance.m_ownerType = m_ownerType;

        // fields from rule's properties
        newInstance.m_isBlocked = m_isBlocked;
        newInstance.m_ruleType = m_ruleType;
        newInstance.m_personName = m_personName;
        newInstance.m_personNumbers = new ArrayList<String>(m_personNumbers);
        newInstance.m_contactGroupId = m_contactGroupId;
        newInstance.m_applyToMask = m_applyToMask;
        newInstance.m_dateAndTimeIgnored = m_dateAndTimeIgnored;
        newInstance.m_daysMask = m_daysMask;
        newInstance.m_toTime = m_toTime;
        newInstance.m_fromTime = m_fromTime;
        return newInstance;
    }

    /**
     * Maps a type constant to a display label. Any other id, such as 6 or -1, falls through to an
     * empty string.
     */
    public static String getRuleTypeName(int ruleTypeId) {
        switch ( ruleTypeId ) {
            case RULE_TYPE_ALL_UNKNOWN:
                return "All Unknown";
            case RULE_TYPE_ALL_KNOWN:
                return "All Known";
            case RULE_TYPE_ANONYMOUS:
                return "Anonymous";
            case RULE_TYPE_PERSON:
                return "Person";
            case RULE_TYPE_ALL_NUMBERS:
                return "All numbers";
            case RULE_TYPE_GROUP:
                return "Group";
        }
        return "";
    }
}
