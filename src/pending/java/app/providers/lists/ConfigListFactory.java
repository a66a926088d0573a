/*
 * Dagger factory for the configuration list. Each get() takes a fresh CallLogPresenter from the
 * provider and passes it with the module to provideConfigList.
 */
package app.providers.lists;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import call.blocking.RetryableCallPermission;
import call.state.CallLogPresenter;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigListFactory implements Factory<List<RetryableCallPermission>> {
  public final ListProviderModule module;

  public final Provider<CallLogPresenter> configProvider;

  public ConfigListFactory(ListProviderModule module,
      Provider<CallLogPresenter> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public List<RetryableCallPermission> get() {
    return provideConfigList(module, configProvider.get());
  }

  public static ConfigListFactory create(ListProviderModule module,
      Provider<CallLogPresenter> configProvider) {
    return new ConfigListFactory(module, configProvider);
  }

  public static List<RetryableCallPermission> provideConfigList(ListProviderModule instance,
      CallLogPresenter model) {
    // checkNotNullFromProvides throws if the module returns null, so a null list is never handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.toConfigList(model));
  }
}
