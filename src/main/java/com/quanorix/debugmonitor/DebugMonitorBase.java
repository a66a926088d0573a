/*
 * Base for debug monitors. Subclasses supply the storage through the abstract log, clear and
 * snapshot methods and an id, while this class formats the log lines. buildLogMessage produces one
 * line with a UTC timestamp, the app build version and each message part, all separated by spaces,
 * and flattens one level of Object arrays. A monitor is active in every mode unless a subclass
 * overrides isActiveInDebugModeOnly.
 */
package com.quanorix.debugmonitor;

import com.quanorix.framework.android.BuildInfo;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class DebugMonitorBase {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own formatter.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT_LONG = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateFormat;
        }
    };

    public static String m_appVersion = null;

    public static String formatDateAndTime(long time) {
        return DATE_TIME_FORMAT_LONG.get().format(new Date(time));
    }

    public abstract void clearAllLogs();

    public abstract void logEvent(Object... args);

    public abstract boolean makeSnapshot(String snapshotFileName);

    public abstract String getDebugMonitorId();

    /**
     * Determines whether this monitor is active only in debug (monitoring) mode.
     * @return <b>TRUE</b> when the monitor is active only in monitoring mode. Otherwise <b>FALSE</b>.
     */
    public boolean isActiveInDebugModeOnly() {
        return false;
    }

    public void prepareData(){

    }

    public void append(StringBuilder stringBuilder, Object textItem) {
        stringBuilder.append(" ");
        String extText = (textItem != null) ? textItem.toString() : "NULL";
        // Messages over 1 MB are not written, only reported
        if (extText.length() > 1048576){
            Map<String, Object> metaDataMap = new HashMap<>();
            metaDataMap.put("stackTrace", extText.substring(0, 1000));

            Logger.error(getClass(), "Too long message", metaDataMap, null);
        } else {
            stringBuilder.append(extText);
        }
    }

    public StringBuilder buildLogMessage(Object... messageParts) {
        // Init app version only once during debug monitor base lifetime
        m_appVersion = StringUtils.isNullOrEmpty(m_appVersion) ? BuildInfo.getBuildVersion() : m_appVersion;

        StringBuilder messageBuilder = new StringBuilder();

        messageBuilder.append(" ").append(formatDateAndTime(System.currentTimeMillis())).append(" ")
                .append(m_appVersion);

        if (messageParts != null) {
            for (Object messagePart : messageParts) {
                // A nested array is spread into separate parts, while anything nested deeper is
                // written with toString.
                if (messagePart instanceof Object[]) {
                    for (Object subMessagePart : ((Object[])messagePart)) {
                        append(messageBuilder, subMessagePart);
                    }
                } else {
                    append(messageBuilder, messagePart);
                }
            }
        }
        // Every line starts with a space and ends with a newline.
        return messageBuilder.append("\n");
    }

    public void tryExecuteNoException(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable th) {
            // An error thrown by the runnable is logged into this monitor itself instead of being
            // rethrown.
            logEvent("tryExecuteNoException()", th);
        }
    }
}
