package dna.report.remote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import endpoint.request.RequestFactory;

/**
 * Dagger factory for DnaReportRepository. get() takes a RequestFactory from the raw provider,
 * casts it, and hands it to newInstance, which calls the constructor. create() wraps a typed
 * provider.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DnaReportRepositoryFactory implements Factory<DnaReportRepository> {
  public final Provider clientProvider;

  public DnaReportRepositoryFactory(Provider clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public DnaReportRepository get() {
    // newInstance builds a new repository on every call, because this factory keeps no instance.
    return newInstance((RequestFactory) clientProvider.get());
  }

  public static DnaReportRepositoryFactory create(Provider<RequestFactory> clientProvider) {
    return new DnaReportRepositoryFactory(clientProvider);
  }

  public static DnaReportRepository newInstance(RequestFactory client) {
    return new DnaReportRepository(client);
  }
}
