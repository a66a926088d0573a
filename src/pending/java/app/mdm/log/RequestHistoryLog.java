/*
 * File logger for the short MDM request history. It is named "mdm_requests_history" and sets its
 * maximum size to 2000, in whatever unit BaseLogger uses.
 */
package app.mdm.log;

import app.log.file.BaseLogger;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

import kotlin.time.Clock;

public final class RequestHistoryLog extends BaseLogger {
    /**
     * Holds a tag made through the marker constructor, which only calls the no-argument
     * constructor. The tag carries no data.
     */
    public static final RequestHistoryLog.RequestHistoryLogTag DEFAULT_ARGS = new RequestHistoryLog.RequestHistoryLogTag(null);

    @Inject
    public RequestHistoryLog(@BuildVersionName @NotNull String version,
                             @LogsDirectory @NotNull File logsPath,
                            @NotNull Clock clock) {

        super(version, logsPath, clock);
    }

    @NotNull
    @Override
    public String getBaseName() {
        return "mdm_requests_history";
    }

    @Override
    public int getMaxSize() {
        return 2000;
    }

    public static final class RequestHistoryLogTag {
        public RequestHistoryLogTag(DefaultConstructorMarker marker) {
            this();
        }

        public RequestHistoryLogTag() {
        }
    }
}
