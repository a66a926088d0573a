package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.di10.ReceiverScope;

/**
 * get() creates a new PowerConnectionMonitor on each call from the current receiver scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PowerConnectionMonitorFactory implements f_2<PowerConnectionMonitor> {
  public final l_2<ReceiverScope> receiverProvider;

  public PowerConnectionMonitorFactory(l_2<ReceiverScope> receiverProvider) {
    this.receiverProvider = receiverProvider;
  }

  @Override
  public PowerConnectionMonitor get() {
    return newInstance(receiverProvider.get());
  }

  public static PowerConnectionMonitorFactory create(l_2<ReceiverScope> receiverProvider) {
    return new PowerConnectionMonitorFactory(receiverProvider);
  }

  public static PowerConnectionMonitor newInstance(ReceiverScope receiverProvider) {
    return new PowerConnectionMonitor(receiverProvider);
  }
}
