/*
 * Dagger factory for the Set<ContentSource> binding. get() calls SettingsModule.browserTypes()
 * through the static proxy, which throws NullPointerException on null. The factory is unscoped and
 * the module builds a new EnumSet each time, so every get() returns a separate set containing just
 * ContentSource.BROWSER. Changing one caller's set therefore does not affect another's.
 */
package app.di;

import content.ContentSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsModuleBrowserTypesFactory implements Factory<Set<ContentSource>> {
  public final SettingsModule module;

  public SettingsModuleBrowserTypesFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public Set<ContentSource> get() {
    return proxyProvideBrowserTypes(module);
  }

  public static Set<ContentSource> proxyProvideBrowserTypes(SettingsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.browserTypes());
  }

  public static SettingsModuleBrowserTypesFactory create(SettingsModule module) {
    return new SettingsModuleBrowserTypesFactory(module);
  }
}
