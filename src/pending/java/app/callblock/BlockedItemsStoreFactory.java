/*
 * Dagger factory for BlockedItemsStore: it holds one provider per constructor argument and, on
 * get, takes a value from each and builds the store through newInstance. The singleton scope
 * appears only as annotation metadata; the factory keeps no instance of its own.
 */
package app.callblock;

import app.features.FeatureConfigDefaults;
import app.permission3.PermissionRequirements;
import app.permissions2.PermissionRepository;
import app.permissions3.SmsFeature;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import permission.status.PermissionRuleStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BlockedItemsStoreFactory implements Factory<BlockedItemsStore> {
  /**
   * One provider per store dependency, given to the constructor in the same order as
   * BlockedItemsStore's constructor parameters.
   */
  public final Provider<FeatureConfigDefaults> featureFlagsProvider;

  public final Provider<SmsFeature> permissionRepositoryProvider;

  public final Provider<PermissionRepository> subscriptionRepositoryProvider;

  public final Provider<PermissionRequirements> blockingRulesProvider;

  public final Provider<PermissionRuleStore> ruleMatcherProvider;

  public BlockedItemsStoreFactory(Provider<FeatureConfigDefaults> featureFlagsProvider,
      Provider<SmsFeature> permissionRepositoryProvider,
      Provider<PermissionRepository> subscriptionRepositoryProvider,
      Provider<PermissionRequirements> blockingRulesProvider,
      Provider<PermissionRuleStore> ruleMatcherProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.permissionRepositoryProvider = permissionRepositoryProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.blockingRulesProvider = blockingRulesProvider;
    this.ruleMatcherProvider = ruleMatcherProvider;
  }

  /**
   * Each call asks every provider again and returns a new store, so reuse of one instance depends
   * on whoever calls get.
   */
  @Override
  public BlockedItemsStore get() {
    return newInstance(featureFlagsProvider.get(), permissionRepositoryProvider.get(), subscriptionRepositoryProvider.get(), blockingRulesProvider.get(), ruleMatcherProvider.get());
  }

  /**
   * Same as the constructor; newInstance below instead builds the store directly from ready
   * values, skipping the providers.
   */
  public static BlockedItemsStoreFactory create(Provider<FeatureConfigDefaults> featureFlagsProvider,
      Provider<SmsFeature> permissionRepositoryProvider,
      Provider<PermissionRepository> subscriptionRepositoryProvider,
      Provider<PermissionRequirements> blockingRulesProvider,
      Provider<PermissionRuleStore> ruleMatcherProvider) {
    return new BlockedItemsStoreFactory(featureFlagsProvider, permissionRepositoryProvider, subscriptionRepositoryProvider, blockingRulesProvider, ruleMatcherProvider);
  }

  /**
   * Argument order must match BlockedItemsStore's constructor: feature flags, SmsFeature,
   * PermissionRepository, PermissionRequirements, then PermissionRuleStore.
   */
  public static BlockedItemsStore newInstance(FeatureConfigDefaults featureFlags,
      SmsFeature permissionRepository, PermissionRepository subscriptionRepository,
      PermissionRequirements blockingRules, PermissionRuleStore ruleMatcher) {
    return new BlockedItemsStore(featureFlags, permissionRepository, subscriptionRepository, blockingRules, ruleMatcher);
  }
}
