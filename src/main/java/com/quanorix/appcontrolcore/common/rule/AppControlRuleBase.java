/*
 * Holds the identity and on/off state shared by the app control rules. A random UUID string gives
 * each rule its identity for equals and hashCode. read and write persist that UUID and the enabled
 * flag only for APPLICATION properties. The rule subclasses shown call super.read or super.write
 * before handling their own keys.
 */
package com.quanorix.appcontrolcore.common.rule;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

import java.util.UUID;

public abstract class AppControlRuleBase implements ISerializableListItem {

    public String m_uuid = "";
    public boolean m_enabled = true;
    public int m_index;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a CategoryRule and a PermissionRule never
        // compare equal even with matching UUIDs.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppControlRuleBase that = (AppControlRuleBase) o;

        if (!m_uuid.equals(that.m_uuid)) {
            return false;
        }

        return true;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    @Override
    public int hashCode() {
        return m_uuid.hashCode();
    }

    /**
     * Each call replaces the UUID, so calling it again on an existing rule changes its equality
     * and hash.
     */
    public void initNewInstance() {
        UUID id = UUID.randomUUID();
        m_uuid = id.toString();
    }

    public boolean isEnabled() {
        return m_enabled;
    }

    @Override
    public void read(IPropertiesReader reader) {
        PropertiesHolder properties = reader.getPropertiesHolder();

        if (reader.getPropertiesType() == PropertiesType.APPLICATION) {
            m_uuid = properties.getString("ruleUUID");
            m_enabled = properties.getBoolean("enabled");
        } else {
            initNewInstance();
            m_enabled = true;
        }
    }

    public void setEnabled(boolean enabled) {
        m_enabled = enabled;
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        PropertiesHolder properties = new PropertiesHolder();

        //uuid and enabled flag are stored only for application properties
        if (writer.getPropertiesType() == PropertiesType.APPLICATION) {
            properties.setString("ruleUUID", m_uuid);
            properties.setBoolean("enabled", m_enabled);
        }

        writer.setPropertiesHolder(properties);
    }

}
