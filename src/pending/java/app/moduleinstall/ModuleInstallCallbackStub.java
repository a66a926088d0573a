/*
 * Receiving end of the callback binder. It registers under the IModuleInstallCallbacks descriptor
 * and turns incoming transactions into calls on the ModuleInstallCallback methods. Each
 * transaction code fixes the parcel layout: a Status first, then for most codes one payload. These
 * are read in the same order the sender wrote them, so reordering the reads would misparse the
 * data. Subclasses receive the decoded values only and never touch the parcel.
 */
package app.moduleinstall;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

import app.availability.AvailabilityResult;
import app.availability.PendingIntentHolder;

import binder.BinderStub;
import binder.ParcelHelper;

public abstract class ModuleInstallCallbackStub extends BinderStub implements ModuleInstallCallback {
    public ModuleInstallCallbackStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int type, Parcel in, Parcel out, int flags) {
        Status status;
        // Code 1 goes to onAvailability, 2 to onInstallIntent, 3 to onInstallStatus and 4 to
        // onStatus. Any other code returns false without reading the parcel.
        switch (type) {
            case 1:
                status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                ModuleAvailabilityResponse moduleAvailabilityResponse = (ModuleAvailabilityResponse) ParcelHelper.readParcelable(in, ModuleAvailabilityResponse.CREATOR);
                ParcelHelper.finishReading(in);
                this.onAvailability(status, moduleAvailabilityResponse);
                break;
            case 2:
                status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                AvailabilityResult availabilityResult = (AvailabilityResult) ParcelHelper.readParcelable(in, AvailabilityResult.CREATOR);
                ParcelHelper.finishReading(in);
                this.onInstallIntent(status, availabilityResult);
                break;
            case 3:
                status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                PendingIntentHolder intentHolder = (PendingIntentHolder) ParcelHelper.readParcelable(in, PendingIntentHolder.CREATOR);
                ParcelHelper.finishReading(in);
                this.onInstallStatus(status, intentHolder);
                break;
            // Code 4 carries only a Status, so no payload is read before finishing.
            case 4:
                status = (Status) ParcelHelper.readParcelable(in, Status.CREATOR);
                ParcelHelper.finishReading(in);
                this.onStatus(status);
                break;
            default:
                return false;
        }

        // Returning true reports that the transaction code was recognised and dispatched.
        return true;
    }
}
