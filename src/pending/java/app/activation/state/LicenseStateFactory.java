/*
 * Dagger factory that supplies LicenseTerms built by LicenseStateModule from
 * FeatureConfigDefaults. get obtains the config from the provider on each call, and the module
 * builds fresh terms through LicenseTerms.Builder each time.
 */
package app.activation.state;

import app.features.FeatureConfigDefaults;
import app.sync4.LicenseTerms;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class LicenseStateFactory implements Factory<LicenseTerms> {
   public final LicenseStateModule module;
   public final Provider<FeatureConfigDefaults> provider;

   public LicenseStateFactory(LicenseStateModule module, Provider<FeatureConfigDefaults> provider) {
      this.module = module;
      this.provider = provider;
   }

   public static LicenseStateFactory create(LicenseStateModule module, Provider<FeatureConfigDefaults> provider) {
      return new LicenseStateFactory(module, provider);
   }

   public static LicenseTerms provideLicenseState(LicenseStateModule module, FeatureConfigDefaults featureConfig) {
      // Dagger's check throws a NullPointerException if buildLicenseState returns null, so
      // consumers can rely on a non-null value.
      return (LicenseTerms)Preconditions.checkNotNullFromProvides(module.buildLicenseState(featureConfig));
   }

   @Override
   public LicenseTerms get() {
      return provideLicenseState(this.module, (FeatureConfigDefaults)this.provider.get());
   }
}
