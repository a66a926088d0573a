/*
 * Dagger factory that supplies the build version name under the BuildVersionName qualifier, read
 * from BuildVersionProvider.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "com.quanorix.core.annotation.api.qualifier.BuildVersionName"
)
@DaggerGenerated
public final class BuildVersionNameFactory implements Factory<String> {
  /**
   * Held directly rather than through a Provider, so one provider instance serves every get.
   */
  public final BuildVersionProvider versionProvider;

  public BuildVersionNameFactory(BuildVersionProvider versionProvider) {
    this.versionProvider = versionProvider;
  }

  @Override
  public String get() {
    return provideVersionName(versionProvider);
  }

  public static BuildVersionNameFactory create(BuildVersionProvider versionProvider) {
    return new BuildVersionNameFactory(versionProvider);
  }

  public static String provideVersionName(BuildVersionProvider instance) {
    // A null version name fails here, at injection time, rather than later at the point of use.
    return Preconditions.checkNotNullFromProvides(instance.getVersionName());
  }
}
