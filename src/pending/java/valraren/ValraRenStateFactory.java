/*
 * Dagger factory for ValraRenState. get reads an OnValraRenPreferences and then a FeatureBuilder2
 * from their providers and hands both to newInstance, which calls the constructor. create wraps
 * the two providers, and no scope is declared, so every get builds a new state.
 */
package valraren;

import com.quanorix.feature.antivirus.domain.onidlescan.settings.OnValraRenPreferences;

import app.feature.FeatureBuilder2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ValraRenStateFactory implements Factory<ValraRenState> {
  public final Provider preferencesProvider;

  public final Provider settingsProvider;

  public ValraRenStateFactory(Provider preferencesProvider,
      Provider settingsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ValraRenState get() {
    // The casts assume the raw providers hold the types that create accepts; any other type fails
    // here with ClassCastException.
    return newInstance((OnValraRenPreferences) preferencesProvider.get(), (FeatureBuilder2) settingsProvider.get());
  }

  public static ValraRenStateFactory create(Provider<OnValraRenPreferences> preferencesProvider,
      Provider<FeatureBuilder2> settingsProvider) {
    return new ValraRenStateFactory(preferencesProvider, settingsProvider);
  }

  public static ValraRenState newInstance(OnValraRenPreferences preferences,
      FeatureBuilder2 settings) {
    return new ValraRenState(preferences, settings);
  }
}
