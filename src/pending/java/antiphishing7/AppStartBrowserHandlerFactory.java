/*
 * Dagger factory that builds an AppStartBrowserHandler from three providers. create only stores
 * the providers. get resolves each provider again on every call and passes the values to
 * newInstance, which constructs a new handler. No scope is declared here, so each get returns a
 * distinct handler.
 */
package antiphishing7;

import app.browser4.BrowserLookup;

import app.monitor2.AppMonitorRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppStartBrowserHandlerFactory implements Factory<AppStartBrowserHandler> {
  public final Provider<BrowserBlockingPolicy> policyProvider;

  public final Provider<BrowserLookup> repositoryProvider;

  public final Provider<AppMonitorRepository> eventProvider;

  public AppStartBrowserHandlerFactory(
      Provider<BrowserBlockingPolicy> policyProvider,
      Provider<BrowserLookup> repositoryProvider,
      Provider<AppMonitorRepository> eventProvider) {
    this.policyProvider = policyProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventProvider = eventProvider;
  }

  @Override
  public AppStartBrowserHandler get() {
    // Arguments are passed in constructor order: blocking policy, browser lookup, app monitor
    // repository.
    return newInstance(
        policyProvider.get(), repositoryProvider.get(), eventProvider.get());
  }

  public static AppStartBrowserHandlerFactory create(
      Provider<BrowserBlockingPolicy> policyProvider,
      Provider<BrowserLookup> repositoryProvider,
      Provider<AppMonitorRepository> eventProvider) {
    return new AppStartBrowserHandlerFactory(policyProvider, repositoryProvider, eventProvider);
  }

  /**
   * Can also be called directly when all three dependencies are already resolved.
   */
  public static AppStartBrowserHandler newInstance(
      BrowserBlockingPolicy policy,
      BrowserLookup repository,
      AppMonitorRepository event) {
    return new AppStartBrowserHandler(policy, repository, event);
  }
}
