/*
 * Starts a settings export through the inherited pipeline flow. After the export path is reported,
 * or after an operation finishes, it removes the file named by the current settings' first string.
 */
package settings4;

import com.quanorix.framework.commands.Handler;

import java.io.File;

import app.dispatch2.TypedKey;

import com.quanorix.utilities.StringUtils;

import app.config6.CommandKeys;

import app.task.SettingsTask;

/**
 * Exports the local settings and deletes the settings file once it has been handled.
 */
public class LocalSettingsController extends SettingsControllerBase implements TypedKey {
    @Override
    public Class getTargetClass() {
        return LocalSettingsController.class;
    }

    @Handler(declaredIn = CommandKeys.class, key = "EXPORT_SETTINGS")
    public void exportSettings() {
        // Setting null makes getCurrentSettings create a fresh ExtraData, so the export request
        // carries nothing from an earlier one.
        setCurrentSettings(null);
        submitCommand(new SettingsTask(SettingsTask.SettingsOperation.GET_SETTINGS_KEY_ITEMS, getCurrentSettings()));
    }

    @Override
    public void reportExportFile(String path) {
        super.reportExportFile(path);
        deleteSettingsFile();
    }

    @Override
    public void onOperationComplete() {
        super.onOperationComplete();
        deleteSettingsFile();
    }

    public final void deleteSettingsFile() {
        String filePath = getCurrentSettings().getFirstString();

        // A null or empty path skips deletion, and the result of delete is ignored.
        if (!StringUtils.isNullOrEmpty(filePath)) {
            new File(filePath).delete();
        }
    }
}
