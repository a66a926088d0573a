/*
 * Validates radixes and wraps java.lang.Character and String case mapping, including a capitalize
 * routine that either title-cases a single char or keeps the first upper-case char and lowers the
 * rest.
 */
package app.charsets;

import java.util.Locale;

import app.ranges.NumberRange;
import kotlin.jvm.internal.Intrinsics;

public abstract class CharUtils {
    public static int checkRadix(int radix) {
        int radix2 = radix;
        // Only radixes 2 through 36 inclusive are accepted, the same range Character.digit
        // supports; anything else throws.
        if (radix2 < 2 || radix2 >= 37) {
            throw new IllegalArgumentException("radix " + radix2 + " was not in valid range " + new NumberRange(2, 36));
        } else {
            return radix2;
        }
    }

    public static final int digitOf(char c, int radix) {
        return Character.digit(c, radix);
    }

    public static boolean isWhitespaceChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final String uppercaseChar(char c, Locale locale) {
        String valueOf = String.valueOf(c);
        return valueOf.toUpperCase(locale);
    }

    public static String capitalizeChar(char c, Locale locale) {
        String result = uppercaseChar(c, locale);
        // When upper-casing expands to several chars, only the first stays upper-case, e.g. 'ß'
        // upper-cases to "SS" and comes back as "Ss".
        if (result.length() > 1) {
            // The special case keeps its full upper-case form
            if (c != '\u0149') {
                char first = result.charAt(0);
                String rest = result.substring(1).toLowerCase(Locale.ROOT);
                return first + rest;
            }
        } else {
            // A single-char result equal to the root-locale upper case is replaced by the
            // title-case char; a locale-specific result is returned unchanged.
            if (Intrinsics.areEqual(result, String.valueOf(c).toUpperCase(Locale.ROOT))) {
                char result2 = Character.toTitleCase(c);
                return String.valueOf(result2);
            }
        }
        return result;
    }
}
