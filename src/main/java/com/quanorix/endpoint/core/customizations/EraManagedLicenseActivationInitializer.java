/*
 * Registers the Era-managed activation core module directly on the ModulesManager from
 * ServiceModulesManager, rather than through a mode-restricted initializer, each time this
 * feature's init runs.
 */
package com.quanorix.endpoint.core.customizations;

import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.endpoint.core.activation.EndpointEraManagedActivationModule;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

public class EraManagedLicenseActivationInitializer extends AbstractFeature {

    @Override
    public boolean init() {
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        modulesManager.registerCoreModule(new EndpointEraManagedActivationModule());
        return true;
    }
}
