/*
 * Dagger factory for CatalogRepository. get takes one value from each of three providers and
 * passes them to newInstance in constructor order: rule store, contacts presenter, call block
 * state. Nothing is cached, so each get yields a new repository.
 */
package app.catalog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.callblock.CallBlockState;
import permission.status.ContactsPresenter;
import permission.status.PermissionRuleStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleItemFactory implements Factory<CatalogRepository> {
  // The three raw providers are cast only inside get, so their order must match create's
  // parameters. A swapped pair is not caught at construction and fails in get with
  // ClassCastException.
  public final Provider firstProvider;

  public final Provider secondProvider;

  public final Provider thirdProvider;

  public ScheduleItemFactory(Provider firstProvider, Provider secondProvider,
      Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public CatalogRepository get() {
    return newInstance((PermissionRuleStore) firstProvider.get(), (ContactsPresenter) secondProvider.get(), (CallBlockState) thirdProvider.get());
  }

  public static ScheduleItemFactory create(Provider<PermissionRuleStore> firstProvider,
      Provider<ContactsPresenter> secondProvider, Provider<CallBlockState> thirdProvider) {
    return new ScheduleItemFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static CatalogRepository newInstance(PermissionRuleStore first, ContactsPresenter second,
      CallBlockState third) {
    return new CatalogRepository(first, second, third);
  }
}
