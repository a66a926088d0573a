package app.antivirus.receivers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.di10.ReceiverScope;

/**
 * The field names do not match their types: contextProvider supplies the ReceiverScope, and
 * receiverProvider supplies the application Context.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ActivityRecognitionMonitorFactory implements Factory<ActivityRecognitionMonitor> {
  public final Provider<ReceiverScope> contextProvider;

  public final Provider<Context> receiverProvider;

  public ActivityRecognitionMonitorFactory(Provider<ReceiverScope> contextProvider,
      Provider<Context> receiverProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
  }

  @Override
  public ActivityRecognitionMonitor get() {
    return newInstance(contextProvider.get(), receiverProvider.get());
  }

  public static ActivityRecognitionMonitorFactory create(Provider<ReceiverScope> contextProvider,
      Provider<Context> receiverProvider) {
    return new ActivityRecognitionMonitorFactory(contextProvider, receiverProvider);
  }

  public static ActivityRecognitionMonitor newInstance(ReceiverScope contextProvider,
      Context receiverProvider) {
    return new ActivityRecognitionMonitor(contextProvider, receiverProvider);
  }
}
