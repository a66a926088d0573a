package com.quanorix.appcontrolcore.common.rule;

import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Installation source rule object.
 */
public class InstallationSourceRule extends AppControlRuleBase {
    /**
     * Holds the block-unknown-sources flag, stored under the key "blockUnknownSources".
     */
    public boolean m_category;

    /**
     * Default ctor.
     */
    public InstallationSourceRule() {
    }

    /**
     * Overloaded ctor.
     *
     * @param blockUnknownSources block unknown sources flag.
     */
    public InstallationSourceRule(boolean blockUnknownSources) {
        m_category = blockUnknownSources;
        // Each new rule gets its own random uuid.
        initNewInstance();
    }

    /**
     * Is blocked unknown sources flag for this rule.
     *
     * @return blocked unknown sources flag.
     */
    public boolean isBlockedUnknownSources() {
        return m_category;
    }

    @Override
    public void read(IPropertiesReader reader) {
        super.read(reader);
        PropertiesHolder properties = reader.getPropertiesHolder();
        // Key must match the one used in write().
        m_category = properties.getBoolean("blockUnknownSources");
    }

    @Override
    public void write(IPropertiesWriter writer) {
        super.write(writer);
        PropertiesHolder properties = new PropertiesHolder();
        properties.setBoolean("blockUnknownSources", m_category);
        writer.setPropertiesHolder(properties);
    }
}
