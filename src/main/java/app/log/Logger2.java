package app.log;

import android.util.Log;

public abstract class Logger2 {
    /**
     * Older Android releases reject tags over 23 characters in isLoggable. The 9-character prefix
     * leaves 14 for the name.
     */
    public static String tagFor(final String str) {
        String tag = "TRuntime." + str;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void error(String str, String str2, Throwable th) {
        String tagFor = tagFor(str);
        // Checking first skips the formatting when the level is off.
        if (Log.isLoggable(tagFor, Log.ERROR)) {
            Log.e(tagFor, str2, th);
        }
    }

    public static void warn(String str, String str2, Object obj) {
        String tagFor = tagFor(str);
        if (Log.isLoggable(tagFor, Log.WARN)) {
            Log.w(tagFor, String.format(str2, obj));
        }
    }

    public static void info(String str, String str2, Object obj) {
        String tagFor = tagFor(str);
        if (Log.isLoggable(tagFor, Log.INFO)) {
            Log.i(tagFor, String.format(str2, obj));
        }
    }

    public static void debug(String str, String str2, Object obj) {
        String tagFor = tagFor(str);
        if (Log.isLoggable(tagFor, Log.DEBUG)) {
            Log.d(tagFor, String.format(str2, obj));
        }
    }

    public static void debugWithArgs(String str, String str2, Object... objArr) {
        String tagFor = tagFor(str);
        if (Log.isLoggable(tagFor, Log.DEBUG)) {
            Log.d(tagFor, String.format(str2, objArr));
        }
    }
}
