/*
 * Dagger factory that builds a SessionViewModel from four providers. The constructor and create
 * only store them; each get call reads all four and passes them to newInstance, which builds a new
 * view model per call. In that view model the Executor and Pipeline fill the fields named
 * dataSource and executor, the DataSource becomes delegateA and the ActivationHandler becomes
 * delegateB.
 */
package app.settings2;

import app.data.DataSource;
import app.execution.Executor;
import app.pipeline2.Pipeline;
import app.rules2.ActivationHandler;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionViewModelFactory implements Factory<SessionViewModel> {
  // Named dataSourceProvider but supplies the Executor, the first constructor argument.
  public final Provider<Executor> dataSourceProvider;

  // Named executorProvider but supplies the Pipeline, the second argument.
  public final Provider<Pipeline> executorProvider;

  // Supplies the DataSource that becomes delegateA.
  public final Provider<DataSource> resolverProvider;

  // Supplies the ActivationHandler that becomes delegateB and receives every forwarded call.
  public final Provider<ActivationHandler> providerProvider;

  public SessionViewModelFactory(Provider<Executor> dataSourceProvider,
      Provider<Pipeline> executorProvider, Provider<DataSource> resolverProvider,
      Provider<ActivationHandler> providerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.executorProvider = executorProvider;
    this.resolverProvider = resolverProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public SessionViewModel get() {
    // Providers are read in field order; a null from any of them makes the SessionViewModel
    // constructor throw.
    return newInstance(dataSourceProvider.get(), executorProvider.get(), resolverProvider.get(), providerProvider.get());
  }

  public static SessionViewModelFactory create(Provider<Executor> dataSourceProvider,
      Provider<Pipeline> executorProvider, Provider<DataSource> resolverProvider,
      Provider<ActivationHandler> providerProvider) {
    return new SessionViewModelFactory(dataSourceProvider, executorProvider, resolverProvider, providerProvider);
  }

  public static SessionViewModel newInstance(Executor dataSource, Pipeline executor,
      DataSource resolver, ActivationHandler provider) {
    // Arguments pass through positionally, matching the constructor's Executor, Pipeline,
    // DataSource, ActivationHandler order.
    return new SessionViewModel(dataSource, executor, resolver, provider);
  }
}
