package com.quanorix.commoncore.core.module.initialization;

import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ConfigurationManager;
import com.quanorix.framework.components.ServiceModulesManager;

/**
 * Loads the product configuration, the extracted one or else the bundled resource, into the
 * product config classes that ConfigurationManager then hands out.
 */
public class LoadProductConfig extends AbstractFeature {
    public final int m_resourceId;
    public final Class<? extends CommonProductConfig> m_productConfigClass;
    public final Class<? extends CommonProductConfig2> m_newProductConfigClass;

    public LoadProductConfig(int resourceId, Class<? extends CommonProductConfig> productConfigClass, Class<? extends CommonProductConfig2> newProductConfigClass) {
        m_resourceId = resourceId;
        m_productConfigClass = productConfigClass;
        m_newProductConfigClass = newProductConfigClass;
    }

    @Override
    public boolean init() {
        ConfigurationManager configurationManager = ServiceModulesManager.get(ConfigurationManager.class);
        configurationManager.setConfigurationResourceId(m_resourceId);
        return configurationManager.loadConfiguration(configurationManager.getConfigurationStream(), m_productConfigClass, m_newProductConfigClass);
    }
}
