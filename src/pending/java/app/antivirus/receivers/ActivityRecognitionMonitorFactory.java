package app.antivirus.receivers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.di10.ReceiverScope;

/**
 * The field names do not match their types: contextProvider supplies the ReceiverScope, and
 * receiverProvider supplies the application Context.
 */
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata
public final class ActivityRecognitionMonitorFactory implements f_2<ActivityRecognitionMonitor> {
  public final l_2<ReceiverScope> contextProvider;

  public final l_2<Context> receiverProvider;

  public ActivityRecognitionMonitorFactory(l_2<ReceiverScope> contextProvider,
      l_2<Context> receiverProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
  }

  @Override
  public ActivityRecognitionMonitor get() {
    return newInstance(contextProvider.get(), receiverProvider.get());
  }

  public static ActivityRecognitionMonitorFactory create(l_2<ReceiverScope> contextProvider,
      l_2<Context> receiverProvider) {
    return new ActivityRecognitionMonitorFactory(contextProvider, receiverProvider);
  }

  public static ActivityRecognitionMonitor newInstance(ReceiverScope contextProvider,
      Context receiverProvider) {
    return new ActivityRecognitionMonitor(contextProvider, receiverProvider);
  }
}
