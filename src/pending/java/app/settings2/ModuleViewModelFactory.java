/*
 * Dagger factory that builds a CountrySelectionViewModel from five providers. The constructor and
 * create only store the providers; nothing is read until get runs. Each get call pulls one value
 * from every provider and hands them, in the order Converter, CountryDetector, ValueSupplier,
 * ServiceHolder, ActivationHandler, to newInstance, giving a new view model per call. newInstance
 * can also be called directly with ready values, skipping the providers.
 */
package app.settings2;

import app.geo.CountryDetector;
import app.rules2.ActivationHandler;
import callbacks2.ValueSupplier;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import nl.Converter;
import nl.ServiceHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModuleViewModelFactory implements Factory<CountrySelectionViewModel> {
  // Supplies the Converter that becomes the view model's first constructor argument.
  public final Provider<Converter> dataSourceProvider;

  // Supplies the CountryDetector, passed second.
  public final Provider<CountryDetector> repositoryProvider;

  // Supplies the ValueSupplier, passed third.
  public final Provider<ValueSupplier> resolverProvider;

  // Supplies the ServiceHolder, passed fourth.
  public final Provider<ServiceHolder> analyticsProvider;

  // Supplies the ActivationHandler, passed last.
  public final Provider<ActivationHandler> scopeProvider;

  public ModuleViewModelFactory(Provider<Converter> dataSourceProvider,
      Provider<CountryDetector> repositoryProvider, Provider<ValueSupplier> resolverProvider,
      Provider<ServiceHolder> analyticsProvider, Provider<ActivationHandler> scopeProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.resolverProvider = resolverProvider;
    this.analyticsProvider = analyticsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public CountrySelectionViewModel get() {
    // Providers are read left to right, so any work their get calls do happens in this order.
    return newInstance(dataSourceProvider.get(), repositoryProvider.get(), resolverProvider.get(), analyticsProvider.get(), scopeProvider.get());
  }

  public static ModuleViewModelFactory create(Provider<Converter> dataSourceProvider,
      Provider<CountryDetector> repositoryProvider, Provider<ValueSupplier> resolverProvider,
      Provider<ServiceHolder> analyticsProvider, Provider<ActivationHandler> scopeProvider) {
    return new ModuleViewModelFactory(dataSourceProvider, repositoryProvider, resolverProvider, analyticsProvider, scopeProvider);
  }

  public static CountrySelectionViewModel newInstance(Converter dataSource,
      CountryDetector repository, ValueSupplier resolver, ServiceHolder analytics,
      ActivationHandler scope) {
    // Argument order must match the CountrySelectionViewModel constructor; swapping two values of
    // unrelated types would not compile.
    return new CountrySelectionViewModel(dataSource, repository, resolver, analytics, scope);
  }
}
