/*
 * Dagger factory for ActivityRecognitionMonitor, with the application-context qualifier recorded
 * in its metadata. get() resolves both providers again on each call and builds a new monitor
 * through newInstance, so each monitor creates its own activity client and PendingIntent. create()
 * only stores the providers.
 */
package app.antivirus.receivers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.di10.EventSource;

/**
 * The field names do not match their types: contextProvider supplies the EventSource, and
 * receiverProvider supplies the application Context.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ActivityRecognitionMonitorFactory implements Factory<ActivityRecognitionMonitor> {
  public final Provider<EventSource> contextProvider;

  public final Provider<Context> receiverProvider;

  public ActivityRecognitionMonitorFactory(Provider<EventSource> contextProvider,
      Provider<Context> receiverProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
  }

  @Override
  public ActivityRecognitionMonitor get() {
    return newInstance(contextProvider.get(), receiverProvider.get());
  }

  public static ActivityRecognitionMonitorFactory create(Provider<EventSource> contextProvider,
      Provider<Context> receiverProvider) {
    return new ActivityRecognitionMonitorFactory(contextProvider, receiverProvider);
  }

  /**
   * Parameter order is EventSource first, then Context, as the monitor constructor expects.
   */
  public static ActivityRecognitionMonitor newInstance(EventSource contextProvider,
      Context receiverProvider) {
    return new ActivityRecognitionMonitor(contextProvider, receiverProvider);
  }
}
