package com.quanorix.commoncore.core.module.modules;

import android.net.Uri;

import com.quanorix.commoncore.core.taskworker.tasks.operations.ImportExportOperation;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.Handler;

/**
 * Exports the configuration on EXPORT_SETTINGS (the managing server's request for it) and
 * announces the configuration JSON with EXPORT_SUCCESS. Opened files are the endpoint module's.
 */
public class StandardImportExportSettingsModule extends BaseImportExportSettingsModule {

    @Handler(declaredIn = CmdCode.class, key = "EXPORT_SETTINGS")
    public void exportSettings() {
        setProcessingData(null);
        performOperation(new ImportExportOperation(ImportExportOperation.Type.GET_SETTINGS_KEY_ITEMS, getProcessingData()));
    }

    @Override
    public void handleExternalAction(Uri intentData) {
    }
}
