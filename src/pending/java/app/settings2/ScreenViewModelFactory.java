/*
 * Dagger factory that builds a ConsentViewModel from five providers. The constructor and create
 * only store the providers; nothing is read until get runs. Each get call pulls one value from
 * every provider and passes them, in the order DataSource, Executor, Pipeline, Analytics,
 * ActivationHandler, to newInstance, giving a new view model per call. newInstance can also be
 * used directly with ready values, bypassing the providers.
 */
package app.settings2;

import app.data.DataSource;
import app.execution.Executor;
import app.pipeline2.Analytics;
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
public final class ScreenViewModelFactory implements Factory<ConsentViewModel> {
  // Supplies the DataSource, passed first to the view model.
  public final Provider<DataSource> dataSourceProvider;

  // Supplies the Executor, passed second.
  public final Provider<Executor> executorProvider;

  // Supplies the Pipeline, passed third.
  public final Provider<Pipeline> navigatorProvider;

  // Supplies the Analytics value, passed fourth.
  public final Provider<Analytics> analyticsProvider;

  // Supplies the ActivationHandler, passed last.
  public final Provider<ActivationHandler> scopeProvider;

  public ScreenViewModelFactory(Provider<DataSource> dataSourceProvider,
      Provider<Executor> executorProvider, Provider<Pipeline> navigatorProvider,
      Provider<Analytics> analyticsProvider, Provider<ActivationHandler> scopeProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.executorProvider = executorProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public ConsentViewModel get() {
    // Providers are read left to right, so any work their get calls do happens in this order.
    return newInstance(dataSourceProvider.get(), executorProvider.get(), navigatorProvider.get(), analyticsProvider.get(), scopeProvider.get());
  }

  public static ScreenViewModelFactory create(Provider<DataSource> dataSourceProvider,
      Provider<Executor> executorProvider, Provider<Pipeline> navigatorProvider,
      Provider<Analytics> analyticsProvider, Provider<ActivationHandler> scopeProvider) {
    return new ScreenViewModelFactory(dataSourceProvider, executorProvider, navigatorProvider, analyticsProvider, scopeProvider);
  }

  public static ConsentViewModel newInstance(DataSource dataSource, Executor executor,
      Pipeline navigator, Analytics analytics, ActivationHandler scope) {
    // Argument order must match the ConsentViewModel constructor, whose code decides how each
    // value is used.
    return new ConsentViewModel(dataSource, executor, navigator, analytics, scope);
  }
}
