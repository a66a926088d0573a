/*
 * Dagger factory for BrowserBlockingPolicy. It holds six providers and resolves all of them again
 * on every get, so each call constructs a new policy from the values current at that moment.
 * create only stores the providers, and newInstance constructs directly from already resolved
 * values. No scope is declared here.
 */
package antiphishing7;

import app.accessibility2.AccessibilityManager2;

import app.antiphishing2.ProtectionStateMonitor;

import app.browser5.ProviderStateHolder;

import app.time.TimeSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrowserBlockingPolicyFactory implements Factory<BrowserBlockingPolicy> {
  /**
   * Field names differ from what they supply: this one gives the AccessibilityManager2,
   * connectivityProvider gives the ProtectionStateMonitor and browserProvider gives the
   * ProviderStateHolder. The field order matches the policy constructor.
   */
  public final Provider<AccessibilityManager2> hostProvider;

  public final Provider<ProviderStateHolder> browserProvider;

  public final Provider<AntiphishingStateProvider> stateProviderProvider;

  public final Provider<ProtectionStateMonitor> connectivityProvider;

  public final Provider<UnprotectedBrowserRepository> unprotectedRepositoryProvider;

  public final Provider<TimeSource> clockProvider;

  public BrowserBlockingPolicyFactory(
      Provider<AccessibilityManager2> hostProvider,
      Provider<ProviderStateHolder> browserProvider,
      Provider<AntiphishingStateProvider> stateProviderProvider,
      Provider<ProtectionStateMonitor> connectivityProvider,
      Provider<UnprotectedBrowserRepository> unprotectedRepositoryProvider,
      Provider<TimeSource> clockProvider) {
    this.hostProvider = hostProvider;
    this.browserProvider = browserProvider;
    this.stateProviderProvider = stateProviderProvider;
    this.connectivityProvider = connectivityProvider;
    this.unprotectedRepositoryProvider = unprotectedRepositoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public BrowserBlockingPolicy get() {
    // All six providers are queried on each call, in constructor order, and nothing is cached
    // between calls.
    return newInstance(
        hostProvider.get(),
        browserProvider.get(),
        stateProviderProvider.get(),
        connectivityProvider.get(),
        unprotectedRepositoryProvider.get(),
        clockProvider.get());
  }

  /**
   * Resolves nothing; values are fetched only when get runs.
   */
  public static BrowserBlockingPolicyFactory create(
      Provider<AccessibilityManager2> hostProvider,
      Provider<ProviderStateHolder> browserProvider,
      Provider<AntiphishingStateProvider> stateProviderProvider,
      Provider<ProtectionStateMonitor> connectivityProvider,
      Provider<UnprotectedBrowserRepository> unprotectedRepositoryProvider,
      Provider<TimeSource> clockProvider) {
    return new BrowserBlockingPolicyFactory(
        hostProvider,
        browserProvider,
        stateProviderProvider,
        connectivityProvider,
        unprotectedRepositoryProvider,
        clockProvider);
  }

  /**
   * Arguments must follow the constructor order exactly. Each parameter has a distinct type, so a
   * swap is caught at compile time.
   */
  public static BrowserBlockingPolicy newInstance(
      AccessibilityManager2 host,
      ProviderStateHolder browser,
      AntiphishingStateProvider stateProvider,
      ProtectionStateMonitor connectivity,
      UnprotectedBrowserRepository unprotectedRepository,
      TimeSource clock) {
    return new BrowserBlockingPolicy(host, browser, stateProvider, connectivity, unprotectedRepository, clock);
  }
}
