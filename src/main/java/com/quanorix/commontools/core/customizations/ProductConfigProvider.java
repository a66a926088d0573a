/*
 * Gives typed access to the product configuration held by the ConfigurationManager service module.
 * getProductConfig casts the loaded CommonProductConfig2 to the requested type without checking
 * it, and getValue reads one node from it.
 */
package com.quanorix.commontools.core.customizations;

import com.quanorix.commontools.core.config.ProductNode;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IProvider;

public class ProductConfigProvider implements IProvider {


    public <T extends CommonProductConfig2> T getProductConfig(Class<T> target) {
        return (T) ApplicationComponents.getServiceModule(ConfigurationManager.class).getNewProductConfig();
    }

    public <T> T getValue(ProductNode<T> node) {
        return getProductConfig(CommonProductConfig2.class).get(node);
    }

}
