/*
 * Builds a plain-text report in one shared StringBuilder through chained calls that each return
 * the builder. The format methods fill a printf-style pattern whose zero padding brings the text
 * plus padding to 84 characters, then turn those padding zeros into dashes or equals signs.
 * appendLine sends each finished line through appendField, which joins label and value and adds a
 * newline if the text has none. toString returns everything appended so far.
 */
package app.files;

import com.quanorix.utilities.StringUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;

public final class ReportBuilder {
    public ReportBuilder appendHeader(String title) {
        // getClass is a null check: a null title throws NullPointerException before anything is
        // appended.
        title.getClass();
        appendLine(formatHeader(title));
        return this;
    }

    public ReportBuilder appendCentered(String title) {
        title.getClass();
        appendLine(formatCentered(title));
        return this;
    }

    /**
     * A null value is written as NULL, and a Boolean becomes the text true or false, which
     * joinLabelValue turns into YES or NO.
     */
    public ReportBuilder appendField(String label, Object value) {
        label.getClass();
        StringBuilder stringBuilder = this.buffer;
        String s = Objects.toString(value, "NULL");
        s.getClass();
        // ensureNewline adds \n only when the text has no newline anywhere, so formatted lines,
        // which begin with \r\n, are appended without a trailing newline.
        stringBuilder.append(ensureNewline(joinLabelValue(label, s)));
        return this;
    }

    public ReportBuilder appendPair(String label, String value) {
        label.getClass();
        value.getClass();
        appendLine(formatKeyValue(label, value));
        return this;
    }

    public ReportBuilder appendStatus(String label, boolean value) {
        label.getClass();
        // The colon is added here, so appendStatus("Mode", true) appends "Mode: ACTIVE" followed
        // by a newline.
        appendField(label + ":", value ? "ACTIVE" : "INACTIVE");
        return this;
    }

    public ReportBuilder appendKeyValueIf(String key, String value, boolean condition) {
        // Key and value are null-checked even when the condition is false.
        key.getClass();
        value.getClass();
        if (condition) {
            appendPair(key, value);
        }
        return this;
    }

    public ReportBuilder appendWarningIf(String message, boolean condition) {
        message.getClass();
        if (condition) {
            appendLine(formatWarning(message));
        }
        return this;
    }

    /**
     * When the condition is false, the title is appended unformatted as a plain line.
     */
    public ReportBuilder appendSectionIf(String title, boolean condition) {
        title.getClass();
        if (condition) {
            appendLine(formatWarning(title));
            return this;
        }
        appendLine(title);
        return this;
    }

    public ReportBuilder appendNewLine() {
        // The text already contains \n, so ensureNewline leaves it unchanged and exactly \r\n is
        // appended.
        appendLine("\r\n");
        return this;
    }

    /**
     * A null label is skipped. Otherwise the label goes through appendField with an empty value,
     * so joinLabelValue returns the label unchanged.
     */
    public ReportBuilder appendLine(String label) {
        if (label != null) {
            appendField(label, "");
        }
        return this;
    }

    public String formatHeader(String title) {
        // For title "ABC", padLength is 81 and the pattern is %081d[%s]. If StringUtils.format
        // fills it as String.format does, that gives 81 zeros followed by [ABC], and replaceZeros
        // turns those zeros into dashes.
        int padLength = 84 - title.length();
        StringBuilder sb = new StringBuilder();
        sb.append('%');
        sb.append('0');
        sb.append(padLength);
        sb.append('d');
        sb.append("[%s]");
        String pattern = sb.toString();
        String padded = StringUtils.format(pattern, 0, title);
        padded.getClass();
        String dasheth = replaceZeros(padded, 0, padLength, '-');
        return "\r\n" + dasheth;
    }

