/*
 * Masks secrets in log text: redact uses one shared Redactor, which swaps the contents of password
 * tags for a hash-based marker and the contents of key tags for a fixed dummy. Each pass compiles
 * its pattern on every call, edits a copy of the input, and on any exception logs at verbose level
 * and returns the input unchanged.
 */
package app.logging;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import com.quanorix.commoncore.core.debug.EcpDebugMonitor;

public abstract class LogRedactor {
    public static final Redactor redactor = new Redactor();

    public static String redact(String target) {
        return redactor.redactSensitive(target);
    }

    public static final class Redactor {

        public final String redactPassword(String input) {

            int group = 2;
            Matcher matcher;

            try {
                // Matches opening tags such as <passwd> or <password>, and each tag is matched on
                // its own. The greedy group 2 runs to the last closing tag on the line, and every
                // match is replaced.
                matcher = Pattern.compile("(<passw[or]{0,2}d>)(.*)(</passw[or]{0,2}d>)").matcher(input);
                if (!matcher.find()) {
                    return input;
                }

                // Match positions refer to the original input, so offset tracks how far earlier
                // replacements have shifted the builder's text.
                StringBuilder stringBuilder = new StringBuilder(input);
                int offset = 0;
                do {
                    String target = matcher.group(group);

                    // only the hash code of the password is kept in the log
                    String passwordDummy = String.format("removed from log:%05X", Arrays.copyOf(new Object[]{Integer.valueOf(target.hashCode())}, 1));
                    stringBuilder.replace(matcher.start(group) + offset, matcher.end(group) + offset, passwordDummy);
                    // The marker is 17 fixed characters plus at least five hex digits, or eight
                    // for a negative hash, so a 6-character password whose hash is below 0x100000
                    // shifts later text by 22 - 6 = 16.
                    offset += passwordDummy.length() - target.length();
                } while (matcher.find());
                return stringBuilder.toString();
            } catch (Exception exception) {
                Logger.asType(Type.VERBOSE).set(EcpDebugMonitor.class).log("replacePasswordWithHashIfNeeded() - replace matching failed!");
                return input;
            }
        }

        public final String redactActivationKey(String input) {
            StringBuilder stringBuilder;
            int group = 2;
            String defaultDummy = "XXXX-XXXX-XXXX-XXXX";
            Matcher matcher;

            try {
                // Group 2 is the text between the tags; because it is greedy, two keys on one line
                // merge into a single match running from the first opening tag to the last closing
                // tag.
                matcher = Pattern.compile("(<key>(.*)</key>)").matcher(input);
                if (!matcher.find()) {
                    return input;
                }

                stringBuilder = new StringBuilder(input);
                int offset = 0;
                do {
                    stringBuilder.replace(matcher.start(group) + offset, matcher.end(group) + offset, defaultDummy);
                    // The dummy is 19 characters long, so a 29-character key moves later text 10
                    // places to the left, making offset -10.
                    offset += defaultDummy.length() - (matcher.end(group) - matcher.start(group));
                } while (matcher.find());
                return stringBuilder.toString();
            } catch (Exception exception) {
                Logger.asType(Type.VERBOSE).set(EcpDebugMonitor.class).log("replaceActivationKeyWithDummyIfNeeded() - replace matching failed!");
                return input;
            }
        }

        public final String redactSensitive(String logcat) {
            if (logcat != null) {
                // Passwords are masked first and the key pass reads that output; null input
                // becomes an empty string, not null.
                return redactActivationKey(redactPassword(logcat));
            }
            return "";
        }

        public Redactor() {
        }
    }
}
