/*
 * Dagger Factory that builds AssociationViewModel from three providers. get() pulls one value from
 * each provider, in constructor order, and hands them to newInstance. create wraps the same three
 * providers, and newInstance builds the view model from ready values without any providers.
 */
package app.association;

import app.association4.AssociationInteractor;
import app.association4.AssociationStatusObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceFactory implements Factory<AssociationViewModel> {
  public final Provider<AssociationStatusObserver> contextProvider;

  public final Provider<ConfigProvider> settingsProvider;

  public final Provider<AssociationInteractor> loggerProvider;

  public ServiceFactory(Provider<AssociationStatusObserver> contextProvider,
      Provider<ConfigProvider> settingsProvider, Provider<AssociationInteractor> loggerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AssociationViewModel get() {
    // Builds a new view model on every call. The Singleton scope metadata is not enforced in this
    // method, so one shared instance depends on whatever wraps this factory.
    return newInstance(contextProvider.get(), settingsProvider.get(), loggerProvider.get());
  }

  public static ServiceFactory create(Provider<AssociationStatusObserver> contextProvider,
      Provider<ConfigProvider> settingsProvider, Provider<AssociationInteractor> loggerProvider) {
    return new ServiceFactory(contextProvider, settingsProvider, loggerProvider);
  }

  /**
   * Arguments pass straight to the AssociationViewModel constructor in the same order, so these
   * three types must match that constructor's signature.
   */
  public static AssociationViewModel newInstance(AssociationStatusObserver context,
      ConfigProvider settings, AssociationInteractor logger) {
    return new AssociationViewModel(context, settings, logger);
  }
}
