/*
 * Describes an application that must be present, given by package name, display name and install
 * URL. These are persisted as three string properties with no UUID or enabled flag, whatever the
 * properties type. Unlike the AppControlRuleBase rules, equality and hashing depend on those three
 * values, so two rules with the same contents count as the same key in sets and maps. The list
 * index is kept out of both equality and serialization.
 */
package com.quanorix.appcontrolcore.common.rule;

import androidx.annotation.Nullable;

import java.util.Objects;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Object represents rule for required application.
 */
public class RequiredApplicationRule implements ISerializableListItem {

    public String m_packageName;
    public String m_applicationName;
    public String m_installUrl;
    /**
     * Set through setIndex and is never read, written or compared.
     */
    public int m_index;

    /**
     * Default ctor.
     */
    public RequiredApplicationRule() {

    }

    /**
     * Overloaded ctor.
     *
     * @param packageName     application package name.
     * @param applicationName application name.
     * @param installUrl      installation application url.
     */
    public RequiredApplicationRule(String packageName, String applicationName, String installUrl) {
        // super() only runs Object's constructor; the index keeps its default of 0.
        super();
        m_packageName = packageName;
        m_applicationName = applicationName;
        m_installUrl = installUrl;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        boolean isEqual = false;
        // instanceof lets subclasses compare equal. The equals calls are made on this rule's
        // fields, so those must be non-null, while null fields on the other rule simply give
        // false.
        if (obj instanceof RequiredApplicationRule) {
            RequiredApplicationRule otherObj = (RequiredApplicationRule) obj;
            isEqual = m_applicationName.equals(otherObj.getApplicationName())
                    && m_installUrl.equals(otherObj.getInstallUrl())
                    && m_packageName.equals(otherObj.getPackageName());
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields and uses the same three values as equals, which keeps
        // hashCode consistent with equals.
        return Objects.hash(m_applicationName, m_installUrl, m_packageName);
    }

    /**
     * Gets application name.
     *
     * @return application name.
     */
    public String getApplicationName() {
        return m_applicationName;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    /**
     * Gets Url from which is able to install rule's application.
     *
     * @return url.
     */
    public String getInstallUrl() {
        return m_installUrl;
    }

    /**
     * Gets rule's application package name.
     *
     * @return application package name.
     */
    public String getPackageName() {
        return m_packageName;
    }

    @Override
    public void read(IPropertiesReader reader) {
        PropertiesHolder properties = reader.getPropertiesHolder();
        // These keys must match the ones used in write; the properties type is not consulted here.
        m_packageName = properties.getString("packageName");
        m_applicationName = properties.getString("applicationName");
        m_installUrl = properties.getString("installUrl");
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        PropertiesHolder properties = new PropertiesHolder();
        properties.setString("packageName", m_packageName);
        properties.setString("applicationName", m_applicationName);
        properties.setString("installUrl", m_installUrl);
        writer.setPropertiesHolder(properties);
    }
}
