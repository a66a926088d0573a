/*
 * Dagger factory that produces the policy-settings set by asking ImportExportSettingsModule for it
 * on every get call. It keeps no cached value, so every request goes back to the module.
 */
package app.di6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.feature.settings.PolicySettingsImportExport")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicySettingsSetFactory implements Factory<Set<Object>> {
  public final ImportExportSettingsModule module;

  public PolicySettingsSetFactory(ImportExportSettingsModule module) {
    this.module = module;
  }

  @Override
  public Set get() {
    return newInstance(module);
  }

  // Each call builds a new factory around the given module; nothing is shared between calls.
  public static PolicySettingsSetFactory create(ImportExportSettingsModule module) {
    return new PolicySettingsSetFactory(module);
  }

  public static Set newInstance(ImportExportSettingsModule instance) {
    // checkNotNullFromProvides throws if the module hands back null; with the shown module the
    // result is always an empty set.
    return Preconditions.checkNotNullFromProvides(instance.policySettings());
  }
}
