/*
 * String helpers for locale-aware formatting, XML escaping and unescaping, number parsing with
 * defaults, simple validation and byte encodings. Formatting goes through format(boolean, ...),
 * which uses the default locale unless it is Arabic and Locale.US otherwise, and returns an empty
 * string on a bad pattern. Helpers taking a String bind to the trimming isNullOrEmpty overload and
 * so treat whitespace-only text as empty.
 */
package com.quanorix.utilities;

import android.util.Patterns;

import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtils {
    public static String SCHEME_HTTP = "http://";
    public static String SCHEME_HTTPS = "https://";

    /**
     * Writes two uppercase hex digits per byte, with negative bytes shown as unsigned: {0x0A, -1}
     * gives 0AFF. Null or empty input gives an empty string.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b));
            }
        }
        return sb.toString();
    }

    /**
     * Blank text is returned unchanged, and the first char is upper-cased with the default locale.
     * capitalizeFirstLetter instead returns null for null or blank input.
     */
    public static String capitalizeFirstChar(String text) {
        return isNullOrEmpty(text) ? text : text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static String capitalizeFirstLetter(String originalString) {
        return isNullOrEmpty(originalString) ? null : Character.toUpperCase(originalString.charAt(0)) + originalString.substring(1);
    }

    /**
     * Whitespace-only input yields an empty string. ASCII letters and digits are copied, while <,
     * > and the double quote become entities. A lone ampersand becomes &amp;, so a<b&c gives
     * a&lt;b&amp;c.
     */
    public static String escapeXMLSpecialCharacters(String text) {
        String returnText = "";

        if (!isNullOrEmpty(text)) {
            final StringBuilder result = new StringBuilder(text.length() * 2);

            for (int i = 0; i < text.length(); ++i) {
                char currChar = text.charAt(i);
                if (isAlphanumeric(currChar)) {
                    result.append(currChar);
                } else {
                    switch (currChar) {
                        case '<':
                            result.append("&lt;");
                            break;
                        case '>':
                            result.append("&gt;");
                            break;
                        case '&': {
                            // Uses the first ';' after '&'. "&lt;", "&gt;", "&amp;" and "&quot;"
                            // are kept as they are, so escaping already escaped text does not
                            // double-escape it.
                            int endOfEntity = text.indexOf(";", i);

                            if (endOfEntity > 0) {
                                String entity = text.substring(i, endOfEntity);

                                if (entity.equals("&lt") || entity.equals("&gt") || entity.equals("&amp") || entity.equals("&quot")) {
                                    result.append(currChar);
                                } else {
                                    result.append("&amp;");
                                }
                            } else {
                                result.append("&amp;");
                            }
                            break;
                        }
                        case '"':
                            result.append("&quot;");
                            break;
                        default:
                            // A surrogate pair is copied as a unit. A lone surrogate, or a control
                            // char other than tab, newline and carriage return, fails the XML 1.0
                            // check and is dropped.
                            if (Character.isHighSurrogate(currChar) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                                result.append(currChar).append(text.charAt(++i));
                            } else if (isValidXmlV1UtfChar(currChar)) {
                                result.append(currChar);
                            }
                            break;
                    }
                }
            }
            returnText = result.toString();
        }

        return returnText;
    }

    public static String fixUrlScheme(String message) {
        return (!message.startsWith(SCHEME_HTTP) && !message.startsWith(SCHEME_HTTPS)) ? SCHEME_HTTP + message : message;
    }

    public static String format(String format, Object... args) {
        return format(/*localized*/true, format, args);
    }

    /**
     * The lowest byte is the first octet: 0x0100A8C0 gives 192.168.0.1. Masking after each
     * arithmetic shift keeps negative ints correct.
     */
    public static String formatIpAddress(int inetAddress) {
        return format(false, "%d.%d.%d.%d",
                inetAddress & 0xff,
                inetAddress >> 8 & 0xff,
                inetAddress >> 16 & 0xff,
                inetAddress >> 24 & 0xff);

    }

    /**
     * Writes each UTF-16 unit as two bytes, low byte first. A gives 41 00, U+20AC gives AC 20, and
     * no byte order mark is added.
     */
    public static byte[] getStringUcs2Bytes(String sMessage) {
        ByteArrayOutputStream bStream;
        bStream = new ByteArrayOutputStream();

        for (int i = 0; i < sMessage.length(); i++) {

            char characterSrc = sMessage.charAt(i);
            int characterValue = characterSrc / 256;

            bStream.write(characterSrc % 256);
            bStream.write(characterValue);

        }

        return bStream.toByteArray();
    }

    /**
     * Null-safe: two nulls are equal, and one null is not.
     */
    public static boolean isEqual(String str1, String str2) {
        boolean equals = str1 == str2;
        if (!equals && str1 != null) {
            equals = str1.equals(str2);
        }
        return equals;
    }

    /**
     * Checks only the length. The String overload below also treats whitespace-only text as empty,
     * and Java picks it for any argument whose static type is String.
     */
    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return (text == null) || (text.trim().length() == 0);
    }

    /**
     * Matches one or more ASCII digits with no sign. Digit strings beyond the int range still
     * match, and null input throws.
     */
    public static boolean isNumber(String number) {
        return Pattern.compile("[0-9]+").matcher(number).matches();
    }

    public static boolean isSamePackage(String packageName1, String packageName2) {
        return packageName1 != null && packageName2 != null && packageName1.toLowerCase().equals(packageName2.toLowerCase());
    }

    public static boolean isValidEmail(String email) {
        boolean returnValue = false;

        if (!isNullOrEmpty(email)) {
            String emailRegEx = "\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
            returnValue = Pattern.compile(emailRegEx).matcher(email).matches();
        }

        return returnValue;
    }

    public static boolean isValidUrl(String url) {
        return !StringUtils.isNullOrEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    public static String removeWhiteChars(String message) {
        return message.replaceAll("\\s", "");
    }

    /**
     * Removes at most one left-to-right or right-to-left mark, and only at the start.
     */
    public static String stripTextDirectionCharacters(String message) {
        return message.replaceFirst("^[\\x{200e}\\x{200f}]", "");
    }

    /**
     * Null input, surrounding spaces or values outside the int range such as 3000000000 all throw
     * NumberFormatException and give defValue.
     */
    public static int toInt(String input, int defValue) {
        try {
            return Integer.valueOf(input);
        } catch (NumberFormatException ex) {
            Logger.verbose(StringUtils.class, "toInt() number format exception: ", ex);
        }
        return defValue;
    }

    public static long toLong(String input, long defValue) {
        try {
            return Long.valueOf(input);
        } catch (NumberFormatException ex) {
            Logger.verbose(StringUtils.class, "toLong() number format exception: ", ex);
        }
        return defValue;
    }

    public static String toLowerCase(String link) {
        return link.toLowerCase(Locale.US);
    }

    public static String toUpperCase(String link) {
        return link.toUpperCase(Locale.US);
    }

    public static String unescapeSpecialCharacters(String text) {
        // &amp; is replaced last, so &amp;lt; becomes &lt; rather than <.
        return !isNullOrEmpty(text) ? text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : text;
    }

    public static String unescapeSpecialUtf8Characters(String text) {
        // Matches the literal six-character text backslash u0026, not an escape sequence. Null
        // input throws.
        return text.replace("\\u0026", "&");
    }

    /**
     * Any formatting exception is logged and gives an empty string. With localized false, or with
     * an Arabic default locale, Locale.US is used.
     */
    @KeepForTests
    public static String format(boolean localized, String format, Object... args) {
        String text = "";

        try {
            Locale locale = localized && !ArabicFormatter.isArabicLanguage(Locale.getDefault()) ? Locale.getDefault() : Locale.US;
            text = String.format(locale, format, args);
        } catch (Exception ex) {
            Logger.error(StringUtils.class, "format()", format, " ex: ", ex);
        }

        return text;
    }

    public static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * ASCII only, so accented letters fall through to the default branch of the escaping switch.
     */
    public static boolean isAlphanumeric(char fromChar) {
        return (fromChar >= '0' && fromChar <= '9') || (fromChar >= 'A' && fromChar <= 'Z') || (fromChar >= 'a' && fromChar <= 'z');
    }

    /**
     * Takes a code point. escapeXMLSpecialCharacters passes single chars, so the range above
     * 0xFFFF is never reached from there.
     */
    public static boolean isValidXmlV1UtfChar(int utf32) {
        // Correct range according to the specification.
        return utf32 == 0x9 || utf32 == 0xA || utf32 == 0xD || (utf32 >= 0x20 && utf32 <= 0xD7FF) || (utf32 >= 0xE000 && utf32 <= 0xFFFD) || (utf32 >= 0x10000 && utf32 <= 0x10FFFF);
    }

    public static class ArabicFormatter {
        public static boolean isArabicLanguage(Locale lang) {
            // Compares only the language code, so an Arabic locale with any region matches.
            return "ar".equals(lang.getLanguage());
        }
    }
}
