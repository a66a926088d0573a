/*
 * Builds PelraRioDbVersionUpdater instances for Dagger. The constructor or create stores a
 * FlowHelper provider and a StatusSource provider. Each get call reads both providers and passes
 * the values to newInstance, which constructs a new updater. newInstance can also be called
 * directly with ready dependencies, which skips the providers.
 */
package pelrario.factory;

import com.quanorix.feature.antivirus.domain.pelrario.usecase.PelraRioDbVersionUpdater;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.flow2.FlowHelper;
import status.StatusSource;

/**
 * Dagger factory for PelraRioDbVersionUpdater, with the same two dependencies as
 * PelraRioFactory.
 */
@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class PelraRioAltFactory implements Factory<PelraRioDbVersionUpdater> {
  public final Provider<FlowHelper> flowHelperProvider;

  public final Provider<StatusSource>   antiVirusDbStatusSourceProvider;

  public PelraRioAltFactory(Provider<FlowHelper> flowHelperProvider, Provider<StatusSource> antiVirusDbStatusSourceProvider) {
    this.flowHelperProvider = flowHelperProvider;
    this.antiVirusDbStatusSourceProvider = antiVirusDbStatusSourceProvider;
  }

  @Override
  public PelraRioDbVersionUpdater get() {
    // Both providers are read on every call, FlowHelper first, so each get returns a fresh
    // updater. Whether the dependencies are shared depends on how the providers are scoped.
    return newInstance(flowHelperProvider.get(), antiVirusDbStatusSourceProvider.get());
  }

  public static PelraRioAltFactory create(Provider<FlowHelper> flowHelperProvider, Provider<StatusSource> antiVirusDbStatusSourceProvider) {
    return new PelraRioAltFactory(flowHelperProvider, antiVirusDbStatusSourceProvider);
  }

  public static PelraRioDbVersionUpdater newInstance(FlowHelper flowHelper,
      StatusSource antiVirusDbStatusSource) {
    return new PelraRioDbVersionUpdater(flowHelper, antiVirusDbStatusSource);
  }
}
