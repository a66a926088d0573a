package app.notifications;

import androidx.annotation.NonNull;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

public class SystemNotificationChannel extends NotificationCenter {

    @Inject
    public SystemNotificationChannel(@BuildVersionName @NonNull final String name,
                                     @LogsDirectory @NonNull final File logsDirectory,
                                     final Clock clock) {
        super(name, logsDirectory, clock);
    }

    /**
     * The only difference from NotificationsChannel is this base name. Both get the same version
     * name and logs directory.
     */
    @Override
    public String getBaseName() {
        return "system_notification_center";
    }

}
