/*
 * Declares a Dagger Factory for HistoryStore that takes a BaseComponent rather than an
 * AppComponent and keeps no field. get calls provide, which calls the static provideChecked with a
 * null argument instead of a stored component.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import history.HistoryStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HistoryStoreFactory implements Factory<HistoryStore> {
  public HistoryStoreFactory(BaseComponent component) {
  
  }

  public static HistoryStoreFactory create(BaseComponent component) {
    return new HistoryStoreFactory(component);
  }

  public static HistoryStore provideChecked(BaseComponent component) {
    throw null;
  }

  public HistoryStore provide() {
    return provideChecked(null);
  }

  @Override
  public HistoryStore get() {
    return provide();
  }

}
