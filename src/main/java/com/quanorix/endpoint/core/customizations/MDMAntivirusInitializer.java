/*
 * Adds the MDM antivirus and MDM updater core modules, as ready instances, straight to the
 * ModulesManager from ServiceModulesManager rather than through a mode-restricted initializer; the
 * antivirus module is registered first.
 */
package com.quanorix.endpoint.core.customizations;

import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;
import com.quanorix.mdmcore.core.modules.MDMAntivirusModule;
import com.quanorix.mdmcore.core.modules.MDMUpdaterModule;

public class MDMAntivirusInitializer extends AbstractFeature {
    @Override
    public boolean init() {
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);

        modulesManager.registerCoreModule(new MDMAntivirusModule());
        modulesManager.registerCoreModule(new MDMUpdaterModule());
        return true;
    }
}
