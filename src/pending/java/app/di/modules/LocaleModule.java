/*
 * Builds locale settings from the bundled list of supported locale names, with English as the
 * default.
 */
package app.di.modules;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import locale.LocaleSettings;
import locale.LocaleTag;

import resources.LocaleNames;

public final class LocaleModule {
    public final LocaleSettings provideLocales() {
        String[] supportedLocales = LocaleNames.supportedLocales;
        Iterable localeNames = kotlin.collections.ArraysKt.asIterable(supportedLocales);
        ArrayList tags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeNames, 10));
        for (String localeName : (Iterable<String>) localeNames) {
            // Each name is normalized before it is wrapped in a tag.
            tags.add(LocaleTag.of(LocaleTag.normalize(localeName)));
        }
        // The default passes through the same normalize, so it has the same form as the tags'
        // inputs.
        String defaultLocale = LocaleTag.normalize("en");
        return new LocaleSettings(tags, defaultLocale, null);
    }
}
