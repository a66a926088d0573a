/*
 * Wraps AppComponent.provideLicenseSource as a Dagger Factory of LicenseSource. Each get resolves
 * through Koin and fails fast on a null value.
 */
package injection3;

import app.license4.LicenseSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideLicenseSourceFactory implements Factory<LicenseSource> {
  public final AppComponent component;

  public ProvideLicenseSourceFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public LicenseSource get() {
    // Every get triggers a fresh Koin lookup via the component. No value is stored in this
    // factory.
    return proxyProvideLicenseSource(component);
  }

  public static ProvideLicenseSourceFactory create(AppComponent component) {
    return new ProvideLicenseSourceFactory(component);
  }

  public static LicenseSource proxyProvideLicenseSource(AppComponent instance) {
    // A null LicenseSource causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseSource());
  }
}
