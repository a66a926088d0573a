/*
 * Dagger factory that builds a ClientSignInViewModel from ten providers. The constructor stores
 * them, get reads each provider once per call and passes the values by position to newInstance,
 * which forwards them to the view model constructor; no instance is cached, so each get yields a
 * new view model.
 */
package app.login;

import app.account.AccountInfo;
import app.account.SignInClient;
import app.account.SignInOptions;
import app.analytics.KeyProvider;
import app.licensing.logging.Logger2;
import app.results.ResultHandler;
import app.rules2.ActivationHandler;
import app.rules2.ProviderMap;
import app.settings.ClientSettings;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier named here is the one on the view model's String parameter, so clientIdProvider
 * must supply the String bound under GoogleSignInClientId rather than any unqualified String.
 */
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.feature.pelnero.domain.account.login.google.qualifier.GoogleSignInClientId")
public final class ClientSignInViewModelFactory implements Factory<ClientSignInViewModel> {
  /**
   * The order of these ten fields matches the view model constructor: clientId, settings,
   * accountInfo, signInOptions, signInClient, analytics, errorMapper, delegate, resultHandler,
   * entryPoint.
   */
  public final Provider<String> clientIdProvider;

  public final Provider<ClientSettings> settingsProvider;

  public final Provider<AccountInfo> accountInfoProvider;

  public final Provider<SignInOptions> signInOptionsProvider;

  public final Provider<SignInClient> signInClientProvider;

  public final Provider<KeyProvider> analyticsProvider;

  public final Provider<Logger2> errorMapperProvider;

  public final Provider<ActivationHandler> delegateProvider;

  public final Provider<ResultHandler> resultHandlerProvider;

  /**
   * Supplies the ProviderMap from which the view model resolves its SelectLoginScreen; the map
   * itself is passed, not the screen.
   */
  public final Provider<ProviderMap> entryPointProvider;

  public ClientSignInViewModelFactory(Provider<String> clientIdProvider,
      Provider<ClientSettings> settingsProvider, Provider<AccountInfo> accountInfoProvider,
      Provider<SignInOptions> signInOptionsProvider, Provider<SignInClient> signInClientProvider,
      Provider<KeyProvider> analyticsProvider, Provider<Logger2> errorMapperProvider,
      Provider<ActivationHandler> delegateProvider,
      Provider<ResultHandler> resultHandlerProvider, Provider<ProviderMap> entryPointProvider) {
    this.clientIdProvider = clientIdProvider;
    this.settingsProvider = settingsProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.signInOptionsProvider = signInOptionsProvider;
    this.signInClientProvider = signInClientProvider;
    this.analyticsProvider = analyticsProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.delegateProvider = delegateProvider;
    this.resultHandlerProvider = resultHandlerProvider;
    this.entryPointProvider = entryPointProvider;
  }

  @Override
  public ClientSignInViewModel get() {
    // Providers are read in declaration order on each call; the screen lookup and cast happen
    // later inside the view model constructor, so a wrongly typed screen entry fails there, not
    // here.
    return newInstance(clientIdProvider.get(), settingsProvider.get(), accountInfoProvider.get(), signInOptionsProvider.get(), signInClientProvider.get(), analyticsProvider.get(), errorMapperProvider.get(), delegateProvider.get(), resultHandlerProvider.get(), entryPointProvider.get());
  }

  public static ClientSignInViewModelFactory create(Provider<String> clientIdProvider,
      Provider<ClientSettings> settingsProvider, Provider<AccountInfo> accountInfoProvider,
      Provider<SignInOptions> signInOptionsProvider, Provider<SignInClient> signInClientProvider,
      Provider<KeyProvider> analyticsProvider, Provider<Logger2> errorMapperProvider,
      Provider<ActivationHandler> delegateProvider,
      Provider<ResultHandler> resultHandlerProvider, Provider<ProviderMap> entryPointProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new ClientSignInViewModelFactory(clientIdProvider, settingsProvider, accountInfoProvider, signInOptionsProvider, signInClientProvider, analyticsProvider, errorMapperProvider, delegateProvider, resultHandlerProvider, entryPointProvider);
  }

  public static ClientSignInViewModel newInstance(String clientId, ClientSettings settings,
      AccountInfo accountInfo, SignInOptions signInOptions, SignInClient signInClient,
      KeyProvider analytics, Logger2 errorMapper, ActivationHandler delegate,
      ResultHandler resultHandler, ProviderMap entryPoint) {
    // Direct construction from resolved values, usable without providers.
    return new ClientSignInViewModel(clientId, settings, accountInfo, signInOptions, signInClient, analytics, errorMapper, delegate, resultHandler, entryPoint);
  }
}
