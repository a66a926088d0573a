/*
 * Supplies LicenseInfoProvider to Dagger by calling AppComponent.provideLicenseInfoProvider. That
 * method resolves the object from the Koin root scope, and the static proxy guards against null.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.LicenseInfoProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideLicenseInfoProviderFactory implements Factory<LicenseInfoProvider> {
  public final AppComponent component;

  public ProvideLicenseInfoProviderFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public LicenseInfoProvider get() {
    // Delegating through the static method keeps the null check in one place for both get and
    // direct callers.
    return proxyProvideLicenseInfoProvider(component);
  }

  public static ProvideLicenseInfoProviderFactory create(AppComponent component) {
    return new ProvideLicenseInfoProviderFactory(component);
  }

  public static LicenseInfoProvider proxyProvideLicenseInfoProvider(AppComponent instance) {
    // Throws a NullPointerException if the component hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseInfoProvider());
  }
}
