/*
 * Builds SignatureValidator instances from three providers: feature settings, package manager and
 * the package name, the last carrying the package-name qualifier. create wraps the providers, get
 * pulls a current value from each, and newInstance passes them to the validator's constructor.
 */
package app.license;

import android.content.pm.PackageManager;

import app.features.FeatureConfigDefaults;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.PackageName")
public final class SignatureValidatorFactory implements Factory<SignatureValidator> {
  public final Provider<FeatureConfigDefaults> settingsProvider;

  public final Provider<PackageManager> packageManagerProvider;

  public final Provider<String> packageNameProvider;

  public SignatureValidatorFactory(Provider<FeatureConfigDefaults> settingsProvider,
      Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    this.settingsProvider = settingsProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.packageNameProvider = packageNameProvider;
  }

  @Override
  public SignatureValidator get() {
    // Each call asks every provider again and returns a new validator; nothing is cached here.
    return newInstance(settingsProvider.get(), packageManagerProvider.get(), packageNameProvider.get());
  }

  /**
   * Only stores the providers; none of them is queried until get is called.
   */
  public static SignatureValidatorFactory create(Provider<FeatureConfigDefaults> settingsProvider,
      Provider<PackageManager> packageManagerProvider, Provider<String> packageNameProvider) {
    return new SignatureValidatorFactory(settingsProvider, packageManagerProvider, packageNameProvider);
  }

  /**
   * Builds a validator straight from concrete values, for callers that already hold them.
   */
  public static SignatureValidator newInstance(FeatureConfigDefaults settings, PackageManager packageManager,
      String packageName) {
    return new SignatureValidator(settings, packageManager, packageName);
  }
}
