/*
 * Concrete notifications logger that inherits repeat collapsing from NotificationCenter and passes
 * its injected name, logs directory and clock to it unchanged.
 */
package app.notifications;

import androidx.annotation.NonNull;

import kotlin.time.Clock;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

public class NotificationsChannel extends NotificationCenter {

    @Inject
    public NotificationsChannel(@BuildVersionName @NonNull final String name,
                                @LogsDirectory @NonNull final File logsDirectory,
                                @NonNull final Clock clock) {
        super(name, logsDirectory, clock);
    }

    @Override
    public String getBaseName() {
        // Fixed base name that this subclass supplies to BaseLogger.
        return "notifications";
    }

}
