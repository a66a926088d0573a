/*
 * Rule keyed on a plain integer permission category, kept under the same categoryId key that
 * CategoryRule uses but with no conversion to an enum.
 */
package com.quanorix.appcontrolcore.common.rule;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Permission rule object.
 */
public class PermissionRule extends AppControlRuleBase {
    public int m_category;

    /**
     * Default ctor.
     */
    public PermissionRule() {
    }

    /**
     * Overloaded ctor.
     *
     * @param category permission category.
     */
    public PermissionRule(int category) {
        m_category = category;
        // A new UUID for each constructed rule keeps equality tied to identity rather than to the
        // category number.
        initNewInstance();
    }

    /**
     * Permission category.
     *
     * @return permission category.
     */
    public int getCategory() {
        return m_category;
    }

    @Override
    public void read(IPropertiesReader reader) {
        super.read(reader);
        PropertiesHolder properties = reader.getPropertiesHolder();
        // The value is read for every properties type; only the UUID and enabled flag depend on
        // the type, in the base class.
        m_category = properties.getInt("categoryId");
    }

    @Override
    public void write(IPropertiesWriter writer) {
        super.write(writer);
        PropertiesHolder properties = new PropertiesHolder();
        properties.setInt("categoryId", m_category);
        writer.setPropertiesHolder(properties);
    }

}
