/*
 * Builds PelraRioUseCase instances for Dagger, wired the same way as PelraRioAltFactory. The
 * constructor or create keeps a FlowHelper provider and a StatusSource provider, get reads both
 * and passes them to newInstance, and newInstance calls the use case constructor directly.
 */
package pelrario.factory;

import com.quanorix.feature.antivirus.domain.pelrario.usecase.PelraRioUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.flow2.FlowHelper;
import status.StatusSource;

/**
 * Dagger factory that builds an PelraRioUseCase from a FlowHelper and a StatusSource, both
 * taken from providers.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PelraRioFactory implements Factory<PelraRioUseCase> {
  public final Provider<FlowHelper> flowHelperProvider;

  public final Provider<StatusSource>   antiVirusDbStatusSourceProvider;

  public PelraRioFactory(Provider<FlowHelper> flowHelperProvider, Provider<StatusSource> antiVirusDbStatusSourceProvider) {
    this.flowHelperProvider = flowHelperProvider;
    this.antiVirusDbStatusSourceProvider = antiVirusDbStatusSourceProvider;
  }

  @Override
  public PelraRioUseCase get() {
    // A new PelraRioUseCase is built on every call and nothing is cached here, so any reuse of the
    // FlowHelper or StatusSource comes only from the providers.
    return newInstance(flowHelperProvider.get(), antiVirusDbStatusSourceProvider.get());
  }

  public static PelraRioFactory create(Provider<FlowHelper> flowHelperProvider, Provider<StatusSource> antiVirusDbStatusSourceProvider) {
    return new PelraRioFactory(flowHelperProvider, antiVirusDbStatusSourceProvider);
  }

  public static PelraRioUseCase newInstance(FlowHelper flowHelper,
      StatusSource antiVirusDbStatusSource) {
    return new PelraRioUseCase(flowHelper, antiVirusDbStatusSource);
  }
}
