/*
 * Builds UserRestrictionsStatus report sections for Dagger injection, routing each request through
 * newInstance with a settings repository taken from the held provider.
 */
package devicepolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Dagger factory. Every get() reads the repository provider again and returns a new
 * UserRestrictionsStatus.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRestrictionsStatusFactory implements Factory<UserRestrictionsStatus> {
  /**
   * Held as a provider rather than a repository, so the repository lookup waits until get() runs.
   */
  public final Provider<SettingsServiceModule> policyProvider;

  public UserRestrictionsStatusFactory(Provider<SettingsServiceModule> policyProvider) {
    this.policyProvider = policyProvider;
  }

  @Override
  public UserRestrictionsStatus get() {
    return newInstance(policyProvider.get());
  }

  public static UserRestrictionsStatusFactory create(Provider<SettingsServiceModule> policyProvider) {
    return new UserRestrictionsStatusFactory(policyProvider);
  }

  /**
   * Used by get() and by callers that already hold a repository, so both paths build the status
   * the same way.
   */
  public static UserRestrictionsStatus newInstance(SettingsServiceModule settingsRepository) {
    return new UserRestrictionsStatus(settingsRepository);
  }
}
