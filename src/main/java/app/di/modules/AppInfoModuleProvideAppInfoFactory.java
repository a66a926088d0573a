/*
 * Dagger factory that exposes AppInfoModule.provideAppInfo as a provider of AppComponent.
 */
package app.di.modules;

import app.identity.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppInfoModuleProvideAppInfoFactory implements Factory<AppComponent> {
  public final AppInfoModule module;

  public AppInfoModuleProvideAppInfoFactory(AppInfoModule module) {
    this.module = module;
  }

  @Override
  public AppComponent get() {
    // Delegates to the static form, so instance and static callers share one null check.
    return provideAppInfo(module);
  }

  public static AppInfoModuleProvideAppInfoFactory create(AppInfoModule module) {
    return new AppInfoModuleProvideAppInfoFactory(module);
  }

  public static AppComponent provideAppInfo(AppInfoModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so injection fails early instead
    // of handing out null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfo());
  }
}
