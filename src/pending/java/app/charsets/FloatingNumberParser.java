/*
 * Validates floating-point text before it reaches Double.parseDouble or Float.parseFloat, so
 * malformed input yields null rather than an exception. The validator skips padding, takes an
 * optional sign, then reads either a hex significand that must carry a 'p' exponent or a decimal
 * significand, NaN or Infinity. It then allows an exponent and a single trailing f or d suffix.
 */
package app.charsets;

public abstract class FloatingNumberParser extends InputTypeFlags {
    // Checks whether the trimmed string has a decimal, hexadecimal, NaN or Infinity form that the parser accepts.
    public static final boolean isValidFloatingNumber(String str) {
        boolean hasIntegerDigits;
        boolean hasFractionalDigits;
        String nan;
        boolean isHexHint;
        int start;
        int end = str.length() - 1;
        int index = 0;
        // Chars at or below space count as padding at both ends, and a string made only of such
        // chars is rejected.
        while (index <= end && str.charAt(index) <= ' ') {
            index++;
        }
        if (index > end) {
            return false;
        }
        while (end > index && str.charAt(end) <= ' ') {
            end--;
        }
        if (str.charAt(index) == '+' || str.charAt(index) == '-') {
            index++;
        }
        if (index > end) {
            return false;
        }
        if (str.charAt(index) == '0') {
            // A lone "0" after the sign is accepted at once; otherwise the next char decides
            // whether the hex branch runs.
            int length = index + 1;
            if (length > end) {
                return true;
            }
            // OR-ing with a space (0x20) lower-cases ASCII letters, so 'x' and 'X' both match; the
            // same trick is used for hex digits and for 'p', 'e', 'f' and 'd'.
            int c = str.charAt(length) | ' ';
            if (c != 'x') {
                isHexHint = false;
            } else {
                index += 2;
                int digitsEnd = index;
                while (digitsEnd <= end) {
                    char ch = str.charAt(digitsEnd);
                    int lower = ch | ' ';
                    if (!(('0' <= ch && ch <= '9') || ('a' <= lower && lower <= 'f'))) {
                        break;
                    }
                    digitsEnd++;
                }
                hasIntegerDigits = index != digitsEnd;
                if (digitsEnd <= end) {
                    if (str.charAt(digitsEnd) == '.') {
                        digitsEnd++;
                        int startAfterDot = digitsEnd;
                        while (startAfterDot <= end) {
                            char ch = str.charAt(startAfterDot);
                            int lower = ch | ' ';
                            if (!(('0' <= ch && ch <= '9') || ('a' <= lower && lower <= 'f'))) {
                                break;
                            }
                            startAfterDot++;
                        }
                        hasFractionalDigits = digitsEnd != startAfterDot;
                        digitsEnd = startAfterDot;
                    } else {
                        hasFractionalDigits = false;
                    }
                    // At least one hex digit is required before or after the point, and -1 marks
                    // failure, e.g. "0x.p1".
                    index = ((hasIntegerDigits || hasFractionalDigits) ? digitsEnd : -1);
                } else {
                    index = -1;
                }
                // A hexadecimal number must be followed by a binary exponent
                if (index == -1 || index > end) {
                    return false;
                }
                isHexHint = true;
            }
        } else {
            isHexHint = false;
        }
        // Non-hex input, including a leading zero not followed by x, is scanned from the current
        // index as a decimal significand.
        if (!isHexHint) {
            start = index;
            while (index <= end && '0' <= str.charAt(index) && str.charAt(index) <= '9') {
                index++;
            }
            hasIntegerDigits = start != index;
            if (index <= end) {
                if (str.charAt(index) == '.') {
                    index++;
                    start = index;
                    while (index <= end && '0' <= str.charAt(index) && str.charAt(index) <= '9') {
                        index++;
                    }
                    hasFractionalDigits = start != index;
                } else {
                    hasFractionalDigits = false;
                }
                if (!hasIntegerDigits && !hasFractionalDigits) {
                    // Without digits only NaN or Infinity may fill the rest of the string
                    if (end == index + 2) {
                        nan = "NaN";
                    } else if (end == index + 7) {
                        nan = "Infinity";
                    } else {
                        nan = null;
                    }
                    if (nan == null || StringUtils.indexOf(str, nan, index, false) != index) {
                        index = -1;
                    } else {
                        index = end + 1;
                    }
                }
            }
            if (index == -1) {
                return false;
            }
            // Reaching the end right after the significand means there is no exponent or suffix,
            // so for example "12.5" is accepted here.
            if (index > end) {
                return true;
            }
        }
        int j = index + 1;
        int chc = str.charAt(index) | ' ';
        // Any char other than the expected exponent letter is valid only as a final f or d suffix
        // on a decimal, e.g. "1.5f"; hex input without its p is rejected.
        if (chc != (isHexHint ? 'p' : 'e')) {
            return !isHexHint && (chc == 'f' || chc == 'd') && j > end;
        }
        if (j > end) {
            return false;
        }
        char chl = str.charAt(j);
        // A sign after the exponent letter must be followed by at least one more char, so "1e+" is
        // rejected.
        if (chl == '+' || chl == '-') {
            j = index + 2;
            if (j > end) {
                return false;
            }
        }
        while (j <= end && '0' <= str.charAt(j) && str.charAt(j) <= '9') {
            j++;
        }
        if (j <= end) {
            // Only a float or double suffix may follow the exponent digits
            return j == end && ((str.charAt(j) | ' ') == 'f' || (str.charAt(j) | ' ') == 'd');
        }
        return true;
    }

    public static Double toDoubleOrNull(String str) {
        try {
            // The pre-check keeps common malformed input from throwing, and the catch still maps
            // any NumberFormatException that parseDouble raises to null.
            return isValidFloatingNumber(str) ? Double.valueOf(Double.parseDouble(str)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float toFloatOrNull(String str) {
        try {
            return isValidFloatingNumber(str) ? Float.valueOf(Float.parseFloat(str)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
