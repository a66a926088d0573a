package app.dalbevo;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import java.io.File;
import java.util.Set;

import web.server.WebServer;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.feature.dorlenor.hilt.qualifier.WebServerRootDir")
@DaggerGenerated
public final class WebServerFilesFactory implements f_2<WebServerFiles> {
  public final l_2<WebServer> storeProvider;

  public final l_2<File> rootDirProvider;

  public final l_2<Set<WebFileResource>> resourcesProvider;

  public final l_2<Resources> resourceProvider;

  public WebServerFilesFactory(l_2<WebServer> storeProvider,
      l_2<File> rootDirProvider, l_2<Set<WebFileResource>> resourcesProvider,
      l_2<Resources> resourceProvider) {
    this.storeProvider = storeProvider;
    this.rootDirProvider = rootDirProvider;
    this.resourcesProvider = resourcesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WebServerFiles get() {
    return newInstance(storeProvider.get(), rootDirProvider.get(), resourcesProvider.get(), resourceProvider.get());
  }

  public static WebServerFilesFactory create(l_2<WebServer> storeProvider,
      l_2<File> rootDirProvider, l_2<Set<WebFileResource>> resourcesProvider,
      l_2<Resources> resourceProvider) {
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
