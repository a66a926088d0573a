/*
 * Builds SyncPipeline objects for Dagger from providers of LicenseRepository,
 * AssociationStatusReader, AssociationInitializer and NetworkMonitor. get() resolves the four
 * providers in that order and hands the results to newInstance, which passes them straight to the
 * SyncPipeline constructor. create and the constructor take the providers in the same order, and
 * newInstance builds a pipeline from values already resolved.
 */
package app.activation3;

import app.association4.AssociationInitializer;
import app.association4.AssociationStatusReader;
import app.sync2.LicenseRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import network.NetworkMonitor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicenseSyncFactory implements Factory<SyncPipeline> {
  public final Provider<LicenseRepository> licenseRepositoryProvider;

  /**
   * Holds the AssociationStatusReader provider; the name does not match the type it carries.
   */
  public final Provider<AssociationStatusReader> errorReporterProvider;

  /**
   * Holds the AssociationInitializer provider, whose value becomes the pipeline's third argument.
   */
  public final Provider<AssociationInitializer> timeProviderProvider;

  public final Provider<NetworkMonitor> networkMonitorProvider;

  public LicenseSyncFactory(Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<AssociationStatusReader> errorReporterProvider,
      Provider<AssociationInitializer> timeProviderProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    this.licenseRepositoryProvider = licenseRepositoryProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static LicenseSyncFactory create(Provider<LicenseRepository> licenseRepositoryProvider,
      Provider<AssociationStatusReader> errorReporterProvider,
      Provider<AssociationInitializer> timeProviderProvider,
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new LicenseSyncFactory(licenseRepositoryProvider, errorReporterProvider, timeProviderProvider, networkMonitorProvider);
  }

  public static SyncPipeline newInstance(LicenseRepository licenseRepository,
      AssociationStatusReader errorReporter, AssociationInitializer timeProvider,
      NetworkMonitor networkMonitor) {
    return new SyncPipeline(licenseRepository, errorReporter, timeProvider, networkMonitor);
  }

  @Override
  public SyncPipeline get() {
    // Each provider is called once per get(), left to right, and a new pipeline results.
    return newInstance(licenseRepositoryProvider.get(), errorReporterProvider.get(), timeProviderProvider.get(), networkMonitorProvider.get());
  }
}
