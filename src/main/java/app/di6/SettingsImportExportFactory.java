/*
 * Dagger factory that combines the backup-settings set and the policy-settings set into one
 * SettingsKeySet. Each get call pulls both sets from their providers and passes them to the
 * SettingsKeySet constructor. The two qualifiers keep the two Set bindings apart, so each provider
 * is matched to its own set.
 */
package app.di6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.quanorix.next.feature.settings.BackupSettingsImportExport",
    "com.quanorix.next.feature.settings.PolicySettingsImportExport"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsImportExportFactory implements Factory<SettingsKeySet> {
  public final Provider backupSettingsProvider;

  public final Provider policySettingsProvider;

  public SettingsImportExportFactory(Provider backupSettingsProvider,
      Provider policySettingsProvider) {
    this.backupSettingsProvider = backupSettingsProvider;
    this.policySettingsProvider = policySettingsProvider;
  }

  @Override
  public SettingsKeySet get() {
    // Both providers are queried again on every call, and their raw results are cast to Set
    // without any further check.
    return newInstance((Set) backupSettingsProvider.get(), (Set) policySettingsProvider.get());
  }

  public static SettingsImportExportFactory create(
      Provider<Set<Object>> backupSettingsProvider,
      Provider<Set<Object>> policySettingsProvider) {
    return new SettingsImportExportFactory(backupSettingsProvider, policySettingsProvider);
  }

  // The backup set comes first and the policy set second; swapping the arguments would swap their
  // roles in SettingsKeySet.
  public static SettingsKeySet newInstance(Set backupSettings, Set policySettings) {
    return new SettingsKeySet(backupSettings, policySettings);
  }
}
