package com.quanorix.commoncore.core.module.initialization;

import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.nativeapi.common.NetworkApi;

/**
 * Starts the native network accounting of this run from zero.
 */
public class NetworkApiInitializationStep implements IInitializationStep {
    @Override
    public String getId() {
        return "NetworkApi";
    }

    @Override
    public boolean initialize() {
        NetworkApi.resetStatistics();
        return true;
    }
}
