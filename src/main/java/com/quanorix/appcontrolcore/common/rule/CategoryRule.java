/*
 * Rule that targets one installed-application category, persisted as its integer id under the key
 * categoryId on top of the base rule's UUID and enabled handling.
 */
package com.quanorix.appcontrolcore.common.rule;

import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Category rule object.
 */
public class CategoryRule extends AppControlRuleBase {
    public InstalledApplication.Category m_category;

    /**
     * Default ctor.
     */
    public CategoryRule() {
    }

    /**
     * Overloaded ctor.
     *
     * @param category application category.
     */
    public CategoryRule(InstalledApplication.Category category) {
        m_category = category;
        // The UUID is assigned here, so rules built this way stay distinct even for the same
        // category.
        initNewInstance();
    }

    /**
     * Application category.
     *
     * @return category.
     */
    public InstalledApplication.Category getCategory() {
        return m_category;
    }

    @Override
    public void read(IPropertiesReader reader) {
        super.read(reader);
        PropertiesHolder properties = reader.getPropertiesHolder();
        // Turns the stored integer back into a category through Category.valueOf, paired with the
        // getId call in write.
        m_category = InstalledApplication.Category.valueOf(properties.getInt("categoryId"));
    }

    @Override
    public void write(IPropertiesWriter writer) {
        super.write(writer);
        PropertiesHolder properties = new PropertiesHolder();
        // m_category must be set before writing, since getId is called on it.
        properties.setInt("categoryId", m_category.getId());
        writer.setPropertiesHolder(properties);
    }

}
