/*
 * Wraps a raw code string and normalizes it to exactly sixteen upper-case characters from the
 * base-28 digit set, substituting a fixed value when the input cannot be used.
 */
package app.devicecode2;

import kotlin.text.StringsKt;
import java.util.Locale;

public final class UserCode {
    public final String value;
    public static final Companion Companion = new Companion(null);

    public UserCode(String value) {
        this.value = value;
    }

    public final boolean isHexDigits(String hash) {
        for (int i = 0; i < hash.length(); i++) {
            // The check is case-sensitive, so callers pass upper-cased text; an empty string
            // passes.
            if (!StringsKt.contains("0123456789ABCDEFGHIJKLMNOPQR", hash.charAt(i), false)) {
                return false;
            }
        }
        return true;
    }

    public final String normalize() {
        int beginIndex = 0;
        String hash = StringsKt.replace(this.value, "-", "", false);
        // Locale.ROOT keeps upper-casing independent of the device locale.
        String hash2 = hash.toUpperCase(Locale.ROOT);
        if (hash2.length() < 16 || !isHexDigits(hash2)) {
            // Fallback for values that are too short or hold characters outside the map
            return "EEEEEEEEEEEEEEEE";
        }
        // For 0123-4567-89ab-cdef-00 the dashes go, 18 characters remain, and 0123456789ABCDEF is
        // kept.
        return hash2.substring(beginIndex, 16);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
