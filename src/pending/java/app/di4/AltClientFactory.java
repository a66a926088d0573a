/*
 * Dagger factory that supplies a CacheHolder by passing a ProtectionStateMonitor and
 * EndpointSettings to BindingUtils.provideLegacyClient. Each get resolves the monitor at once but
 * wraps the settings provider with DoubleCheck.lazy. Settings are therefore fetched only when the
 * client first asks for them, and that Lazy then reuses them. A new Lazy is made on every get, so
 * the reuse does not reach across calls.
 */
package app.di4;

import app.antiphishing2.ProtectionStateMonitor;
import app.feature.model.CacheHolder;
import endpoint.settings.EndpointSettings;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class AltClientFactory implements Factory<CacheHolder> {
  public final Provider<ProtectionStateMonitor> providerA;

  public final Provider<EndpointSettings> providerB;

  public AltClientFactory(Provider<ProtectionStateMonitor> providerA,
      Provider<EndpointSettings> providerB) {
    this.providerA = providerA;
    this.providerB = providerB;
  }

  @Override
  public CacheHolder get() {
    return provideAltClient(providerA.get(), DoubleCheck.lazy(providerB));
  }

  public static AltClientFactory create(Provider<ProtectionStateMonitor> providerA,
      Provider<EndpointSettings> providerB) {
    return new AltClientFactory(providerA, providerB);
  }

  public static CacheHolder provideAltClient(ProtectionStateMonitor providerA,
      Lazy<EndpointSettings> providerB) {
    // If provideLegacyClient returns null, a NullPointerException is thrown here instead of null
    // being injected.
    return Preconditions.checkNotNullFromProvides(BindingUtils.provideLegacyClient(providerA, providerB));
  }
}
