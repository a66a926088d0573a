/*
 * Answers license questions for view models by reading the LicenseStateHolder and LicenseChecker
 * components through the environment injector on every call, holding no state of its own. The
 * results come straight from the holder: isTrial returns hasState, isLicensed returns isEnabled,
 * and isExpired returns canUseFeature. isFeatureAllowed passes the current license to
 * isRecentlyExpired.
 */
package analytics;

import app.config6.LicenseType;
import app.credentials3.Credentials;
import app.license.state.LicenseStateHolder;
import app.license6.LicenseStatus;
import app.sync4.LicenseChecker;
import com.quanorix.framework.environment.IEnvironmentInjector;
import app.viewmodel.ViewModelMarker;

public class LicenseState implements ViewModelMarker, IEnvironmentInjector {

    public boolean isTrial() {
        return ((LicenseStateHolder) getComponent(LicenseStateHolder.class)).hasState();
    }

    public boolean isLicensed() {
        return ((LicenseStateHolder) getComponent(LicenseStateHolder.class)).isEnabled();
    }

    public boolean isFeatureAllowed() {
        return ((LicenseChecker) getComponent(LicenseChecker.class)).isRecentlyExpired(getLicense());
    }

    public boolean isExpired() {
        return ((LicenseStateHolder) getComponent(LicenseStateHolder.class)).canUseFeature();
    }

    /**
     * True only when the holder's type is PREMIUM and isEnabled is false.
     */
    public boolean isPremium() {
        return ((LicenseStateHolder) getComponent(LicenseStateHolder.class)).getState() == LicenseType.PREMIUM && !isLicensed();
    }

    public LicenseType getLicenseType() {
        return ((LicenseStateHolder) getComponent(LicenseStateHolder.class)).getState();
    }

    public LicenseStatus getLicense() {
        return ((LicenseStateHolder) getComponent(LicenseStateHolder.class)).getLicense();
    }

    /**
     * The EMPTY status maps to Credentials.EMPTY. Any other status builds new Credentials from its
     * label and description.
     */
    public Credentials getLicenseRange() {
        LicenseStatus license = getLicense();
        return license == LicenseStatus.EMPTY ? Credentials.EMPTY : new Credentials(license.getLabel(), license.getDescription());
    }
}
