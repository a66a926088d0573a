/*
 * Plain factory methods for notification objects: a channel registry built from the system
 * NotificationManager, the initializer set and a context, and a ForegroundInfoHolder that pairs
 * foreground settings with that registry.
 */
package app.analytics.di;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Set;

import app.notify.ForegroundInfo;
import app.notify.ForegroundInfoHolder;
import app.notify.channels.NotificationChannelRegistry;

public final class NotificationsProvider {
   public final NotificationChannelRegistry createNotificationChannels(NotificationManager notificationManager, Set appInitializers, Context context) {
      return new NotificationChannelRegistry(notificationManager, appInitializers, context);
   }

   public final ForegroundInfoHolder createNotifier(ForegroundInfo settings, NotificationChannelRegistry channels) {
      return new ForegroundInfoHolder(settings, channels);
   }

   public final NotificationManager provideNotificationManager(Context context) {
      // The notification service is looked up by its string key and cast to NotificationManager.
      Object systemService = context.getSystemService("notification");
      return (NotificationManager)systemService;
   }
}
