/*
 * Binds the set of SettingFactory classes under the SettingsClass qualifier through
 * SettingsClassesModule. The module returns a raw empty set, so the set provided here is empty. It
 * passes through Preconditions, which throws NullPointerException only on null.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import settings.SettingFactory;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.hilt.qualifier.SettingsClass")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsClassesFactory implements Factory<Set<Class<? extends SettingFactory>>> {
  public final SettingsClassesModule module;

  public SettingsClassesFactory(SettingsClassesModule module) {
    this.module = module;
  }

  @Override
  public Set<Class<? extends SettingFactory>> get() {
    return provideSettingsClasses(module);
  }

  public static SettingsClassesFactory create(SettingsClassesModule module) {
    return new SettingsClassesFactory(module);
  }

  // The raw Set is returned as Set<Class<? extends SettingFactory>> with no type check on its
  // elements; the unchecked warning this raises is suppressed on the class.
  public static Set<Class<? extends SettingFactory>> provideSettingsClasses(SettingsClassesModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsClasses());
  }
}
