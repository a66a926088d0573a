package app.credentials2;

import java.util.Locale;

public abstract class CodeUtils {
    // Returns the upper-cased code if it consists of exactly two letters, otherwise null.
    public static final String toUpperCodeOrNull(String code) {
        char[] chars;
        if (code.length() == 2) {
            chars = code.toCharArray();
            boolean allCharsAreLetters = true;
            for (char letter : chars) {
                allCharsAreLetters &= Character.isLetter(letter);
            }
            if (allCharsAreLetters) {
                return code.toUpperCase(Locale.ROOT);
            }
        }

        return null;
    }
}
