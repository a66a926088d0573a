/*
 * Dagger factory that exposes LocaleModule.provideLocales as a provider of LocaleSettings.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import locale.LocaleSettings;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocaleModuleProvideLocalesFactory implements Factory<LocaleSettings> {
  public final LocaleModule module;

  public LocaleModuleProvideLocalesFactory(LocaleModule module) {
    this.module = module;
  }

  @Override
  public LocaleSettings get() {
    // Each get calls the module again, so every request gets a new LocaleSettings built from the
    // locale array.
    return provideLocales(module);
  }

  public static LocaleModuleProvideLocalesFactory create(LocaleModule module) {
    return new LocaleModuleProvideLocalesFactory(module);
  }

  public static LocaleSettings provideLocales(LocaleModule instance) {
    // A null return from the module throws here, so consumers never see null settings.
    return Preconditions.checkNotNullFromProvides(instance.provideLocales());
  }
}
