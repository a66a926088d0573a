/*
 * Rule naming a single application id, stored as a string under applicationId alongside the base
 * rule's UUID and enabled handling. The id can be changed after construction through
 * setApplicationId.
 */
package com.quanorix.appcontrolcore.common.rule;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Exception rule object.
 */
public class ExceptionRule extends AppControlRuleBase {
    public String m_applicationId;

    /**
     * Default ctor.
     */
    public ExceptionRule() {
    }

    /**
     * Overloaded ctor.
     *
     * @param applicationId application id.
     */
    public ExceptionRule(String applicationId) {
        m_applicationId = applicationId;
        // Generates the UUID, so each new exception rule has its own identity even when two rules
        // share an application id, because equality follows the UUID and not the id.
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

    @Override
    public void read(IPropertiesReader reader) {
        super.read(reader);
        PropertiesHolder properties = reader.getPropertiesHolder();
        // Reads the id for every properties type, while the base class decides whether the UUID is
        // restored or regenerated.
        m_applicationId = properties.getString("applicationId");
    }

    /**
     * Application id to set.
     *
     * @param applicationId application id to set.
     */
    public void setApplicationId(String applicationId) {
        m_applicationId = applicationId;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        super.write(writer);
        PropertiesHolder properties = new PropertiesHolder();
        properties.setString("applicationId", m_applicationId);
        writer.setPropertiesHolder(properties);
    }

}
