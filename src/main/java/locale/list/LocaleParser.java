/*
 * Turns a language tag into a Locale and writes a warning to standard error when the tag is not
 * well-formed, for example "en_US", which resolves to the undetermined locale "und".
 */
package locale.list;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocaleParser {
    public static final Locale parseLocale(String value) {
        return LocaleParser.parseLocaleTag(value);
    }

    public static final Locale parseLocaleTag(String languageTag) {
        Locale locale = Locale.forLanguageTag(languageTag);
        // The input "und" itself also triggers this warning.
        if (Intrinsics.areEqual(locale.toLanguageTag(), "und")) {
            System.err.println("The language tag " + languageTag + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.");
        }
        return locale;
    }
}
