/*
 * Keeps a fixed table of supported languages, each pairing a string resource with a tag, and turns
 * tag strings into table entries. findLanguage scans the table. toSortedLanguages maps a tag list
 * through it and drops unknown tags. sortByName orders entries by their localized names using the
 * default locale's collation.
 */
package app.support2;

import com.quanorix.logger.Logger;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Utility class to store language list.
 */
public abstract class Languages {

    /**
     * Array of supported languages. Each entry contains the string resource
     * used to create the name of the language and the language code.
     */
    public static final LanguageEntry[] LANGUAGES;

    static {
        // Order matters for lookup, because findLanguage returns the first entry whose tag
        // matches; tags use an underscore, so es-CL finds nothing while es_cl finds es_CL.
        LANGUAGES = new LanguageEntry[]{
            new LanguageEntry ( ResourceIds.languageSystemDefault, "SYSTEM_DEFAULT" ),

            new LanguageEntry ( ResourceIds.languageArabic, "ar" ),
            new LanguageEntry ( ResourceIds.languageBulgarian, "bg" ),
            new LanguageEntry ( ResourceIds.languageCzech, "cs" ),
            new LanguageEntry ( ResourceIds.languageDanish, "da" ),
            new LanguageEntry ( ResourceIds.languageGerman, "de" ),
            new LanguageEntry ( ResourceIds.languageGreek, "el" ),
            new LanguageEntry ( ResourceIds.languageEnglish, "en" ),
            new LanguageEntry ( ResourceIds.languageSpanish, "es" ),
            new LanguageEntry ( ResourceIds.languageSpanishChile, "es_CL" ),
            new LanguageEntry ( ResourceIds.languageFinnish, "fi" ),
            new LanguageEntry ( ResourceIds.languageFrench, "fr" ),
            new LanguageEntry ( ResourceIds.languageFrenchCanada, "fr_CA" ),
            new LanguageEntry ( ResourceIds.languageHebrew, "he" ),
            new LanguageEntry ( ResourceIds.languageCroatian, "hr" ),
            new LanguageEntry ( ResourceIds.languageHungarian, "hu" ),
            new LanguageEntry ( ResourceIds.languageArmenian, "hy" ),
            new LanguageEntry ( ResourceIds.languageItalian, "it" ),

            // obsolete hebrew code 'iw', same resource.
            new LanguageEntry ( ResourceIds.languageHebrew, "iw" ),

            new LanguageEntry ( ResourceIds.languageJapanese, "ja" ),
            new LanguageEntry ( ResourceIds.languageKazakh, "kk" ),
            new LanguageEntry ( ResourceIds.languageKorean, "ko" ),
            new LanguageEntry ( ResourceIds.languageLithuanian, "lt" ),
            new LanguageEntry ( ResourceIds.languageDutch, "nl" ),
            new LanguageEntry ( ResourceIds.languageNorwegian, "nb" ),
            new LanguageEntry ( ResourceIds.languagePolish, "pl" ),
            new LanguageEntry ( ResourceIds.languagePortugueseBrazil, "pt_BR" ),
            new LanguageEntry ( ResourceIds.languageRomanian, "ro" ),
            new LanguageEntry ( ResourceIds.languageRussian, "ru" ),
            new LanguageEntry ( ResourceIds.languageSlovak, "sk" ),
            new LanguageEntry ( ResourceIds.languageSlovenian, "sl" ),
            new LanguageEntry ( ResourceIds.languageSwedish, "sv" ),
            new LanguageEntry ( ResourceIds.languageThai, "th" ),
            new LanguageEntry ( ResourceIds.languageTurkish, "tr" ),
            new LanguageEntry ( ResourceIds.languageUkrainian, "uk" ),
            new LanguageEntry ( ResourceIds.languageVietnamese, "vi" ),
            new LanguageEntry ( ResourceIds.languageChineseSimplified, "zh_CN" ),
            new LanguageEntry ( ResourceIds.languageChineseTraditional, "zh_TW" ),
        };
    }

    public static class LanguageEntry {
        /**
         * String resource id of the language's display name, resolved through
         * GuiResources.getString in toString and sortByName.
         */
        public final int resId;
        /**
         * Language code matched case-insensitively by findLanguage, or SYSTEM_DEFAULT for the
         * first entry.
         */
        public final String tag;

        public LanguageEntry(int resId, String tag) {
            this.resId = resId;
            this.tag = tag;
        }

        public int getResId() {
            return resId;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Two entries are equal only when both resId and tag match, so the he and iw entries
         * differ even though they share a resource.
         */
        @Override
        public boolean equals(Object o) {
            if( o instanceof LanguageEntry ) {
                LanguageEntry entry = ( LanguageEntry ) o;

                if( resId == entry.resId && tag.equals( entry.tag ) ) return true;
            }

            return false;
        }

        @Override
        public String toString() {
            // Returns the localized display name, so anything that renders the entry through
            // toString shows the name rather than the tag.
            return GuiResources.getString( resId );
        }
    }

    /**
     * Does a linear, case-insensitive scan and returns the first match, or null after a verbose
     * log when nothing matches; a null tag also yields null because equalsIgnoreCase(null) is
     * false.
     */
    public static LanguageEntry findLanguage(String languageTag) {

        LanguageEntry retEntry = null;

        for( LanguageEntry entry : LANGUAGES ) {
            if( entry.getTag().equalsIgnoreCase( languageTag ) ) {
                retEntry = entry;
                break;
            }
        }

        if( null == retEntry ) {
            Logger.verbose( Languages.class, new Object[]{ "e8a7214c56196f563a8cfb6d5f52810bac652e87e3764508945c4bf9f63e5513", languageTag, "4271e9f06931b7effb7b0bed5d29818994ceac54991059b5fcc8c3e82b4e702e" } );
        }

        return retEntry;
    }

    /**
     * Same result as findLanguage, including null for unknown tags.
     */
    public static LanguageEntry getLanguage(String lang) {
        return findLanguage(lang);
    }

    /**
     * Returns the language entries for the given language tags, sorted by their localized names.
     *
     * @param pkLangList - language tag list. May be in any order.
     * @return list of {@link LanguageEntry languages} sorted by name.
     */
    public static List<LanguageEntry> toSortedLanguages(List<String> pkLangList) {
        // Holds one element per known input tag, in input order until sorted; duplicate tags are kept.
        List<LanguageEntry> retList = new ArrayList<>();

        // collect languages
        for( String lang : pkLangList ) {
            // A null from findLanguage means the tag is unknown, and the tag is left out, so an
            // empty or all-unknown input gives an empty list.
            LanguageEntry entry = findLanguage( lang );
            if( null != entry ) retList.add( entry );
        }

        // sort by translated name
        sortByName(retList);

        // The list is newly built, so sorting it does not reorder the caller's tag list.
        return retList;
    }

    /**
     * Sorting alphabetically by the localized language names.
     */
    public static void sortByName( List<LanguageEntry> list ) {
        // Collation follows the default locale's rules, so accented or non-Latin names sort as
        // that locale expects rather than by raw character codes.
        final Collator collator = Collator.getInstance( Locale.getDefault() );

        // Sorts in place and looks up both names on every comparison; with an English default
        // locale, "French" compares below "German" and comes first. Collections.sort is stable, so
        // entries with identical names, such as he and iw, keep their input order.
        Collections.sort( list, ( em1, em2 ) -> collator.compare( GuiResources.getString( em1.getResId() ), GuiResources.getString( em2.getResId() ) ) );
    }

}
