/*
 * Builds TokenSyncCoordinator objects for Dagger from providers of DeviceRepository,
 * ResultDispatcher, RequestSender and AssociationInitializer. get() resolves the four providers in
 * that order and hands the results to newInstance, which passes them unchanged to the
 * TokenSyncCoordinator constructor. create and the constructor take the same four providers in the
 * same order, and newInstance can build a coordinator from values already resolved.
 */
package app.activation3;

import account.sync2.RequestSender;
import app.association4.AssociationInitializer;
import app.auth.flow.ResultDispatcher;
import app.sync2.DeviceRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceSessionFactory implements Factory<TokenSyncCoordinator> {
  public final Provider<DeviceRepository> deviceRepositoryProvider;

  public final Provider<ResultDispatcher> tokenStorageProvider;

  public final Provider<RequestSender> configProvider;

  /**
   * Holds the AssociationInitializer provider despite its name; it fills the constructor's fourth
   * slot.
   */
  public final Provider<AssociationInitializer> timeProviderProvider;

  public DeviceSessionFactory(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ResultDispatcher> tokenStorageProvider, Provider<RequestSender> configProvider,
      Provider<AssociationInitializer> timeProviderProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.configProvider = configProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static DeviceSessionFactory create(Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ResultDispatcher> tokenStorageProvider, Provider<RequestSender> configProvider,
      Provider<AssociationInitializer> timeProviderProvider) {
    return new DeviceSessionFactory(deviceRepositoryProvider, tokenStorageProvider, configProvider, timeProviderProvider);
  }

  public static TokenSyncCoordinator newInstance(DeviceRepository deviceRepository,
      ResultDispatcher tokenStorage, RequestSender config, AssociationInitializer timeProvider) {
    return new TokenSyncCoordinator(deviceRepository, tokenStorage, config, timeProvider);
  }

  @Override
  public TokenSyncCoordinator get() {
    // Java evaluates these arguments left to right, so the DeviceRepository provider is asked
    // first and the AssociationInitializer provider last.
    return newInstance(deviceRepositoryProvider.get(), tokenStorageProvider.get(), configProvider.get(), timeProviderProvider.get());
  }
}
