/*
 * Debug monitor that Hilt builds with a qualified build-version name, a logs directory and a
 * clock, and that reports its own fixed monitor id.
 */
package app.notifications;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.debug.NotificationsDebugMonitorBase;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

public class SystemNotificationChannel extends NotificationsDebugMonitorBase {

    @Inject
    public SystemNotificationChannel(@BuildVersionName @NonNull final String name,
                                     @LogsDirectory @NonNull final File logsDirectory,
                                     final Clock clock) {
        // The base class is built through its no-argument constructor, so none of the three
        // parameters is handed on to it.
        super();
    }

    /**
     * The only difference from NotificationsDebugMonitor is this monitor id.
     */
    @Override
    public String getDebugMonitorId() {
        return "system_notification_center";
    }

}
