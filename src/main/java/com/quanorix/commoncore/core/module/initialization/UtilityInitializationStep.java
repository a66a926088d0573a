package com.quanorix.commoncore.core.module.initialization;

import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.ems2.nativeapi.common.UtilityModule;

public class UtilityInitializationStep implements IInitializationStep {
    @Override
    public String getId() {
        return "Utility";
    }

    @Override
    public boolean initialize() {
        return UtilityModule.load();
    }
}
