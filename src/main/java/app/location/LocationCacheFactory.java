/*
 * Dagger Factory for LocationCache. The qualifier metadata names BuildVersionName and
 * LogsDirectory, which match the qualified String and File parameters of the LocationCache
 * constructor. The Clock parameter is unqualified. get() reads each provider once per call and
 * builds a fresh LocationCache.
 */
package app.location;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.time.Clock;

import java.io.File;

@ScopeMetadata
@QualifierMetadata(
    {"com.quanorix.core.annotation.api.qualifier.BuildVersionName", "com.quanorix.next.hilt.qualifier.LogsDirectory"}
)
@DaggerGenerated
public final class LocationCacheFactory implements Factory<LocationCache> {
  public final Provider<String> stringProvider;

  public final Provider<File> fileProvider;

  public final Provider<Clock> configProvider;

  public LocationCacheFactory(Provider<String> stringProvider, Provider<File> fileProvider,
      Provider<Clock> configProvider) {
    this.stringProvider = stringProvider;
    this.fileProvider = fileProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LocationCache get() {
    // Provider order here must match the constructor's (subName, baseDir, persistence) order. Each
    // call yields a new LocationCache.
    return newInstance(stringProvider.get(), fileProvider.get(), configProvider.get());
  }

  public static LocationCacheFactory create(Provider<String> stringProvider, Provider<File> fileProvider,
      Provider<Clock> configProvider) {
    return new LocationCacheFactory(stringProvider, fileProvider, configProvider);
  }

  public static LocationCache newInstance(String subName, File baseDir, Clock persistence) {
    return new LocationCache(subName, baseDir, persistence);
  }
}
