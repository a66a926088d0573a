/*
 * Dagger factory that assembles a HubActivationController from six providers: an account observer
 * use case, an account promoter, an ActivationFlow, a continuation-token state, a ConfigProvider
 * and a Clock. get resolves each provider on every call and passes the results to newInstance,
 * which calls the controller constructor in the same order. create is the static entry point that
 * builds the factory itself. Each provider reaches its constructor slot by position and declared
 * type, whatever its field is called.
 */
package app.activation.factory;

import activation2.PendingContinuationTokenState;
import app.activation3.ActivationFlow;
import threading.ConfigProvider;
import kotlin.time.Clock;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromoter;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.ObserveMandatoryAccountUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope here is metadata only. get itself constructs a new controller on every call,
 * so any caching comes from whatever wraps this factory.
 */
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ActivationModelFactory implements Factory<HubActivationController> {
  public final Provider<ObserveMandatoryAccountUseCase> loginUseCaseProvider;

  public final Provider<MandatoryAccountPromoter> registerUseCaseProvider;

  public final Provider<ActivationFlow> analyticsProvider;

  public final Provider<PendingContinuationTokenState> featureProvider;

  public final Provider<ConfigProvider> contextProvider;

  public final Provider<Clock> settingsProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get is called.
   */
  public ActivationModelFactory(Provider<ObserveMandatoryAccountUseCase> loginUseCaseProvider,
      Provider<MandatoryAccountPromoter> registerUseCaseProvider,
      Provider<ActivationFlow> analyticsProvider,
      Provider<PendingContinuationTokenState> featureProvider, Provider<ConfigProvider> contextProvider,
      Provider<Clock> settingsProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.registerUseCaseProvider = registerUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.featureProvider = featureProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HubActivationController get() {
    // The six get calls run left to right, so the providers are resolved in argument order each
    // time.
    return newInstance(loginUseCaseProvider.get(), registerUseCaseProvider.get(), analyticsProvider.get(), featureProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  public static ActivationModelFactory create(
      Provider<ObserveMandatoryAccountUseCase> loginUseCaseProvider,
      Provider<MandatoryAccountPromoter> registerUseCaseProvider,
      Provider<ActivationFlow> analyticsProvider,
      Provider<PendingContinuationTokenState> featureProvider, Provider<ConfigProvider> contextProvider,
      Provider<Clock> settingsProvider) {
    return new ActivationModelFactory(loginUseCaseProvider, registerUseCaseProvider, analyticsProvider, featureProvider, contextProvider, settingsProvider);
  }

  public static HubActivationController newInstance(
      ObserveMandatoryAccountUseCase loginUseCaseProvider,
      MandatoryAccountPromoter registerUseCaseProvider, ActivationFlow analyticsProvider,
      PendingContinuationTokenState featureProvider, ConfigProvider contextProvider,
      Clock settingsProvider) {
    return new HubActivationController(loginUseCaseProvider, registerUseCaseProvider, analyticsProvider, featureProvider, contextProvider, settingsProvider);
  }
}
