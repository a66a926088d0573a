/*
 * Answers license questions through static calls: type and subscription come from the
 * LicenseStateHolder component, and the purchase check passes the subscription to the
 * LicenseChecker component. No value is cached, so two calls can return different results if the
 * holder's state changes between them.
 */
package app.license;

import app.config6.LicenseType;
import app.credentials3.Credentials;
import app.license.state.LicenseStateHolder;
import app.license6.LicenseStatus;
import app.sync4.LicenseChecker;
import com.quanorix.framework.environment.EnvironmentHolder;

/**
 * Static accessors that resolve license services from the EnvironmentHolder environment on every call.
 */
public abstract class LicenseHelper {

    public static LicenseType getLicenseType() {
        // The type is whatever the holder's getState returns.
        return getLicenseService().getState();
    }

    /**
     * Retrieves subscription info
     *
     * @return Subscription info
     */
    public static LicenseStatus getSubscription() {
        return getLicenseService().getLicense();
    }

    /**
     * Uses the subscription's label and description. The EMPTY subscription, compared by identity,
     * maps to Credentials.EMPTY.
     */
    public static Credentials getPriceInfo() {
        // Reads the subscription once, so label and description come from the same status object.
        LicenseStatus subscription = getSubscription();
        if (subscription != LicenseStatus.EMPTY) {
            return new Credentials(subscription.getLabel(), subscription.getDescription());
        } else {
            return Credentials.EMPTY;
        }
    }

    public static LicenseChecker getProductService() {
        return EnvironmentHolder.getEnvironment().getComponent(LicenseChecker.class);
    }

    public static LicenseStateHolder getLicenseService() {
        return EnvironmentHolder.getEnvironment().getComponent(LicenseStateHolder.class);
    }

    public static boolean isTrialActive() {
        // Returns the holder's hasState flag as is.
        return getLicenseService().hasState();
    }

    public static boolean isExpired() {
        // Returns the holder's isEnabled flag unchanged, with no negation.
        return getLicenseService().isEnabled();
    }

    public static boolean isEligibleForPurchase() {
        // The subscription passed in may be LicenseStatus.EMPTY.
        return getProductService().isRecentlyExpired(getSubscription());
    }

    public static boolean isFreeLicense() {
        // Compares by identity, so a null type gives false here and in isPremiumLicense.
        return getLicenseType() == LicenseType.FREE;
    }

    public static boolean isPremiumLicense() {
        return getLicenseType() == LicenseType.PREMIUM;
    }
}
