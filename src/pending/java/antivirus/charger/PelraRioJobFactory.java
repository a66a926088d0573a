/*
 * Dagger-generated factory that builds ChargerScanController objects from five injected providers.
 * create wraps the providers in a factory. get() pulls one instance from each provider and hands
 * them to newInstance, which calls the controller constructor in the same order. Every get() call
 * builds a new controller, so any singleton reuse has to come from the component that holds this
 * factory.
 */
package antivirus.charger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.feature.antivirus.domain.pelrario.usecase.PelraRioDbVersionUpdater;

import common.Defaults;

import power.state.BatteryStateProvider;

import net.alvotec.Processor;

import resolver.Resolver;

/**
 * The Singleton scope is recorded only as metadata for Dagger; this factory keeps no instance of
 * its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PelraRioJobFactory implements Factory<ChargerScanController> {
  public final Provider<Processor> serviceProvider;

  public final Provider<PelraRioDbVersionUpdater> useCaseProvider;

  public final Provider<BatteryStateProvider> detectorProvider;

  public final Provider<Resolver> notifierProvider;

  public final Provider<Defaults> defaultsProvider;

  public PelraRioJobFactory(Provider<Processor> serviceProvider,
      Provider<PelraRioDbVersionUpdater> useCaseProvider,
      Provider<BatteryStateProvider> detectorProvider, Provider<Resolver> notifierProvider,
      Provider<Defaults> defaultsProvider) {
    this.serviceProvider = serviceProvider;
    this.useCaseProvider = useCaseProvider;
    this.detectorProvider = detectorProvider;
    this.notifierProvider = notifierProvider;
    this.defaultsProvider = defaultsProvider;
  }

  @Override
  public ChargerScanController get() {
    // Each provider is read once per call, in constructor order from service to defaults; a change
    // to newInstance's parameter order must be matched here.
    return newInstance(serviceProvider.get(), useCaseProvider.get(), detectorProvider.get(), notifierProvider.get(), defaultsProvider.get());
  }

  public static PelraRioJobFactory create(Provider<Processor> serviceProvider,
      Provider<PelraRioDbVersionUpdater> useCaseProvider,
      Provider<BatteryStateProvider> detectorProvider, Provider<Resolver> notifierProvider,
      Provider<Defaults> defaultsProvider) {
    return new PelraRioJobFactory(serviceProvider, useCaseProvider, detectorProvider, notifierProvider, defaultsProvider);
  }

  /**
   * Lets a component build the controller from ready instances without going through providers.
   */
  public static ChargerScanController newInstance(Processor service,
      PelraRioDbVersionUpdater useCase, BatteryStateProvider detector,
      Resolver notifier, Defaults defaults) {
    return new ChargerScanController(service, useCase, detector, notifier, defaults);
  }
}
