/*
 * Dagger factory for DisplayCountNotification. get() asks the provider for a DisplayCounter and
 * wraps it in a new notification; create builds the factory and newInstance builds the
 * notification directly.
 */
package notifications.counter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata is empty, so get() constructs a fresh notification and pulls a counter from
 * the provider on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DisplayCountNotificationFactory implements Factory<DisplayCountNotification> {
  public final Provider<DisplayCounter> counterProvider;

  public DisplayCountNotificationFactory(Provider<DisplayCounter> counterProvider) {
    this.counterProvider = counterProvider;
  }

  @Override
  public DisplayCountNotification get() {
    return newInstance(counterProvider.get());
  }

  public static DisplayCountNotificationFactory create(
      Provider<DisplayCounter> counterProvider) {
    return new DisplayCountNotificationFactory(counterProvider);
  }

  public static DisplayCountNotification newInstance(DisplayCounter counter) {
    return new DisplayCountNotification(counter);
  }
}
