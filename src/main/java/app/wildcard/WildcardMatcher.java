/*
 * Converts a wildcard pattern into a Kotlin Regex character by character, and matches tests an
 * entire string against it through Regex.matches. A static containsWildcard, forwarded to the
 * Companion, reports whether a string contains '?' or '*'.
 */
package app.wildcard;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class WildcardMatcher {
    public static final Companion Companion = new Companion(null);
    public final Regex regex;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final boolean containsWildcard(String str) {
            return StringsKt.contains(str, "?", false) || StringsKt.contains(str, "*", false);
        }
    }

    public WildcardMatcher(String wildcard) {
        String part;
        StringBuilder builder = new StringBuilder();
        char[] charArray = wildcard.toCharArray();
        // '*' matches any run of characters, '?' a single one; everything else is matched literally
        for (char ch : charArray) {
            if (ch != '*') {
                if (ch != '?') {
                    part = Regex.Companion.escape(String.valueOf(ch));
                } else {
                    part = ".";
                }
                builder.append(part);
            } else {
                builder.append(".*");
            }
        }
        // For "a?c*" the pattern is quoted a, '.', quoted c, '.*', so "abcde" matches and "ac"
        // does not. Since '.' excludes line terminators, wildcards never span a newline.
        this.regex = new Regex(builder.toString());
    }

    public static final boolean containsWildcard(String s) {
        return Companion.containsWildcard(s);
    }

    public final boolean matches(String s) {
        return this.regex.matches(s);
    }
}
