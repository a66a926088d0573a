/*
 * Dagger factory for the set of PreferenceInterceptor. get() takes an ExclusionsBinderFactory and
 * has SettingsCategoryModule build one interceptor per settings category. ScopeMetadata is empty,
 * so the binding is unscoped and every get() reruns the category loop.
 */
package app.hilt;

import app.backup.PreferenceInterceptor;

import app.detection.exclusions.ExclusionsBinder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CategorySet_Factory implements Factory<Set<PreferenceInterceptor>> {
  public final SettingsCategoryModule module;

  public final Provider<ExclusionsBinder.ExclusionsBinderFactory> sourceProvider;

  public CategorySet_Factory(SettingsCategoryModule module,
      Provider<ExclusionsBinder.ExclusionsBinderFactory> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public Set<PreferenceInterceptor> get() {
    // The binder factory is resolved on each call and used for every category in that one pass.
    return provideCategorySet(module, sourceProvider.get());
  }

  public static CategorySet_Factory create(SettingsCategoryModule module,
      Provider<ExclusionsBinder.ExclusionsBinderFactory> sourceProvider) {
    return new CategorySet_Factory(module, sourceProvider);
  }

  public static Set<PreferenceInterceptor> provideCategorySet(SettingsCategoryModule instance,
      ExclusionsBinder.ExclusionsBinderFactory sourceProvider) {
    // Only null is rejected; an empty set passes, as happens when SettingsCategories has no
    // constants.
    return (Set<PreferenceInterceptor>) Preconditions.checkNotNullFromProvides(instance.provideCategorySet(sourceProvider));
  }
}
