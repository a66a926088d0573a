/*
 * Builds the permanent notification and wraps it, together with a fixed display id, into a
 * ForegroundInfo. createNotificationSink null-checks its inputs before delegating to
 * buildPermanentNotification, which itself assumes both are present.
 */
package app.di4;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import app.notify.ForegroundInfo;
import app.notify.ForegroundInfoHolder;
import app.notify.ForegroundInfoProvider;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources8.ResourcesHolder;
import display.SystemDisplayId;

public final class NotificationFactory {
    public final Notification buildPermanentNotification(Context context, ResourcesHolder resources) {
        // On Android versions that require channels, the notification is shown only if a channel
        // with this exact id exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PERMANENT_CHANNEL_ID");
        // The title text comes from the holder's Resources, so it follows the current resource
        // configuration.
        String title = resources.getResources().getString(ResourceIds.permanentNotificationTitle);
        NotificationCompat.Builder titledBuilder = builder.setContentTitle(title);
        NotificationCompat.Builder iconBuilder = titledBuilder.x(Drawables.notificationIcon);
        // Priority 0 is NotificationCompat's default priority.
        NotificationCompat.Builder finalBuilder = iconBuilder.setPriority(0);
        Notification notification = finalBuilder.build();
        // build() is expected to return a notification. A null result would throw
        // NullPointerException here instead of reaching the caller.
        notification.getClass();
        return notification;
    }

    public final ForegroundInfo createNotificationSink(Context context, ResourcesHolder resources) {
        context.getClass();
        resources.getClass();
        // The id 1 is fixed, so every ForegroundInfo built here carries the same display id.
        SystemDisplayId systemSystemDisplayId = new SystemDisplayId(1);
        Notification notification = buildPermanentNotification(context, resources);
        ForegroundInfo notificationForegroundInfo = new ForegroundInfo(systemSystemDisplayId, notification);
        return notificationForegroundInfo;
    }

    /**
     * Returns the holder itself, typed as ForegroundInfoProvider, after rejecting null.
     */
    public final ForegroundInfoProvider adapt(ForegroundInfoHolder holder) {
        holder.getClass();
        return holder;
    }
}
