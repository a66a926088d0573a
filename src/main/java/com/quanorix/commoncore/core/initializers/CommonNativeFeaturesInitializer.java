/*
 * Supplies the native initialization steps for this feature and does no work of its own in init.
 * getInitializationSteps returns the steps in the order they are written.
 */
package com.quanorix.commoncore.core.initializers;

import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commoncore.core.module.initialization.LoadModuleStep;
import com.quanorix.commoncore.core.module.initialization.LoadNativeApiStep;
import com.quanorix.commoncore.core.module.initialization.NetworkApiInitializationStep;
import com.quanorix.commoncore.core.module.initialization.UpdaterCrashRecoveryStep;
import com.quanorix.commoncore.core.module.initialization.UtilityInitializationStep;
import com.quanorix.commontools.core.components.AbstractFeature;

import java.util.Arrays;
import java.util.List;

public class CommonNativeFeaturesInitializer extends AbstractFeature {

    @Override
    public List<IInitializationStep> getInitializationSteps() {
        // Arrays.asList gives a fixed-size list, so callers can't add or remove steps. The step
        // for 24 is built through LoadModuleStep.optional rather than the constructor used for 0
        // and 27.
        return Arrays.asList(
                new UpdaterCrashRecoveryStep(),
                new LoadNativeApiStep("ess"),
                new NetworkApiInitializationStep(),

                new LoadModuleStep(0),

                new LoadModuleStep(27),

                LoadModuleStep.optional(24),

                new UtilityInitializationStep()
        );
    }

    @Override
    public boolean init() {
        // All of the work is in the steps above, and init always returns true.
        return true;
    }

}
