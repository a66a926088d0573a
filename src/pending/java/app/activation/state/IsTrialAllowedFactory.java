/*
 * Dagger factory that supplies, as a qualified Boolean, whether a trial is allowed. On each call,
 * get fetches FeatureConfigDefaults from the provider and asks LicenseStateModule, which reads the
 * cacheEnabledOption flag.
 */
package app.activation.state;

import app.features.FeatureConfigDefaults;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.quanorix.feature.pelnero.domain.activation.trial.qualifier.IsTrialAllowed")
@DaggerGenerated
public final class IsTrialAllowedFactory implements Factory<Boolean> {
   public final LicenseStateModule module;
   public final Provider<FeatureConfigDefaults> provider;

   public IsTrialAllowedFactory(LicenseStateModule module, Provider<FeatureConfigDefaults> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static IsTrialAllowedFactory create(LicenseStateModule module, Provider<FeatureConfigDefaults> provider) {
      return new IsTrialAllowedFactory(module, provider);
   }

   /**
    * Returns a primitive boolean, so it needs no null check from Dagger; get boxes it again into a
    * Boolean.
    */
   public static boolean provideIsTrialAllowed(LicenseStateModule module, FeatureConfigDefaults featureConfig) {
      return module.isTrialAllowed(featureConfig);
   }

   @Override
   public Boolean get() {
      return provideIsTrialAllowed(this.module, (FeatureConfigDefaults)this.provider.get());
   }
}
