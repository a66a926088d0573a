/*
 * Binder callback that completes a pending task with the service's availability reply. All other
 * reply kinds keep the base behaviour of throwing UnsupportedOperationException.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

import java.util.Objects;

import tasks.TaskCompletionSource;

import connection.TaskUtils;

public final class ModuleInstallAvailabilityCallback extends ModuleInstallCallbackBase {
    public final TaskCompletionSource callback;

    public ModuleInstallAvailabilityCallback(ModuleInstaller installer, TaskCompletionSource callback) {
        super();
        this.callback = callback;
        // The installer is only checked for null and never stored. A null installer throws
        // NullPointerException after the field has already been set.
        Objects.requireNonNull(installer);
    }

    @Override
    public final void onAvailability(Status status, ModuleAvailabilityResponse response) {
        TaskUtils.setResult(status, response, this.callback);
    }

}
