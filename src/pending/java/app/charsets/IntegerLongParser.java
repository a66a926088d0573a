/*
 * Parses signed integers in a given radix into Integer or Long, returning null instead of throwing
 * on empty, malformed or overflowing input. Both parsers build the value as a negative number so
 * that the most negative value fits. They check a pre-multiplication bound before each multiply
 * and flip the sign at the end for non-negative input. throwInvalidNumber is a separate helper
 * that always throws.
 */
package app.charsets;

import kotlin.jvm.internal.Intrinsics;

public abstract class IntegerLongParser extends FloatingNumberParser {
    public static final Void throwInvalidNumber(String str) {
        throw new NumberFormatException("Invalid number format: '" + str + "'");
    }

    public static Integer toIntOrNull(String str) {
        return toIntOrNull(str, 10);
    }

    public static final Integer toIntOrNull(String str, int radix) {
        // An out-of-range radix throws rather than returning null.
        CharUtils.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = str.charAt(0);
        // limit is the most negative result allowed: -MAX_VALUE for unsigned or plus-signed input,
        // and MIN_VALUE once a minus sign is seen.
        int limit = -2147483647;
        int start;
        boolean isNegative;
        // A first char below '0' can only be a sign
        if (Intrinsics.compare(firstChar, 48) < 0) {
            start = 1;
            // A lone sign has no digits and yields null.
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                isNegative = true;
            } else {
                isNegative = false;
            }
        } else {
            isNegative = false;
            start = 0;
        }
        // Safe bound for the largest radix, refined for the actual radix on first overrun
        int limitBeforeMul = -59652323;
        for (int i = start; i < length; i++) {
            // Character.digit returns -1 for any char that is not a digit in this radix, and that
            // rejects the whole string.
            int digit = CharUtils.digitOf(str.charAt(i), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -59652323) {
                    return null;
                }
                // For radix 10 the bound narrows to -214748364; a result below it would overflow
                // when multiplied by the radix.
                limitBeforeMul = limit / radix;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            int shifted = result * radix;
            // shifted minus digit must not drop below limit. For "2147483648" the check compares
            // shifted -2147483640 against limit + 8 = -2147483639 and returns null, while
            // "-2147483648" has limit + 8 = -2147483640 and passes.
            if (shifted < limit + digit) {
                return null;
            }
            // Accumulated negatively to cover the full range
            result = shifted - digit;
        }
        if (isNegative) {
            return result;
        }
        return -result;
    }

    public static Long toLongOrNull(String str) {
        return toLongOrNull(str, 10);
    }

    public static final Long toLongOrNull(String str, int radix) {
        CharUtils.checkRadix(radix);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int start = 0;
        char firstChar = str.charAt(0);
        long limit = -9223372036854775807L;
        boolean isNegative;
        // A first char below '0' can only be a sign
        if (Intrinsics.compare(firstChar, 48) < 0) {
            // isNegative starts true and is cleared for '+'; any other char below '0' returns
            // null.
            isNegative = true;
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                start = 1;
            } else {
                isNegative = false;
                start = 1;
            }
        } else {
            isNegative = false;
        }
        long result = 0L;
        // Safe bound for the largest radix, refined for the actual radix on first overrun
        long limitBeforeMul = -256204778801521550L;
        for (int i = start; i < length; i++) {
            int digit = CharUtils.digitOf(str.charAt(i), radix);
            if (digit < 0) {
                return null;
            }
            if (result < limitBeforeMul) {
                if (limitBeforeMul != -256204778801521550L) {
                    return null;
                }
                // The bound is refined the same way as in the int parser; for radix 10 and
                // MIN_VALUE it becomes -922337203685477580.
                limitBeforeMul = limit / radix;
                if (result < limitBeforeMul) {
                    return null;
                }
            }
            long shifted = result * radix;
            long digitValue = digit;
            if (shifted < limit + digitValue) {
                return null;
            }
            // Accumulated negatively to cover the full range
            result = shifted - digitValue;
        }
        if (isNegative) {
            return result;
        }
        return -result;
    }
}
