/*
 * Dagger factory for ValueHolder. Each get call asks the provider for a ValueSource and builds a
 * new holder, so getSource runs once per get.
 */
package app.provider3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ValueHolder_Factory implements Factory<ValueHolder> {
  public final Provider provider;

  public ValueHolder_Factory(Provider provider) {
    this.provider = provider;
  }

  public static ValueHolder_Factory create(Provider<ValueSource> sourceProvider) {
    return new ValueHolder_Factory(sourceProvider);
  }

  public static ValueHolder newInstance(ValueSource source) {
    return new ValueHolder(source);
  }

  @Override
  public ValueHolder get() {
    // The raw Provider returns Object, so the cast fails with ClassCastException if the bound
    // value is not a ValueSource.
    return newInstance((ValueSource)provider.get());
  }
}
