/*
 * Dagger factory that builds a LocaleRepository; get() pulls a TelephonyInfo and a
 * SettingsServiceModule from its providers and passes them, in that order, to newInstance, which
 * calls the constructor.
 */
package app.locale;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import device2.TelephonyInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Scope and qualifier appear only as metadata, and the qualifier metadata lists no qualifier;
 * get() caches nothing and builds a new LocaleRepository on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LocaleRepositoryFactory implements Factory<LocaleRepository> {
  public final Provider<TelephonyInfo> sourceProvider;

  public final Provider<SettingsServiceModule> prefsProvider;

  public LocaleRepositoryFactory(Provider<TelephonyInfo> sourceProvider,
      Provider<SettingsServiceModule> prefsProvider) {
    this.sourceProvider = sourceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public LocaleRepository get() {
    return newInstance(sourceProvider.get(), prefsProvider.get());
  }

  public static LocaleRepositoryFactory create(Provider<TelephonyInfo> sourceProvider,
      Provider<SettingsServiceModule> prefsProvider) {
    return new LocaleRepositoryFactory(sourceProvider, prefsProvider);
  }

  public static LocaleRepository newInstance(TelephonyInfo source, SettingsServiceModule prefs) {
    return new LocaleRepository(source, prefs);
  }
}
