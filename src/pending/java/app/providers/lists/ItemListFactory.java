/*
 * Dagger factory for the item list. Each get() takes a fresh CallLogPresenter from the provider
 * and passes it with the module to provideItemList.
 */
package app.providers.lists;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import call.blocking.ObservableCallPermission;
import call.state.CallLogPresenter;

import java.util.List;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItemListFactory implements Factory<List<ObservableCallPermission>> {
  public final ListProviderModule module;

  public final Provider<CallLogPresenter> itemProvider;

  public ItemListFactory(ListProviderModule module,
      Provider<CallLogPresenter> itemProvider) {
    this.module = module;
    this.itemProvider = itemProvider;
  }

  @Override
  public List<ObservableCallPermission> get() {
    return provideItemList(module, itemProvider.get());
  }

  public static ItemListFactory create(ListProviderModule module,
      Provider<CallLogPresenter> itemProvider) {
    return new ItemListFactory(module, itemProvider);
  }

  public static List<ObservableCallPermission> provideItemList(ListProviderModule instance,
      CallLogPresenter repository) {
    // checkNotNullFromProvides throws if the module returns null, so a null list is never handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.toItemList(repository));
  }
}
