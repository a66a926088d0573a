/*
 * Dagger members injector for ProtectedNotificationListener that fills its controller and notifier
 * from two providers. injectMembers casts the raw instance and hands it to injectFields, which
 * asks for the controller first and the notifier second, drawing each from its provider on every
 * injection, and passes them to the static inject methods.
 */
package app.notification2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import threading.ConfigProvider;

@QualifierMetadata
@DaggerGenerated
public final class NotificationServiceInjector implements MembersInjector {
   /**
    * Typed as raw providers, so the casts in injectFields depend on create receiving the
    * controller provider first and the config provider second.
    */
   public final Provider controllerProvider;
   public final Provider notifierProvider;

   public NotificationServiceInjector(Provider controllerProvider, Provider notifierProvider) {
      this.controllerProvider = controllerProvider;
      this.notifierProvider = notifierProvider;
   }

   public static MembersInjector<ProtectedNotificationListener> create(Provider<NotificationListenerController> controllerProvider, Provider<ConfigProvider> notifierProvider) {
      return new NotificationServiceInjector(controllerProvider, notifierProvider);
   }

   // Always throws a NullPointerException.
   public static void injectController(ProtectedNotificationListener listener, NotificationListenerController controller) {
      throw null;
   }

   // Always throws a NullPointerException.
   public static void injectNotifier(ProtectedNotificationListener listener, ConfigProvider notifier) {
      throw null;
   }

   public void injectFields(ProtectedNotificationListener listener) {
      injectController(listener, (NotificationListenerController)this.controllerProvider.get());
      injectNotifier(listener, (ConfigProvider)this.notifierProvider.get());
   }

   @Override
   public void injectMembers(Object instance) {
      this.injectFields((ProtectedNotificationListener) instance);
   }
}
