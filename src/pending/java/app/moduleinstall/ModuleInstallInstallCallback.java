/*
 * Install reply callback. It overrides only onInstallIntent, completing the task source with the
 * returned status and AvailabilityResult. Every other reply still throws from the base class.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import app.availability.AvailabilityResult;

import tasks.TaskCompletionSource;

import connection.TaskUtils;

public final class ModuleInstallInstallCallback extends ModuleInstallCallbackBase {
    public final TaskCompletionSource callback;

    public ModuleInstallInstallCallback(ModuleInstaller installer, TaskCompletionSource callback) {
        super();
        this.callback = callback;
        // The installer is only null-checked, not kept.
        Objects.requireNonNull(installer);
    }

    @Override
    public final void onInstallIntent(Status status, AvailabilityResult result) {
        TaskUtils.setResult(status, result, this.callback);
    }
}
