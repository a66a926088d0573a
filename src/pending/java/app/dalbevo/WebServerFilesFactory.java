/*
 * Builds WebServerFiles objects for dependency injection. get reads one value from each of the
 * four providers, in the order store, root directory, resource set and resources handle, and
 * passes them to newInstance, which calls the WebServerFiles constructor. Each get call makes a
 * new WebServerFiles, since newInstance constructs one every time. The qualifier metadata names
 * WebServerRootDir, the same qualifier that marks the constructor's rootDir parameter, so the root
 * directory comes from the qualified File binding.
 */
package app.dalbevo;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.io.File;
import java.util.Set;

import web.server.WebServer;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.feature.dorlenor.hilt.qualifier.WebServerRootDir")
@DaggerGenerated
public final class WebServerFilesFactory implements Factory<WebServerFiles> {
  public final Provider<WebServer> storeProvider;

  public final Provider<File> rootDirProvider;

  public final Provider<Set<WebFileResource>> resourcesProvider;

  public final Provider<Resources> resourceProvider;

  public WebServerFilesFactory(Provider<WebServer> storeProvider,
      Provider<File> rootDirProvider, Provider<Set<WebFileResource>> resourcesProvider,
      Provider<Resources> resourceProvider) {
    this.storeProvider = storeProvider;
    this.rootDirProvider = rootDirProvider;
    this.resourcesProvider = resourcesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WebServerFiles get() {
    return newInstance(storeProvider.get(), rootDirProvider.get(), resourcesProvider.get(), resourceProvider.get());
  }

  /**
   * create takes the same four providers in the same order as the constructor and only forwards
   * them to it.
   */
  public static WebServerFilesFactory create(Provider<WebServer> storeProvider,
      Provider<File> rootDirProvider, Provider<Set<WebFileResource>> resourcesProvider,
      Provider<Resources> resourceProvider) {
    return new WebServerFilesFactory(storeProvider, rootDirProvider, resourcesProvider, resourceProvider);
  }

  /**
   * Direct construction for callers that already hold all four dependencies.
   */
  public static WebServerFiles newInstance(WebServer store, File rootDir,
      Set<WebFileResource> resources, Resources resourceRes) {
    return new WebServerFiles(store, rootDir, resources, resourceRes);
  }
}
