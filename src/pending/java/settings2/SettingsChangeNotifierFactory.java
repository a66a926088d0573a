/*
 * Supplies SettingsChangeNotifier objects for dependency injection. The factory holds no state, so
 * one shared instance is handed out through InstanceHolder.
 */
package settings2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsChangeNotifierFactory implements Factory<SettingsChangeNotifier> {
  @Override
  public SettingsChangeNotifier get() {
    return newInstance();
  }

  public static SettingsChangeNotifierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsChangeNotifier newInstance() {
    return new SettingsChangeNotifier();
  }

  // The holder's static field is set when the holder class is initialized, which happens on first
  // access to INSTANCE.
  public abstract static class InstanceHolder {
    public static final SettingsChangeNotifierFactory INSTANCE = new SettingsChangeNotifierFactory();
  }
}
