/*
 * Registers a new FirebaseRemoteConfigModule as a core module with the ModulesManager fetched from
 * ServiceModulesManager whenever init runs, and always returns true.
 */
package com.quanorix.commoncore.core.initializers;

import com.quanorix.commoncore.core.module.modules.firebase.FirebaseRemoteConfigModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

public class FirebaseRemoteConfigInitializer extends AbstractFeature {

    @Override
    public boolean init() {
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        modulesManager.registerCoreModule(new FirebaseRemoteConfigModule());
        return true;
    }
}
