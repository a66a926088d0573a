/*
 * Dagger factory that creates a WebServer from a root directory supplied through a qualified File
 * binding. get fetches the directory from the provider and builds a new server on every call.
 * create wraps a provider, and newInstance builds a server straight from a directory.
 */
package web.server;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.quanorix.next.feature.dorlenor.hilt.qualifier.WebServerRootDir")
public final class WebServerFactory implements Factory<WebServer> {
  public final Provider<File> rootDirProvider;

  public WebServerFactory(Provider<File> rootDirProvider) {
    this.rootDirProvider = rootDirProvider;
  }

  @Override
  public WebServer get() {
    return newInstance(rootDirProvider.get());
  }

  public static WebServerFactory create(Provider<File> rootDirProvider) {
    return new WebServerFactory(rootDirProvider);
  }

  public static WebServer newInstance(File rootDir) {
    return new WebServer(rootDir);
  }
}
