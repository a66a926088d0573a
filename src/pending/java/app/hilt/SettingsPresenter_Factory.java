/*
 * Dagger factory for the PreferenceMerger binding. get() resolves an ExclusionSync and returns it
 * unchanged through SettingsCategoryModule.provideSettingsPresenter. ScopeMetadata is empty, so
 * whether two calls share one ExclusionSync depends on how that type is bound.
 */
package app.hilt;

import app.backup.PreferenceMerger;

import app.detection.exclusions.ExclusionSync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsPresenter_Factory implements Factory<PreferenceMerger> {
  public final SettingsCategoryModule module;

  public final Provider<ExclusionSync> sourceProvider;

  public SettingsPresenter_Factory(SettingsCategoryModule module,
      Provider<ExclusionSync> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public PreferenceMerger get() {
    return provideSettingsPresenter(module, sourceProvider.get());
  }

  public static SettingsPresenter_Factory create(SettingsCategoryModule module,
      Provider<ExclusionSync> sourceProvider) {
    return new SettingsPresenter_Factory(module, sourceProvider);
  }

  public static PreferenceMerger provideSettingsPresenter(SettingsCategoryModule instance,
      ExclusionSync sourceProvider) {
    // The module returns its argument, so the null check trips only when the ExclusionSync
    // provider yields null.
    return (PreferenceMerger) Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(sourceProvider));
  }
}
