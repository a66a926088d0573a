/*
 * Dagger factory for EventSubscriptions. create always returns the one shared factory from
 * SingletonHolder, while get and newInstance build a new EventSubscriptions on every call.
 */
package events2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventSubscriptionsFactory implements Factory<EventSubscriptions> {
  @Override
  public EventSubscriptions get() {
    return newInstance();
  }

  public static EventSubscriptionsFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static EventSubscriptions newInstance() {
    return new EventSubscriptions();
  }

  /**
   * The JVM initializes this nested class only when INSTANCE is first read, so the factory is
   * created lazily and just once.
   */
  public abstract static class SingletonHolder {
    public static final EventSubscriptionsFactory INSTANCE = new EventSubscriptionsFactory();
  }
}
