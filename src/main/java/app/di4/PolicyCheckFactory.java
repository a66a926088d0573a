/*
 * Supplies a Boolean that says whether the EnabledChecker policy accepts the current LicenseTerms.
 * Each get() fetches LicenseTerms afresh and asks policy.isEnabled, so the answer can differ
 * between calls. The primitive result is boxed on return, which is why no null check is needed.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.sync4.LicenseTerms;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class PolicyCheckFactory implements Factory<Boolean> {
  public final EnabledChecker policy;

  public final Provider<LicenseTerms> argumentProvider;

  public PolicyCheckFactory(EnabledChecker policy, Provider<LicenseTerms> argumentProvider) {
    this.policy = policy;
    this.argumentProvider = argumentProvider;
  }

  @Override
  public Boolean get() {
    return checkPolicy(policy, argumentProvider.get());
  }

  public static PolicyCheckFactory create(EnabledChecker policy,
      Provider<LicenseTerms> argumentProvider) {
    return new PolicyCheckFactory(policy, argumentProvider);
  }

  public static boolean checkPolicy(EnabledChecker policy, LicenseTerms value) {
    return policy.isEnabled(value);
  }
}
