/*
 * Dagger factory for NotificationListenerController: create returns the one factory from
 * InstanceHolder, and get builds a new controller through newInstance on every call. The Singleton
 * scope in the metadata is applied by the component wrapping this factory, not by get itself.
 */
package app.notification2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NotificationListenerControllerFactory implements Factory<NotificationListenerController> {
   public static NotificationListenerControllerFactory create() {
      return NotificationListenerControllerFactory.InstanceHolder.INSTANCE;
   }

   public static NotificationListenerController newInstance() {
      return new NotificationListenerController();
   }

   @Override
   public NotificationListenerController get() {
      return newInstance();
   }

   public abstract static class InstanceHolder {
      public static final NotificationListenerControllerFactory INSTANCE = new NotificationListenerControllerFactory();
   }
}
