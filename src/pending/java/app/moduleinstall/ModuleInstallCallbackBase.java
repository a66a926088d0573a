/*
 * Default callback that rejects every reply by throwing UnsupportedOperationException. A subclass
 * overrides only the reply it expects. A reply of any other kind that reaches such a subclass
 * surfaces as this exception inside dispatchTransaction.
 */
package app.moduleinstall;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

import app.availability.AvailabilityResult;
import app.availability.PendingIntentHolder;

public abstract class ModuleInstallCallbackBase extends ModuleInstallCallbackStub {
    @Override
    public void onAvailability(Status status, ModuleAvailabilityResponse response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onStatus(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onInstallIntent(Status status, AvailabilityResult result) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onInstallStatus(Status status, PendingIntentHolder holder) {
        throw new UnsupportedOperationException();
    }
}
