/*
 * Abstract listener type that NotificationServiceInjector fills with its controller and notifier.
 */
package app.notification2;

public abstract class ProtectedNotificationListener extends BaseNotificationListener {
}
