package com.quanorix.commoncore.core.module.initialization;

import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.ems2.nativeapi.common.CleanupHelper;
import com.quanorix.ems2.nativeapi.common.ModuleExtractor;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * Checks one native module in the working directory and restores the embedded copy when the
 * downloaded one is older or broken. An optional module's failure does not stop the loading.
 */
public class LoadModuleStep implements IInitializationStep {
    public final int m_moduleId;
    public final boolean m_optional;

    public LoadModuleStep(int moduleId) {
        this(moduleId, false);
    }

    public LoadModuleStep(int moduleId, boolean optional) {
        m_moduleId = moduleId;
        m_optional = optional;
    }

    public static LoadModuleStep optional(int moduleId) {
        return new LoadModuleStep(moduleId, true);
    }

    @Override
    public String getId() {
        return "Module:" + m_moduleId;
    }

    @Override
    public boolean initialize() {
        boolean verified = ModuleExtractor.verifyModule(m_moduleId, CleanupHelper.getApplicationFilesDir(ApplicationComponents.getApplicationContext()));
        return verified || m_optional;
    }
}
