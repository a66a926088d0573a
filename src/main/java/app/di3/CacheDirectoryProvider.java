/*
 * Derives a directory File from an injected File by appending a "support" child through
 * SupportDirectory; the qualifier metadata lists both CustomerCareDirectory and CacheDirectory for
 * this binding.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.customercare.core.hilt.CustomerCareDirectory", "com.quanorix.core.annotation.api.qualifier.CacheDirectory"})
@DaggerGenerated
public final class CacheDirectoryProvider implements Factory<File> {
  public final Provider<File> fileProvider;

  public CacheDirectoryProvider(Provider<File> fileProvider) {
    this.fileProvider = fileProvider;
  }

  @Override
  public File get() {
    return provideCacheDirectory(fileProvider.get());
  }

  public static CacheDirectoryProvider create(Provider<File> fileProvider) {
    return new CacheDirectoryProvider(fileProvider);
  }

  public static File provideCacheDirectory(File file) {
    // For an input cache the result is cache/support, and nothing is created on disk. new File
    // never yields null, so this check cannot fail; a null input gives the relative path support.
    return Preconditions.checkNotNullFromProvides(SupportDirectory.resolveSupportDirectory(file));
  }
}
