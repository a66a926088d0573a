/*
 * Bridges AppComponent.provideLicenseCatalog into Dagger as a Factory. The LicenseCatalog is
 * resolved from Koin on every get, then checked for null.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.LicenseCatalog;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideLicenseCatalogFactory implements Factory<LicenseCatalog> {
  public final AppComponent component;

  public ProvideLicenseCatalogFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public LicenseCatalog get() {
    // Nothing is memoized here. Reuse of one LicenseCatalog depends on its Koin definition.
    return proxyProvideLicenseCatalog(component);
  }

  public static ProvideLicenseCatalogFactory create(AppComponent component) {
    return new ProvideLicenseCatalogFactory(component);
  }

  public static LicenseCatalog proxyProvideLicenseCatalog(AppComponent instance) {
    // checkNotNullFromProvides turns a null from the component into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLicenseCatalog());
  }
}
