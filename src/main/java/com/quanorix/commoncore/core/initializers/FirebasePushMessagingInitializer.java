/*
 * Registers a new FirebaseMessagingModule as a core module with the ModulesManager fetched from
 * ServiceModulesManager, and always returns true.
 */
package com.quanorix.commoncore.core.initializers;

import com.quanorix.commoncore.core.module.modules.firebase.FirebaseMessagingModule;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

public class FirebasePushMessagingInitializer extends AbstractFeature {

    @Override
    public boolean init() {
        ModulesManager modulesManager = ServiceModulesManager.get(ModulesManager.class);
        modulesManager.registerCoreModule(new FirebaseMessagingModule());
        return true;
    }
}
