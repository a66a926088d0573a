/*
 * Dagger factory for OnAccessScanLog. Each call to get builds a new instance from the TimeSource
 * its provider returns. The static create and newInstance methods build the factory or the log
 * directly without an instance.
 */
package antivirus.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.time.TimeSource;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OnAccessScanLog_Factory implements Factory<OnAccessScanLog> {
  public final Provider<TimeSource> clockProvider;

  public OnAccessScanLog_Factory(Provider<TimeSource> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public OnAccessScanLog get() {
    return newInstance(clockProvider.get());
  }

  public static OnAccessScanLog_Factory create(Provider<TimeSource> clockProvider) {
    return new OnAccessScanLog_Factory(clockProvider);
  }

  public static OnAccessScanLog newInstance(TimeSource clock) {
    return new OnAccessScanLog(clock);
  }
}
