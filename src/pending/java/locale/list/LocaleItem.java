/*
 * Wraps a Locale and compares, hashes and prints it by its BCP 47 language tag. Two items, whether
 * built from a Locale or from a string, are equal whenever their tags match. The companion reads
 * the system default from the shared provider.
 */
package locale.list;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleItem {
    public final Locale locale;
    public static final Companion Companion;

    public LocaleItem(Locale locale) {
        this.locale = locale;
    }

    /**
     * Parses through LocaleParser, so an ill-formed tag gives an "und" item and a warning instead
     * of an exception.
     */
    public LocaleItem(String languageTag) {
        this(LocaleParser.parseLocale(languageTag));
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final String getLanguageTag() {
        return this.locale.toLanguageTag();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof LocaleItem)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        // Example: an item built from "en-US" and one built from new Locale("en", "US") both give
        // "en-US", so they are equal.
        return Intrinsics.areEqual(this.getLanguageTag(), ((LocaleItem)other).getLanguageTag());
    }

    @Override
    public int hashCode() {
        return this.getLanguageTag().hashCode();
    }

    @Override
    public String toString() {
        return this.getLanguageTag();
    }

    static {
        Companion = new Companion(null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first entry of the current list. An empty list makes getLocaleAt throw.
         */
        public final LocaleItem getSystemDefault() {
            return LocaleProviderHolder.getProvider().getLocaleList().getLocaleAt(0);
        }

        public Companion() {
        }
    }
}
