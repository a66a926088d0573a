package app.icons;

import android.content.pm.PackageManager;

import threading.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AssociationRequestFactory implements Factory<IconLoader> {
  public final Provider<ConfigProvider> preferencesProvider;

  public final Provider<PackageManager> packageManagerProvider;

  public AssociationRequestFactory(Provider<ConfigProvider> preferencesProvider,
      Provider<PackageManager> packageManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.packageManagerProvider = packageManagerProvider;
  }

  public static AssociationRequestFactory create(Provider<ConfigProvider> preferencesProvider,
      Provider<PackageManager> packageManagerProvider) {
    return new AssociationRequestFactory(preferencesProvider, packageManagerProvider);
  }

  /**
   * Static so callers that already hold both dependencies can construct the loader without going
   * through providers.
   */
  public static IconLoader newInstance(ConfigProvider preferences, PackageManager packageManager) {
    return new IconLoader(preferences, packageManager);
  }

  @Override
  public IconLoader get() {
    return newInstance(preferencesProvider.get(), packageManagerProvider.get());
  }
}
