package com.quanorix.appcontrolcore.common.rule;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.PropertiesHolder;
import com.quanorix.utilities.serializable.PropertiesType;

/**
 * Name rule object.
 */
public class NameRule extends AppControlRuleBase {
    public Type m_type;
    public String m_applicationId;
    /**
     * Milliseconds from System.currentTimeMillis().
     */
    public long m_creationTime;

    /**
     * Name rule type.
     */
    public enum Type {
        PACKAGE_NAME,
        APPLICATION_NAME
    }

    /**
     * Default ctor.
     */
    public NameRule() {
    }

    /**
     * Overloaded ctor.
     *
     * @param type          name rule type.
     * @param applicationId application id.
     * @param isEnabled     is rule enabled.
     */
    public NameRule(Type type, String applicationId, boolean isEnabled) {
        m_type = type;
        m_applicationId = applicationId;
        // Creation time is taken when the rule is built.
        m_creationTime = System.currentTimeMillis();
        // Overrides the base class default of enabled = true.
        setEnabled(isEnabled);
        // A new random uuid sets the rule's identity for equals and hashCode.
        initNewInstance();
    }

    /**
     * Application id.
     *
     * @return application id.
     */
    public String getApplicationId() {
        return m_applicationId;
    }

    /**
     * Time in milliseconds just after rule was created.
     *
     * @return time in milliseconds just after rule was created.
     */
    public long getCreationTime() {
        return m_creationTime;
    }

    /**
     * Name rule type.
     *
     * @return name rule type.
     */
    public Type getType() {
        return m_type;
    }

    @Override
    public void read(IPropertiesReader reader) {
        super.read(reader);
        PropertiesHolder properties = reader.getPropertiesHolder();
        m_applicationId = properties.getString("applicationId");

        // Type is stored under "type" in the form used by setEnum in write().
        m_type = properties.getEnum("type", Type.class);

        // Creation time is only kept in APPLICATION properties. For other types each read stamps
        // the current time, so reading the same data twice gives different creation times.
        if (reader.getPropertiesType() == PropertiesType.APPLICATION) {
            m_creationTime = properties.getLong("created_time");
        } else {
            m_creationTime = System.currentTimeMillis();
        }
    }

    /**
     * Application id to set.
     *
     * @param applicationId application id to set.
     */
    public void setApplicationId(String applicationId) {
        m_applicationId = applicationId;
    }

    /**
     * Name rule type to set.
     *
     * @param type name rule type to set.
     */
    public void setType(Type type) {
        m_type = type;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        super.write(writer);

        PropertiesHolder properties = new PropertiesHolder();

        properties.setString("applicationId", m_applicationId);
        properties.setEnum("type", m_type);

        //creation time is stored only for application properties
        if (writer.getPropertiesType() == PropertiesType.APPLICATION) {
            properties.setLong("created_time", m_creationTime);
        }
        writer.setPropertiesHolder(properties);
    }

}
