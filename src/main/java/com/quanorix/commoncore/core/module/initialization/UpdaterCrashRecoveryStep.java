package com.quanorix.commoncore.core.module.initialization;

import android.content.Context;

import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.ems2.nativeapi.common.CleanupHelper;
import com.quanorix.framework.components.ApplicationComponents;

import java.io.File;

/**
 * A lock file left in the files directory means the process died during a module update: the
 * downloaded modules and update data are removed, so the embedded modules are loaded again.
 */
public class UpdaterCrashRecoveryStep implements IInitializationStep {
    @Override
    public String getId() {
        return "UpdaterCrashRecovery";
    }

    @Override
    public boolean initialize() {
        Context context = ApplicationComponents.getApplicationContext();
        File[] lockFiles = new File(CleanupHelper.getApplicationFilesDir(context)).listFiles((dir, name) -> name.endsWith(".lock"));
        if (lockFiles != null && lockFiles.length > 0) {
            CleanupHelper.performAfterCrashCleanup(context);
        }
        return true;
    }
}
