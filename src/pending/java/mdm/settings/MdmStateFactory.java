/*
 * Dagger Factory for SyncSettings built from a SettingsServiceModule provider. The scope metadata
 * names javax.inject.Singleton, but get() itself fetches the module and builds a new SyncSettings
 * through newInstance on every call. create and newInstance are the static entry points for
 * wrapping a provider and for direct construction.
 */
package mdm.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MdmStateFactory implements Factory<SyncSettings> {
  public final Provider<SettingsServiceModule> dependencyProvider;

  public MdmStateFactory(Provider<SettingsServiceModule> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SyncSettings get() {
    return newInstance(dependencyProvider.get());
  }

  public static MdmStateFactory create(Provider<SettingsServiceModule> dependencyProvider) {
    return new MdmStateFactory(dependencyProvider);
  }

  public static SyncSettings newInstance(SettingsServiceModule repository) {
    return new SyncSettings(repository);
  }
}
