/*
 * Dagger factory for a CacheHolder made by ActivationModule.provideSession. Each get() resolves a
 * HubActivationStateHolder and a FeatureEnabledChecker right away. The ActivationDelegate provider
 * is wrapped in DoubleCheck.lazy, so the delegate is created only when the holder first reads it
 * and reused after that. The static create() and proxyProvideSession let component code build the
 * factory or call the module without one.
 */
package provider.factories;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import util.checks.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import activation2.ActivationDelegate;
import activation2.HubActivationStateHolder;

import antivirus.feature.enabled.FeatureEnabledChecker;

import app.feature.model.CacheHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionProvideFactory implements Factory<CacheHolder> {
  public final ActivationModule module;

  public final Provider<HubActivationStateHolder> sessionProvider;

  /**
   * Kept as a provider so get() can wrap it lazily. The other two providers are called
   * immediately.
   */
  public final Provider<ActivationDelegate> contextProvider;

  public final Provider<FeatureEnabledChecker> recordProvider;

  public SessionProvideFactory(ActivationModule module,
      Provider<HubActivationStateHolder> sessionProvider,
      Provider<ActivationDelegate> contextProvider,
      Provider<FeatureEnabledChecker> recordProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.recordProvider = recordProvider;
  }

  @Override
  public CacheHolder get() {
    // Argument order must match proxyProvideSession's parameters. Because a new Lazy is made per
    // call, holders from separate calls do not share a cached delegate.
    return proxyProvideSession(module, sessionProvider.get(), DoubleCheck.lazy(contextProvider), recordProvider.get());
  }

  public static SessionProvideFactory create(ActivationModule module,
      Provider<HubActivationStateHolder> sessionProvider,
      Provider<ActivationDelegate> contextProvider,
      Provider<FeatureEnabledChecker> recordProvider) {
    return new SessionProvideFactory(module, sessionProvider, contextProvider, recordProvider);
  }

  public static CacheHolder proxyProvideSession(ActivationModule instance,
      HubActivationStateHolder session, Lazy<ActivationDelegate> context,
      FeatureEnabledChecker record) {
    return Preconditions.checkNotNullFromProvides(instance.provideSession(session, context, record));
  }
}
