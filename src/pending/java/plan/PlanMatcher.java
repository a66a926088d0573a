/*
 * Filters handlers by license: a target license name is accepted when the current license type
 * satisfies it.
 */
package plan;

import app.config6.LicenseType;
import app.dispatch2.HandlerFilter;
import app.license.LicenseHelper;

public class PlanMatcher implements HandlerFilter {

    @Override
    public Class getTargetType() {
        return LicenseType.class;
    }

    @Override
    public boolean accepts(String targetLicense) {
        LicenseType currentLicense = LicenseHelper.getLicenseType();
        // FREE and ANY both match FREE and PREMIUM licenses, so a premium user also receives
        // free-tier handlers.
        if(targetLicense.equals("FREE") || targetLicense.equals("ANY"))
            return currentLicense == LicenseType.FREE || currentLicense == LicenseType.PREMIUM;
        if(targetLicense.equals("PREMIUM"))
            return currentLicense == LicenseType.PREMIUM;
        // Any other name is rejected, including a lowercase spelling such as "premium".
        return false;
    }
}
