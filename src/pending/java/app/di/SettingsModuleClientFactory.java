/*
 * Builds a CacheHolder by passing a SettingsModule a PhishingFlowSource, resolved at once, and a
 * PhishingHistorySync, deferred behind Lazy. The static proxyProvideClient makes the
 * settingsClient call, so get() and any direct caller share the same null check. Each get() call
 * wraps clientProvider in a new Lazy, so one deferred instance is reused within a single
 * CacheHolder's Lazy but not across calls.
 */
package app.di;

import app.phishing.sync.PhishingFlowSource;
import app.phishing.sync.PhishingHistorySync;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import app.feature.model.CacheHolder;

/**
 * The empty scope and qualifier metadata mark this binding as unscoped, so every get() calls
 * settingsClient again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsModuleClientFactory implements Factory<CacheHolder> {
  public final SettingsModule module;

  public final Provider<PhishingFlowSource> clientConfigProvider;

  public final Provider<PhishingHistorySync> clientProvider;

  /**
   * The constructor only stores the providers; neither is called until get().
   */
  public SettingsModuleClientFactory(SettingsModule module,
      Provider<PhishingFlowSource> clientConfigProvider,
      Provider<PhishingHistorySync> clientProvider) {
    this.module = module;
    this.clientConfigProvider = clientConfigProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CacheHolder get() {
    // clientConfig is resolved now, and PhishingHistorySync is deferred. DoubleCheck.lazy calls
    // clientProvider only on the first Lazy.get(), then reuses that result thread-safely for the
    // life of this Lazy.
    return proxyProvideClient(module, clientConfigProvider.get(), DoubleCheck.lazy(clientProvider));
  }

  public static SettingsModuleClientFactory create(SettingsModule module,
      Provider<PhishingFlowSource> clientConfigProvider, Provider<PhishingHistorySync> clientProvider) {
    return new SettingsModuleClientFactory(module, clientConfigProvider, clientProvider);
  }

  /**
   * Throws NullPointerException if the created CacheHolder is null.
   */
  public static CacheHolder proxyProvideClient(SettingsModule instance,
      PhishingFlowSource clientConfig, Lazy<PhishingHistorySync> client) {
    return Preconditions.checkNotNullFromProvides(instance.settingsClient(clientConfig, client));
  }
}
