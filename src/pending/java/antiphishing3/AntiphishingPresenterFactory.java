/*
 * Builds AntiphishingPresenter instances by assisted injection. The blocked target comes from the
 * caller, while the six other dependencies come from providers, with the context qualified as the
 * application context. createPresenter reads every provider afresh on each call. create wraps the
 * providers in a new factory, and newInstance builds a presenter from ready values.
 */
package antiphishing3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import app.accessibility2.AccessibilityManager2;
import analytics.Analytics;
import app.antiphishing2.AntiphishingController;
import app.antiphishing2.UrlVerdictController;
import app.browser4.BrowserInfo;
import app.browser5.AccessibilityMonitor;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AntiphishingPresenterFactory {
  /**
   * createPresenter passes these provider values in the presenter constructor's order, after the
   * blocked target, so the fields and the constructor parameters must stay aligned.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AntiphishingController> urlResolverProvider;

  public final Provider<UrlVerdictController> blockingControllerProvider;

  public final Provider<AccessibilityMonitor> statusRepositoryProvider;

  public final Provider<AccessibilityManager2> tabControllerProvider;

  public final Provider<Analytics> analyticsProvider;

  public AntiphishingPresenterFactory(Provider<Context> contextProvider,
      Provider<AntiphishingController> urlResolverProvider,
      Provider<UrlVerdictController> blockingControllerProvider,
      Provider<AccessibilityMonitor> statusRepositoryProvider,
      Provider<AccessibilityManager2> tabControllerProvider, Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.blockingControllerProvider = blockingControllerProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.tabControllerProvider = tabControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AntiphishingPresenterFactory create(Provider<Context> contextProvider,
      Provider<AntiphishingController> urlResolverProvider,
      Provider<UrlVerdictController> blockingControllerProvider,
      Provider<AccessibilityMonitor> statusRepositoryProvider,
      Provider<AccessibilityManager2> tabControllerProvider, Provider<Analytics> analyticsProvider) {
    return new AntiphishingPresenterFactory(contextProvider, urlResolverProvider, blockingControllerProvider, statusRepositoryProvider, tabControllerProvider, analyticsProvider);
  }

  /**
   * Static, so other generated code can build a presenter without a factory instance; it only
   * calls the constructor.
   */
  public static AntiphishingPresenter newInstance(BrowserInfo blockedTarget, Context context,
      AntiphishingController urlResolver, UrlVerdictController blockingController,
      AccessibilityMonitor statusRepository, AccessibilityManager2 tabController,
      Analytics analytics) {
    return new AntiphishingPresenter(blockedTarget, context, urlResolver, blockingController, statusRepository, tabController, analytics);
  }

  /**
   * Called by the assisted adapter. No presenter is cached, so two calls for the same target give
   * two presenters, each with its own subscription.
   */
  public AntiphishingPresenter createPresenter(BrowserInfo blockedTarget) {
    return newInstance(blockedTarget, contextProvider.get(), urlResolverProvider.get(), blockingControllerProvider.get(), statusRepositoryProvider.get(), tabControllerProvider.get(), analyticsProvider.get());
  }
}
