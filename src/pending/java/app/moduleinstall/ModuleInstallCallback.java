/*
 * Declares the four replies the module install service can send back. Each carries a Status, and
 * every reply except onStatus also carries one result payload.
 */
package app.moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

import app.availability.AvailabilityResult;
import app.availability.PendingIntentHolder;

public interface ModuleInstallCallback extends IInterface {
    void onAvailability(Status status, ModuleAvailabilityResponse response);

    void onStatus(Status status);

    void onInstallIntent(Status status, AvailabilityResult result);

    void onInstallStatus(Status status, PendingIntentHolder holder);
}
