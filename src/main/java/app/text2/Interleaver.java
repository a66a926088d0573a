package app.text2;

import com.quanorix.logger.Logger;

public abstract class Interleaver {
    // Alternates the characters of both strings; the first may be at most one character longer.
    public static String interleave(String first, String second) {
        // Any difference other than 0 or 1 is reported and gives null, e.g. "ab" with "abc".
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            Logger.error(Interleaver.class, "Invalid input received");
            return null;
        }
        StringBuilder builder = new StringBuilder(first.length() + second.length());
        // For example, "abc" and "de" give "adbec".
        for (int i = 0; i < first.length(); i++) {
            builder.append(first.charAt(i));
            if (second.length() > i) {
                builder.append(second.charAt(i));
            }
        }
        return builder.toString();
    }
}
