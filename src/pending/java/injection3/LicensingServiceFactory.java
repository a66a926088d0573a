/*
 * Exposes LicensingComponent.provideLicensingService to Dagger as a factory of MigrationStep. get
 * delegates to the static proxy, which calls the component and rejects a null result.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import settings.migration.MigrationStep;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicensingServiceFactory implements Factory<MigrationStep> {
  public final LicensingComponent component;

  public LicensingServiceFactory(LicensingComponent component) {
    this.component = component;
  }

  @Override
  public MigrationStep get() {
    // There is no caching at this level: each get calls the component, which builds a new
    // LicenseLoader.
    return proxyProvideLicensingService(component);
  }

  public static LicensingServiceFactory create(LicensingComponent component) {
    return new LicensingServiceFactory(component);
  }

  public static MigrationStep proxyProvideLicensingService(LicensingComponent instance) {
    // Throws a NullPointerException if the component returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLicensingService());
  }
}
