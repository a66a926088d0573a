/*
 * Creates LocalWebServer instances for injection from a provider of StoragePaths. The factory is
 * unscoped, so each get call builds a separate server with its own socket and request stream.
 */
package app.webserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import storage2.StoragePaths;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalWebServerFactory implements Factory<LocalWebServer> {
  public final Provider provider;

  public LocalWebServerFactory(Provider provider) {
    this.provider = provider;
  }

  @Override
  public LocalWebServer get() {
    // The raw provider is cast at this point, so a provider of the wrong type fails only when get
    // runs.
    return newInstance((StoragePaths) provider.get());
  }

  public static LocalWebServerFactory create(Provider<StoragePaths> provider) {
    return new LocalWebServerFactory(provider);
  }

  public static LocalWebServer newInstance(StoragePaths pathProvider) {
    return new LocalWebServer(pathProvider);
  }
}
