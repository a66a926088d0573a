/*
 * Builds SyncController instances for dependency injection from six providers: a logger, a
 * LicenseChecker, a product policy, an HTTP response, a config provider and a license source. get
 * resolves all six on each call and hands them positionally to newInstance, which calls the
 * SyncController constructor. The singleton scope in the annotation is metadata for the component,
 * so get itself returns a new controller each time. The static create and newInstance methods let
 * the factory or the controller be built without an existing factory.
 */
package app.sync4;

import app.license4.LicenseSource;
import app.licensing.logging.Logger2;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.common.HttpResponse;

import policy.ProductPolicy;

import threading.ConfigProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ActivationFactory implements Factory<SyncController> {
  public final Provider<Logger2> firstProvider;

  public final Provider<LicenseChecker> secondProvider;

  public final Provider<ProductPolicy> thirdProvider;

  public final Provider<HttpResponse> fourthProvider;

  public final Provider<ConfigProvider> fifthProvider;

  public final Provider<LicenseSource> sixthProvider;

  public ActivationFactory(Provider<Logger2> firstProvider, Provider<LicenseChecker> secondProvider,
      Provider<ProductPolicy> thirdProvider, Provider<HttpResponse> fourthProvider,
      Provider<ConfigProvider> fifthProvider, Provider<LicenseSource> sixthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
    this.sixthProvider = sixthProvider;
  }

  @Override
  public SyncController get() {
    // Every provider is asked again on each call, so argument order here must track the
    // SyncController constructor exactly.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get(), sixthProvider.get());
  }

  public static ActivationFactory create(Provider<Logger2> firstProvider,
      Provider<LicenseChecker> secondProvider, Provider<ProductPolicy> thirdProvider,
      Provider<HttpResponse> fourthProvider, Provider<ConfigProvider> fifthProvider,
      Provider<LicenseSource> sixthProvider) {
    return new ActivationFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider);
  }

  public static SyncController newInstance(Logger2 firstArgument, LicenseChecker secondArgument,
      ProductPolicy thirdArgument, HttpResponse fourthArgument, ConfigProvider fifthArgument,
      LicenseSource sixthArgument) {
    return new SyncController(firstArgument, secondArgument, thirdArgument, fourthArgument, fifthArgument, sixthArgument);
  }
}
