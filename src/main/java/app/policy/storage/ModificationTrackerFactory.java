/*
 * Dagger factory that builds a ModificationTracker over the SharedPreferences bound under the
 * qualifier named in the metadata. get pulls the preferences from the provider and delegates to
 * newInstance, and create wraps a provider in a new factory.
 */
package app.policy.storage;

import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata({"com.quanorix.next.feature.mdm.policy.hilt.ModificationTrackerSharedPreferences"})
@ScopeMetadata
@DaggerGenerated
public final class ModificationTrackerFactory implements Factory<ModificationTracker> {
  public final Provider<SharedPreferences> preferencesProvider;

  public ModificationTrackerFactory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ModificationTracker get() {
    // No scope is declared, so every get call yields a fresh tracker.
    return newInstance(preferencesProvider.get());
  }

  public static ModificationTrackerFactory create(Provider<SharedPreferences> preferencesProvider) {
    return new ModificationTrackerFactory(preferencesProvider);
  }

  public static ModificationTracker newInstance(SharedPreferences preferences) {
    return new ModificationTracker(preferences);
  }
}
