/*
 * Dagger Factory for MigrateLegacySettingToUserPreference, recorded with Singleton scope. Each
 * get() resolves the Producer, Fallback and FlowHelper providers and builds a new object, passing
 * along the provider of the LegacyMigrationStep set.
 */
package settings.migration;

import com.quanorix.core.datastore.universal.migration.MigrateLegacySettingToUserPreference;

import app.callback.Producer;

import app.flow2.FlowHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MigrateUserPreferenceFactory implements Factory<MigrateLegacySettingToUserPreference> {
   public final Provider<Producer> settingsProvider;
   public final Provider<FlowHelper> preferenceProvider;
   public final Provider<Set<LegacyMigrationStep>> steps;
   public final Provider<Fallback> fallbackProvider;

   /**
    * The constructor and create take the providers for steps, Producer, Fallback and FlowHelper in
    * that order, which differs from the field order. newInstance expects the same order as the
    * constructor.
    */
   public MigrateUserPreferenceFactory(Provider<Set<LegacyMigrationStep>> steps, Provider<Producer> settingsProvider, Provider<Fallback> fallbackProvider, Provider<FlowHelper> preferenceProvider) {
      this.steps = steps;
      this.settingsProvider = settingsProvider;
      this.fallbackProvider = fallbackProvider;
      this.preferenceProvider = preferenceProvider;
   }

   public static MigrateUserPreferenceFactory create(Provider<Set<LegacyMigrationStep>> steps, Provider<Producer> settingsProvider, Provider<Fallback> fallbackProvider, Provider<FlowHelper> preferenceProvider) {
      return new MigrateUserPreferenceFactory(steps, settingsProvider, fallbackProvider, preferenceProvider);
   }

   /**
    * migrationSteps is a javax.inject.Provider; the steps field, a dagger.internal.Provider, fits
    * because that type extends it.
    */
   public static MigrateLegacySettingToUserPreference newInstance(javax.inject.Provider migrationSteps, Producer producer, Fallback fallback, FlowHelper flowHelper) {
      return new MigrateLegacySettingToUserPreference(migrationSteps, producer, fallback, flowHelper);
   }

   /**
    * Each call asks the three other providers again, so whether their values are reused depends on
    * how those providers are bound.
    */
   public MigrateLegacySettingToUserPreference get() {
      // The set of steps is handed over as a provider and resolved lazily.
      return newInstance(this.steps, (Producer)this.settingsProvider.get(), (Fallback)this.fallbackProvider.get(), (FlowHelper)this.preferenceProvider.get());
   }
}
