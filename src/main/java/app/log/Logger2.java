/*
 * Static logging helpers that turn a caller-supplied name into an Android log tag and write at
 * error, warn, info or debug level only when that tag is loggable at the level.
 */
package app.log;

import android.util.Log;

public abstract class Logger2 {
    /**
     * The prefix "TRuntime." takes 9 characters, so names of up to 14 characters survive whole and
     * longer ones are cut, keeping the tag within the 23 characters Log.isLoggable accepts on
     * older Android releases.
     */
    public static String tagFor(final String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void error(String name, String message, Throwable throwable) {
        String tag = tagFor(name);
        // Checking first skips the formatting when the level is off.
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void warn(String name, String format, Object arg) {
        String tag = tagFor(name);
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, String.format(format, arg));
        }
    }

    public static void info(String name, String format, Object arg) {
        String tag = tagFor(name);
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format(format, arg));
        }
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tagFor(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }

    /**
     * Unlike debug, passes every argument through to String.format, for formats with several
     * placeholders.
     */
    public static void debugWithArgs(String name, String format, Object... args) {
        String tag = tagFor(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }
}
