package logging;

import android.util.Log;

import java.util.Locale;

import com.google.android.gms.common.internal.GmsLogger;

/**
 * Logger wrapper for a tag that prefixes messages with the given namespaces in brackets
 * and checks whether a log level is loggable for the tag.
 */
public class TaggedLogger {
    public final String prefix;
    public final String tag;
    public final GmsLogger logger;
    public final int minLevel;

    /**
     * Namespaces become the message prefix, which is empty when none are given. The loggable
     * threshold is read once here, so later changes to the tag's log level are not seen.
     */
    public TaggedLogger(String tag, String... namespace) {
        prefix = createPrefix(namespace);
        this.tag = tag;
        this.logger = new GmsLogger(tag);

        // Find lowest loggable level; above ASSERT if none is loggable
        int min = Log.ASSERT + 1;
        // Levels run from VERBOSE (2) to ASSERT (7), and the first loggable one becomes the
        // threshold. If only INFO and above are loggable, minLevel is INFO.
        for (int lvl = Log.VERBOSE; lvl <= Log.ASSERT; lvl++) {
            if (Log.isLoggable(tag, lvl)) {
                min = lvl;
                break;
            }
        }
        minLevel = min;
    }

    public void debug(String msg, Object... args) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, format(msg, args));
        }
    }

    /**
     * Unlike debug, errors are written without an isLoggable check.
     */
    public void error(String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public String format(String msgTemplate, Object... args) {
        String msg;
        // Without args the template is used as-is, so a literal '%' is not read as a format
        // specifier. Locale.US keeps number formatting independent of the device locale.
        if (args != null && args.length > 0) {
            msg = String.format(Locale.US, msgTemplate, args);
        } else {
            msg = msgTemplate;
        }
        return prefix.concat(msg);
    }

    /**
     * Check whether provided log level is loggable for the tag of this logger.
     *
     * @param level the Android log level to check
     * @return true if the level is at least the lowest loggable level
     */
    public boolean isLoggable(int level) {
        return level >= minLevel;
    }

    /**
     * For example, ("a", "b") gives "[a,b] ".
     */
    private static String createPrefix(String[] namespace) {
        if (namespace.length == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();

        // Append text enclosed with brackets containing comma-delimited Namespace values, ie.: [1,2,3]
        result.append('[');
        for (int i = 0, len = namespace.length; i < len; i++) {
            String component = namespace[i];
            // if builder contains only '[', no value has been appended yet
            if (result.length() > 1) {
                result.append(",");
            }
            result.append(component);
        }
        // End prefix with following space
        result.append("] ");
        return result.toString();
    }
}
