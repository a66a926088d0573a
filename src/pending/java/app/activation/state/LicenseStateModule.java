/*
 * Dagger module methods that derive trial and license settings from FeatureConfigDefaults.
 */
package app.activation.state;

import app.config6.LicenseType;
import app.features.FeatureConfigDefaults;
import app.sync4.LicenseTerms;

public class LicenseStateModule {
   public boolean isTrialAllowed(FeatureConfigDefaults featureConfig) {
      // Unboxing to boolean throws a NullPointerException if the option holds null.
      return (Boolean)featureConfig.get(FeatureConfigDefaults.cacheEnabledOption);
   }

   public LicenseTerms buildLicenseState(FeatureConfigDefaults featureConfig) {
      // The builder arguments are the premium period, the free period and the beta flag, in that
      // order.
      return (new LicenseTerms.Builder(featureConfig.getPeriodForLevel(LicenseType.PREMIUM), featureConfig.getPeriodForLevel(LicenseType.FREE), (Boolean)featureConfig.get(FeatureConfigDefaults.betaEnabledOption))).build();
   }
}
