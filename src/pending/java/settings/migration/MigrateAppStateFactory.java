/*
 * Dagger Factory for MigrateLegacySettingToAppState, recorded with Singleton scope. On each call,
 * get() resolves the Producer and SubscriptionState providers and builds a new object from them
 * plus the provider of the MigrationStep set.
 */
package settings.migration;

import com.quanorix.core.datastore.universal.migration.MigrateLegacySettingToAppState;

import app.callback.Producer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MigrateAppStateFactory implements Factory<MigrateLegacySettingToAppState> {
   public final Provider<Producer> settingsProvider;
   /**
    * settingStore holds the provider of the MigrationStep set and steps holds the
    * SubscriptionState provider; the constructor, create and get all use them that way.
    */
   public final Provider<Set<MigrationStep>> settingStore;
   public final Provider<SubscriptionState> steps;

   public MigrateAppStateFactory(Provider<Set<MigrationStep>> settingStore, Provider<Producer> settingsProvider, Provider<SubscriptionState> steps) {
      this.settingStore = settingStore;
      this.settingsProvider = settingsProvider;
      this.steps = steps;
   }

   public static MigrateAppStateFactory create(Provider<Set<MigrationStep>> settingStore, Provider<Producer> settingsProvider, Provider<SubscriptionState> steps) {
      return new MigrateAppStateFactory(settingStore, settingsProvider, steps);
   }

   /**
    * migrationSteps is a javax.inject.Provider, and the dagger.internal.Provider field fits it
    * because that type extends javax.inject.Provider.
    */
   public static MigrateLegacySettingToAppState newInstance(javax.inject.Provider migrationSteps, Producer producer, SubscriptionState state) {
      return new MigrateLegacySettingToAppState(migrationSteps, producer, state);
   }

   public MigrateLegacySettingToAppState get() {
      // The set of steps is handed over as a provider and resolved lazily.
      return newInstance(this.settingStore, (Producer)this.settingsProvider.get(), (SubscriptionState)this.steps.get());
   }
}
