/*
 * Dagger-generated factory for PelraRioWorker that holds providers for ScanContext,
 * PelraRioUseCase, ScanPreferences, FeatureBuilder2, BatteryTempSource and PowerSaveSource. create
 * builds the factory from those providers. get() draws one value from each provider on every call
 * and passes them to newInstance, so each call yields a new worker.
 */
package antivirus.charger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.feature.antivirus.domain.pelrario.usecase.PelraRioUseCase;

import core.ScanContext;

import power.state.BatteryTempSource;
import power.state.PowerSaveSource;

import settings.ScanPreferences;

import app.feature.FeatureBuilder2;

/**
 * ScopeMetadata carries no scope value, so Dagger treats this binding as unscoped and a new worker
 * is expected per request.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PelraRioWorkerFactory implements Factory<PelraRioWorker> {
  public final Provider<ScanContext> contextProvider;

  public final Provider<PelraRioUseCase> useCaseProvider;

  public final Provider<ScanPreferences> prefsProvider;

  public final Provider<FeatureBuilder2> schedulerProvider;

  public final Provider<BatteryTempSource> loggerProvider;

  public final Provider<PowerSaveSource> repositoryProvider;

  /**
   * The providers are stored unresolved; no dependency is created until get() runs, and each get()
   * resolves all six again.
   */
  public PelraRioWorkerFactory(Provider<ScanContext> contextProvider,
      Provider<PelraRioUseCase> useCaseProvider, Provider<ScanPreferences> prefsProvider,
      Provider<FeatureBuilder2> schedulerProvider, Provider<BatteryTempSource> loggerProvider,
      Provider<PowerSaveSource> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.useCaseProvider = useCaseProvider;
    this.prefsProvider = prefsProvider;
    this.schedulerProvider = schedulerProvider;
    this.loggerProvider = loggerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PelraRioWorker get() {
    // Each provider's get() is called exactly once per worker, in field order from context to
    // repository.
    return newInstance(contextProvider.get(), useCaseProvider.get(), prefsProvider.get(), schedulerProvider.get(), loggerProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point for generated components; it has the same effect as calling the constructor
   * directly.
   */
  public static PelraRioWorkerFactory create(Provider<ScanContext> contextProvider,
      Provider<PelraRioUseCase> useCaseProvider, Provider<ScanPreferences> prefsProvider,
      Provider<FeatureBuilder2> schedulerProvider, Provider<BatteryTempSource> loggerProvider,
      Provider<PowerSaveSource> repositoryProvider) {
    return new PelraRioWorkerFactory(contextProvider, useCaseProvider, prefsProvider, schedulerProvider, loggerProvider, repositoryProvider);
  }

  /**
   * Builds a worker directly from instances, without providers. The argument order follows
   * PelraRioWorker's constructor.
   */
  public static PelraRioWorker newInstance(ScanContext context,
      PelraRioUseCase useCase, ScanPreferences prefs, FeatureBuilder2 scheduler,
      BatteryTempSource logger, PowerSaveSource repository) {
    return new PelraRioWorker(context, useCase, prefs, scheduler, logger, repository);
  }
}