    public String formatCentered(String title) {
        // Integer division drops the odd character, so titles of 3 and 4 characters both get 40
        // padding characters on each side.
        int pad = (84 - title.length()) / 2;
        StringBuilder sb = new StringBuilder();
        sb.append('%');
        sb.append('0');
        sb.append(pad);
        sb.append('d');
        sb.append("[%s]%0");
        sb.append(pad);
        sb.append('d');
        String pattern = sb.toString();
        String padded = StringUtils.format(pattern, 0, title, 0);
        padded.getClass();
        // The first call replaces zeros only in the leading pad and the second only in the
        // trailing pad, so zeros inside the title stay as they are.
        String equalsEth = replaceZeros(replaceZeros(padded, 0, pad, '='), padded.length() - pad, padded.length(), '=');
        return "\r\n" + equalsEth;
    }

    public String formatKeyValue(String key, String value) {
        // For key "ID" and value "42", padLength is 84 - 2 - 2 - 3 = 77 padding characters.
        int padLength = 84 - key.length() - value.length() - 3;
        StringBuilder sb = new StringBuilder();
        sb.append('%');
        sb.append('0');
        sb.append(padLength);
        sb.append('d');
        sb.append("[%s]-[%s]");
        String pattern = sb.toString();
        String padded = StringUtils.format(pattern, 0, value, key);
        padded.getClass();
        String dasheth = replaceZeros(padded, 0, padLength, '-');
        return "\r\n" + dasheth;
    }

    public String formatWarning(String message) {
        int padLength = 84 - message.length();
        StringBuilder sb = new StringBuilder();
        sb.append("%s<<<%0");
        sb.append(padLength);
        sb.append('d');
        sb.append("[WARNING]");
        String pattern = sb.toString();
        String padded = StringUtils.format(pattern, message, 0);
        padded.getClass();
        // prefixLength skips the message and the <<< marker, so zeros in the message are kept, and
        // [WARNING] holds no zero. For "Low" the result is "Low<<<", then 81 dashes, then
        // [WARNING].
        int prefixLength = message.length() + 3;
        String dasheth = replaceZeros(padded, prefixLength, padded.length(), '-');
        return "\r\n" + dasheth;
    }

    /**
     * Turns the zeros between from and to into the given character, leaving the text around them
     * as it is. An empty text (a pattern StringUtils.format could not fill) stays empty.
     */
    private static String replaceZeros(String padded, int from, int to, char with) {
        return padded.isEmpty() ? padded : padded.substring(0, from) + padded.substring(from, to).replace('0', with) + padded.substring(to);
    }

    public String joinLabelValue(String label, String value) {
        // Empty label and empty value count as absent. With no label, the value is returned alone
        // and not normalized; with no value, the label is returned alone. Otherwise the result is
        // label, a space and normalizeBoolean(value), so ("Enabled:", "true") gives "Enabled:
        // YES".
        String l = Intrinsics.areEqual(label, "") ? null : label;
        String label2 = l == null ? "" : label;
        String v = Intrinsics.areEqual(value, "") ? null : value;
        String value2 = v == null ? "" : value;
        if (!Intrinsics.areEqual(label2, "")) {
            return (Intrinsics.areEqual(value2, "")) ? label2 : label2 + " " + normalizeBoolean(value2);
        }
        return value2;
    }

    public String normalizeBoolean(String value) {
        // The comparison ignores case in the root locale, so "True" also becomes YES, and any
        // other text is returned in its original case.
        String upper = value.toUpperCase(Locale.ROOT);
        upper.getClass();
        return Intrinsics.areEqual(upper, "TRUE") ? "YES" :
                (Intrinsics.areEqual(upper, "FALSE")) ? "NO" : value;
    }

    public String ensureNewline(String text) {
        return (!text.contains("\n")) ? text + "\n" : text;
    }

    @Override
    public String toString() {
        String s = Objects.toString(this.buffer, "null");
        s.getClass();
        return s;
    }

    /**
     * Accumulates every append. It is public, so outside writes to it also show up in toString.
     */
    public final StringBuilder buffer = new StringBuilder();

    /**
     * Holds no members, and the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public static final Companion COMPANION = new Companion(null);
}
