/*
 * Rotating file logger for detailed MDM request entries. Its second name part follows the most
 * recently written record. write derives lastTag from the record's fields and then passes the
 * record on to RotatingFileLogger, and getName2 returns that tag. formatDetails prints each field
 * as its key followed by its value, each on its own line.
 */
package app.mdm.log;

import app.log.file.RotatingFileLogger;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.records.LogRecord;

import kotlin.time.Clock;

/**
 * Request log whose name follows the last written request.
 */
public final class RequestLog extends RotatingFileLogger {
    public static final RequestLog.ConstructorTag DEFAULT_ARGS = new ConstructorTag(null);
    /**
     * Before the first write this is the text "null", not a null reference. Each write replaces
     * it.
     */
    public String lastTag = "null";

    @Inject
    public RequestLog(@BuildVersionName @NotNull String version, @LogsDirectory @NotNull File logsPath, @NotNull Clock clock) {
        super(version, logsPath, clock);
    }

    /**
     * Returns true as soon as any key is "RequestType" or "RequestId". The empty-collection check
     * only returns early; the loop would also give false.
     */
    public final boolean hasRequestKeys(LogRecord record) {
        Iterable keys = (Iterable) record.getFields().keySet();
        if (keys instanceof Collection && ((Collection) keys).isEmpty()) {
            return false;
        }

        for (String key : (Iterable<String>) keys) {
            if (Intrinsics.areEqual(key, "RequestType") || Intrinsics.areEqual(key, "RequestId")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Derives the log tag from the record's request fields, then writes the record.
     */
    @Override
    public void write(@NotNull LogRecord record) {
        // For example, {RequestType: "Sync"} gives "R_Sync", and {RequestId: 7, "Error:":
        // "timeout"} gives "W_7_err". Without request keys, {Type: "AccessToken", httpCode: 200}
        // gives "AccessToken". A missing Type gives "null", and a missing or non-Integer httpCode
        // adds "_err".
        if (this.hasRequestKeys(record)) {
            Object tag = record.getFields().get("RequestType");
            if (tag != null) {
                this.lastTag = "R_" + tag;
            } else {
                this.lastTag = "W_" + record.getFields().get("RequestId");
                // The field key includes the trailing colon. An error value that prints as an
                // empty string does not add "_err".
                if (record.getFields().get("Error:") != null && String.valueOf(record.getFields().get("Error:")).length() > 0) {
                    this.lastTag = this.lastTag + "_err";
                }
            }
        } else {
            this.lastTag = String.valueOf(record.getFields().get("Type"));
            Object httpCode = record.getFields().get("httpCode");
            if (!(httpCode instanceof Integer) || 200 != ((Number) httpCode).intValue()) {
                this.lastTag = this.lastTag + "_err";
            }
        }

        super.write(record);
    }

    /**
     * Format fields values.
     */
    @NotNull
    @Override
    public StringBuilder formatDetails(@NotNull LogRecord record) {
        // For example, {Type: "A"} becomes "\nType:\nA\n". Fields appear in the map's iteration
        // order, and null values print as "null".
        StringBuilder sb = new StringBuilder();
        Map fields = record.getFields();

        for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            sb.append("\n");
            sb.append(key);
            sb.append(":\n");
            sb.append(value);
            sb.append("\n");
        }

        return sb;
    }

    @NotNull
    @Override
    public String getBaseName() {
        return "mdm_requests";
    }

    @NotNull
    @Override
    public String getName2() {
        return this.lastTag;
    }

    public static final class ConstructorTag {
        public ConstructorTag(DefaultConstructorMarker marker) {
            this();
        }

        public ConstructorTag() {
        }
    }
}
