package app.usb;

import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diagnostics.DiagnosticLog;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class StringUtils {

    /**
     * An optional "+digits" part, an optional "(digits)" part, then digits with separators that
     * must start and end with a digit. With matches(), "+421 (2) 123-456" matches, but a two-digit
     * number does not.
     */
    public static final Pattern phonePattern = Pattern.compile("(\\+[0-9]+[\\/\\- \\.]*)?(\\([0-9]+\\)[\\/\\- \\.]*)?([0-9][0-9\\/\\- \\.]+[0-9])");
    /**
     * Public and mutable. join(items) reads it at call time, so a change affects every caller.
     */
    public static String delimiter = ";";

    /**
     * Returns an upper case variant using {@link Locale#US}.
     *
     * @param s text to convert
     * @return upper case text
     */
    public static String toUpperCase(String s) {

        // Locale.US keeps the result independent of the device locale, for example the Turkish
        // dotted and dotless i.
        return s.toUpperCase(Locale.US);
    }

    /**
     * Returns a lower case variant using {@link Locale#US}.
     *
     * @param s text to convert
     * @return lower case text
     */
    public static String toLowerCase(String s) {

        return s.toLowerCase(Locale.US);
    }

    /**
     * Changing &amp; ...
     *
     * @param value text to unescape
     * @return unescaped text
     */
    public static String unescapeHtml(String value) {

        if (!isBlank(value)) {
            // Only four entities are handled, and "&amp;" goes last, so "&amp;lt;" ends up as
            // "&lt;".
            return value.replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&quot;", "\"")
                    .replace("&amp;", "&");
        }
        // Null, empty and whitespace-only input is returned unchanged.
        return value;
    }

    /**
     * Replaces the escaped ampersand sequence (backslash, u0026) with &amp;.
     *
     * @param url String where the escaped sequence will be replaced with &amp;
     * @return modified string
     */
    public static String unescapeUnicodeAmp(String url) {
        return url.replace("\\u0026", "&");
    }

    /**
     * Returns text representation of hash.
     *
     * @param hash hash bytes
     * @return hexadecimal text
     */
    @NonNull
    public static String toHex(byte[] hash) {
        StringBuilder stringBuilder = new StringBuilder();
        if (hash != null && hash.length > 0) {
            for (byte b : hash) {
                // Two uppercase hex digits per byte, also for negative bytes: (byte) -1 gives
                // "FF". Null or empty input gives "".
                stringBuilder.append(String.format("%02X", b));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Makes first character to uppercase
     *
     * @param text text to capitalize
     * @return capitalized text
     */
    public static String capitalize(final String text) {
        if (isBlank(text)) {
            return text;
        }
        // The first character is uppercased with the default locale. Leading whitespace stays, so
        // " abc" is returned unchanged.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * Test content of text derived to given pattern.
     *
     * @param text    text to test
     * @param pattern pattern to match
     * @return true if text is not blank and matches the pattern
     */
    public static boolean matches(@Nullable String text, final Pattern pattern) {
        if (isBlank(text)) {
            return false;
        }
        // The whole text must match, not just a part of it.
        return pattern.matcher(text).matches();
    }

    /**
     * Makes the text to be XML conform (escaping special characters and dropping invalid ones)
     *
     * @param value text to be modified to become XML conform
     * @return escaped text
     */
    @NonNull
    public static String escapeHtml(@Nullable final String value) {
        if (!isBlank(value)) {
            // The doubled capacity is only a starting size; the builder grows if entities make the
            // result longer.
            StringBuilder sb = new StringBuilder(value.length() * 2);
            for (int i = 0, end = value.length(); i < end; i++) {
                char c = value.charAt(i);
                if (isAsciiAlnum(c)) {
                    sb.append(c);
                    continue;
                }

                switch (c) {
                    case '<':
                        sb.append("&lt;");
                        break;

                    case '>':
                        sb.append("&gt;");
                        break;

                    case '&': {
                        // Existing entities are kept: "&lt;" stays as it is instead of becoming
                        // "&amp;lt;". Only the four names below are recognized, so "&#39;" is
                        // escaped.
                        int end2 = value.indexOf(";", i);
                        if (end2 > 0) {
                            String entity = value.substring(i, end2);
                            if (entity.equals("&lt")
                                    || entity.equals("&gt")
                                    || entity.equals("&amp")
                                    || entity.equals("&quot")) {
                                // Only the '&' is added here. The rest of the entity is copied by
                                // later iterations.
                                sb.append(c);
                            } else {
                                sb.append("&amp;");
                            }
                        } else {
                            sb.append("&amp;");
                        }
                    }
                    break;

                    case '"':
                        sb.append("&quot;");
                        break;

                    default: {
                        // Invalid characters are dropped, not escaped. A surrogate pair, such as
                        // an emoji, is kept whole. A single quote passes through unchanged.
                        if (Character.isHighSurrogate(c) && i + 1 < end && Character.isLowSurrogate(value.charAt(i + 1))) {
                            sb.append(c).append(value.charAt(++i));
                        } else if (isValidXmlChar(c)) {
                            sb.append(c);
                        }

                    }
                    break;
                }
            }
            return sb.toString();
        } else {
            // Null or blank input gives "", so whitespace-only text is not kept.
            return "";
        }
    }

    /**
     * In case that string does not start with http:// or https:// prefixes it add http.
     *
     * @param url String to add prefix on.
     * @return url with scheme
     */
    public static String ensureHttp(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return "http://" + url;
        }

        return url;
    }

    /**
     * Fills template format with args. The result depends on current locale.
     *
     * @param format format of value
     * @param args   args in format string
     * @return formation and placing args into format
     */
    @NonNull
    public static String format(final String format, final Object... args) {
        return format(true, format, args);
    }

    /**
     * Fills template format with args.
     *
     * @param localized if true use default locale (unless it is Arabic), or en_US otherwise (picks right number format)
     * @param format    format of value
     * @param args      args in format string
     * @return formation and placing args into format; empty string if formatting failed
     */
    public static String format(boolean localized, String format, Object... args) {
        try {
            // An Arabic default locale, like localized=false, falls back to Locale.US.
            Locale locale =
                    localized && !Locales.isArabic(Locale.getDefault())
                            ? Locale.getDefault()
                            : Locale.US;
            String formated = String.format(locale, format, args);
            return formated;
        } catch (Exception e) {
            DiagnosticLog.logValues(StringUtils.class,
                    "93b24b66101a9ce8427e2782ce864f43330767ca7d737265570724234c7a9f45",
                    format,
                    "eefc7dce4cb0f30d7b495714d20a37d9ef399e1ec2ca48aa31f53cc3fb4a0c4c",
                    e);
            return "";
        }
    }

    /**
     * Converts integer ip value (int representation) to dotted string representation.
     *
     * @param ip Integer ip representation.
     * @return String with dotted representation of IP
     */
    public static String ipToString(int ip) {
        int a = (ip >> 0) & 0xff;
        int b = (ip >> 8) & 0xff;
        int c = (ip >> 16) & 0xff;
        int d = (ip >> 24) & 0xff;
        return format(false, "%d.%d.%d.%d", a, b, c, d);
    }

    /**
     * Converts characters to bytes, low byte first.
     *
     * @param sdata text to convert
     * @return bytes of the text
     */
    public static byte[] toBytes(String sdata) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (int i = 0; i < sdata.length(); i++) {
            char c = sdata.charAt(i);
            // Two bytes per char, low byte first, like UTF-16LE without a byte order mark: 'A'
            // (0x41) gives 0x41, 0x00.
            int b = c / 256;
            c %= 256;
            stream.write(c);
            stream.write(b);
        }
        return stream.toByteArray();
    }

    /**
     * Checks if character is a number or char alphabet.
     *
     * @param c character to check
     * @return true for ASCII letters and digits
     */
    public static boolean isAsciiAlnum(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
    }

    /**
     * Compare content of first and second string also in case that one is null (even both).
     *
     * @param first  first string
     * @param second second string
     * @return Returns true if both are strings are same.
     */
    public static boolean equalsNullable(@Nullable String first, @Nullable String second) {
        return Objects.equals(first, second);
    }

    /**
     * Compares two strings, optionally ignoring case.
     *
     * @param first           first string
     * @param second          second string
     * @param caseInsensitive whether to ignore case
     * @return true if strings are equal
     */
    public static boolean equalsIgnoreCase(
            @Nullable String first, @Nullable String second, boolean caseInsensitive) {

        if (caseInsensitive) {
            // Lowercases with the default locale, unlike toLowerCase(String) above.
            first = (first == null) ? null : first.toLowerCase();
            second = (second == null) ? null : second.toLowerCase();
        }

        return equalsNullable(first, second);
    }

    /**
     * Verifies that the specified value is empty or not (<code>null</code> included).
     *
     * @return <code>true</code> in case of null or empty string.
     */
    public static boolean isEmpty(final CharSequence value) {
        return value == null || value.length() == 0;
    }

    /**
     * Verifies that the specified value is empty or not. Also in a case of string consisted exclusively from whitespace is considered as blank.
     *
     * @return true in case of null or blank string.
     */
    public static boolean isBlank(String value) {
        // trim removes only chars up to U+0020, so a string holding only non-breaking spaces is
        // not blank.
        return value == null || value.trim().length() == 0;
    }

    /**
     * @param value text to check
     * @return return true if string is numeric, false otherwise
     */
    public static boolean isNumeric(String value) {
        // At least one ASCII digit, with no sign or decimal point. Empty text gives false, and
        // null throws NullPointerException.
        return Pattern.compile("[0-9]+").matcher(value).matches();
    }

    /**
     * Case insensitive equals; false if any of the strings is null.
     *
     * @param a first string
     * @param b second string
     * @return Compare case insensitive content of two strings
     */
    public static boolean equalsIgnoreCaseSafe(String a, String b) {
        if (a == null || b == null) {
            return false;
        }
        // Lowercases with the default locale.
        return a.toLowerCase().equals(b.toLowerCase());
    }

    /**
     * Checks the text against {@link Patterns#EMAIL_ADDRESS}.
     *
     * @param email text to check
     * @return true if not blank and is an e-mail address.
     */
    public static boolean isEmail(String email) {
        return matches(email, Patterns.EMAIL_ADDRESS);
    }

    /**
     * Verifies the specified text is valid URL address or not.
     *
     * @param text text to check
     * @return true if value is valid URL
     */
    public static boolean isWebUrl(String text) {
        return !isBlank(text) && Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * Checks whether the character is allowed in XML.
     *
     * @param toRemove character to check
     * @return true if the character is allowed in an XML file
     */
    public static boolean isValidXmlChar(int toRemove) {
        // XML 1.0 character ranges. It takes an int so that code points above U+FFFF can be
        // checked too.
        return toRemove == 0x9
                || toRemove == 0xA
                || toRemove == 0xD
                || toRemove >= 0x20 && toRemove <= 0xD7FF
                || toRemove >= 0xE000 && toRemove <= 0xFFFD
                || toRemove >= 0x10000 && toRemove <= 0x10FFFF;
    }

    /**
     * Create from collection of strings value string representation separated by {@link #delimiter}.
     *
     * @param items strings to join
     * @return joined string
     */
    public static String join(@NonNull final Iterable<String> items) {
        return join(items, delimiter);
    }

    /**
     * Create from collection of strings value string representation delimiter separated.
     *
     * @param items     strings to join
     * @param delimiter separator between items
     * @return joined string
     */
    public static String join(@NonNull final Iterable<String> items, @NonNull String delimiter) {
        StringBuilder builder = new StringBuilder();

        Iterator<String> iterator = items.iterator();
        // The delimiter goes only between items: no items give "", and one item has no delimiter.
        // A null item appears as "null".
        while (iterator.hasNext()) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    /**
     * Changes null to an empty string for cases when we cannot use null.
     *
     * @param value text to be modified
     * @return value or empty string
     */
    public static String nullToEmpty(@Nullable final String value) {
        return value != null ? value : "";
    }

    /**
     * Remove whitespaces (space,\b,\n,\t...) from text string.
     *
     * @param s text to be modified
     * @return string without whitespaces
     */
    public static String removeWhitespace(String s) {
        // \s covers only space, \t, \n, \x0B, \f and \r, so a non-breaking space remains.
        return s.replaceAll("\\s", "");
    }

    /**
     * Removes a leading unicode control character for left-to-right or right-to-left.
     */
    public static String removeBidiMarks(String string) {
        // Removes only one mark at the very start. Later marks, or a second leading one, stay.
        return string.replaceFirst("^[\\x{200e}\\x{200f}]", "");
    }

    /**
     * Parses string to integer.
     *
     * @param text         String or null
     * @param defaultValue value to return when parsing fails
     * @return Parsed integer or defaultValue
     */
    public static int parseIntOrDefault(@Nullable String text, int defaultValue) {
        int result = defaultValue;

        try {
            // Null reaches Integer.valueOf, which throws NumberFormatException for it, so the
            // default is returned.
            result = Integer.valueOf(text);

        } catch (NumberFormatException ignored) {

        }

        return result;
    }

    /**
     * Parses string to long.
     *
     * @param text         String or null
     * @param defaultValue value to return when parsing fails
     * @return Parsed long or defaultValue
     */
    public static long parseLongOrDefault(@Nullable String text, long defaultValue) {
        long result = defaultValue;

        try {
            // Null and out-of-range text throw NumberFormatException, which gives the default.
            result = Long.valueOf(text);

        } catch (NumberFormatException ignored) {

        }

        return result;
    }

    /**
     * Accessors for locale properties.
     */
    public abstract static class Locales {

        /**
         * @param locale A {@link java.util.Locale} in question.
         * @return True if the {@code locale} is Arabic. False Otherwise.
         */
        public static boolean isArabic(Locale locale) {
            // Compares only the language code, so every Arabic regional variant matches.
            return "ar".equals(locale.getLanguage());
        }
    }
}
