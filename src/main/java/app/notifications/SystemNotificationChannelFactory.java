/*
 * Dagger factory for SystemNotificationChannel. create stores three providers, and every get
 * resolves them in the order name, logs directory, clock, then hands the results to newInstance.
 * The QualifierMetadata names the qualifiers that the String and File bindings must carry to match
 * the constructor's annotated parameters.
 */
package app.notifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.time.Clock;

import java.io.File;

@DaggerGenerated
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.BuildVersionName",
    "com.quanorix.next.hilt.qualifier.LogsDirectory"})
@ScopeMetadata
public final class SystemNotificationChannelFactory implements Factory<SystemNotificationChannel> {
  // The providers are held as raw types and cast in get, so their element types are checked only
  // when get runs.
  public final Provider nameProvider;

  public final Provider logsDirectoryProvider;

  public final Provider clockProvider;

  public SystemNotificationChannelFactory(Provider nameProvider,
      Provider logsDirectoryProvider, Provider clockProvider) {
    this.nameProvider = nameProvider;
    this.logsDirectoryProvider = logsDirectoryProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public SystemNotificationChannel get() {
    // The factory has no scope, so each call constructs a new channel.
    return newInstance((String) nameProvider.get(), (File) logsDirectoryProvider.get(), (Clock) clockProvider.get());
  }

  public static SystemNotificationChannelFactory create(Provider<String> nameProvider,
      Provider<File> logsDirectoryProvider, Provider<Clock> clockProvider) {
    return new SystemNotificationChannelFactory(nameProvider, logsDirectoryProvider, clockProvider);
  }

  public static SystemNotificationChannel newInstance(String name, File logsDirectory, Clock clock) {
    return new SystemNotificationChannel(name, logsDirectory, clock);
  }
}
