/*
 * Turns the current subscription state into display strings. Each getter reads the state afresh
 * from SubscriptionState. An Available state yields a value derived from its LicenseStatus, the
 * Unavailable singleton yields a fixed fallback, and any other state throws
 * NoWhenBranchMatchedException. License type and expiry are judged by the LicenseChecker, not by
 * the status object itself.
 */
package app.diagnostics2;

import app.config6.LicenseType;
import app.diagnostics2.SubscriptionState.State;
import app.diagnostics2.SubscriptionState.State.Available;
import app.license6.LicenseStatus;
import com.quanorix.framework.android.IAndroidApi;
import app.sync4.LicenseChecker;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseInfoText implements IAndroidApi {
    public final SubscriptionState stateSource;
    public final LicenseChecker licenseStore;


    public LicenseInfoText(final SubscriptionState stateSource, final LicenseChecker licenseStore) {
        // getClass() on each argument throws NullPointerException for null, so it works as a null
        // check.
        stateSource.getClass();
        licenseStore.getClass();

        this.stateSource = stateSource;
        this.licenseStore = licenseStore;
    }

    public final String getSeatCount() {
        final SubscriptionState.State state = this.stateSource.getState();
        if (state instanceof Available) {
            // The status timestamp in milliseconds is returned as decimal text; for example, 1500
            // becomes "1500".
            return String.valueOf(((Available)state).getLicenseStatus().getTimestampMillis());
        } else if (Intrinsics.areEqual(state, SubscriptionState.State.Unavailable.INSTANCE)) {
            return "NA";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLicenseTypeLabel() {
        final SubscriptionState.State state = this.stateSource.getState();
        if (state instanceof Available) {
            return this.toLicenseTypeLabel(((Available)state).getLicenseStatus());
        } else if (Intrinsics.areEqual(state, SubscriptionState.State.Unavailable.INSTANCE)) {
            return "Info not available";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    public final String toLicenseTypeLabel(final LicenseStatus status) {
        status.getClass();
        // The checker decides the type, and getClass() rejects a null result before the switch.
        final LicenseType licenseType = this.licenseStore.getLicenseType(status);
        licenseType.getClass();

        switch (licenseType) {
            case UNDEFINED:
                return "Unknown";
            case FREE:
                return "Free";
            case PREMIUM:
                // For PREMIUM, isPremiumConfirmed returning true yields "Trial"; otherwise the
                // result is "Premium".
                return this.licenseStore.isPremiumConfirmed(status) ? "Trial" : "Premium";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getLicenseKey() {
        final SubscriptionState.State state = this.stateSource.getState();

        if (state instanceof SubscriptionState.State.Available) {
           // Same pattern as getSeatCount, but using the issued time.
           return String.valueOf(((Available)state).getLicenseStatus().getIssuedMillis());
        } else if (Intrinsics.areEqual(state, SubscriptionState.State.Unavailable.INSTANCE)) {
           return "NA";
        } else {
           throw new NoWhenBranchMatchedException();
        }
    }

    public final String getExpiryStatus() {
        final State state = this.stateSource.getState();
        if (state instanceof Available) {
            // isRecentlyExpired returning true gives "Going to expire"; false gives "Active".
            return this.licenseStore.isRecentlyExpired((LicenseStatus)((Available)state).getLicenseStatus()) ? "Going to expire" : "Active";
        } else if (Intrinsics.areEqual(state, State.Unavailable.INSTANCE)) {
            return "Info not available";
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
