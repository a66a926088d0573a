/*
 * Static helpers that turn a LicenseSummary into the LicenseViewModel.LicenseInfo shown in the UI.
 * They take the expiration only from active licenses and map the renewal edition to a period
 * object.
 */
package app.login;

import app.license2.LicenseEdition;
import app.license2.LicenseState;
import app.license2.LicenseSummary;
import errors.ErrorHandler;
import expiry.Expiration;

public abstract class LoginStateMapper {
    /**
     * Returns the expiration only for LicenseState.Active. Any other state, or null, yields null.
     */
    public static final Expiration mapError(LicenseState state) {
        if (state instanceof LicenseState.Active) {
            return ((LicenseState.Active) state).getExpiration();
        }
        return null;
    }

    public static final LicenseViewModel.LicenseInfo toUiState(LicenseSummary summary) {
        String publicId = summary.getPublicId();
        // Stays null when the summary has no parent bundle.
        String name = null;
        LicenseSummary.Bundle parent = summary.getParent();
        if (parent != null) {
            name = parent.getName();
        }
        return new LicenseViewModel.LicenseInfo(publicId, name, summary.getLicenseType().isPremium(), summary.isSubscription(), mapError(summary.getLicenseState()), mapPeriod(summary.getRenewalPeriod()));
    }

    public static final LicenseViewModel.RenewalPeriod mapPeriod(LicenseEdition licenseEdition) {
        // UNDEFINED maps to no period without comment, while any other unlisted constant is
        // reported before it also returns null. A null edition throws NullPointerException at the
        // switch.
        switch (licenseEdition) {
            case UNDEFINED:
                return null;
            case MONTHLY:
                return LicenseViewModel.RenewalPeriod.Monthly.INSTANCE;
            case YEARLY:
                return LicenseViewModel.RenewalPeriod.Yearly.INSTANCE;
            default:
                ErrorHandler.report();
                return null;
        }
    }
}
