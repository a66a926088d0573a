/*
 * Maps locale codes to localized display names and returns them sorted for the device language. A
 * fixed table of Language entries pairs a string resource id with a code; findLanguage looks codes
 * up in it, getLanguages collects the matches and sortDependOnLocale orders them by the collated
 * text of their labels. Language values compare by both label id and code, and print as their
 * localized label.
 */
package com.quanorix.commongui.gui.helpers;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.logger.Logger;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguagesHelper {

    /**
     * Lookup runs in table order and stops at the first match. "SYSTEM_DEFAULT" is a pseudo code
     * rather than a locale. Hebrew appears twice, under "he" and under "iw", the older code Java
     * uses for Hebrew, with the same label. Region variants use an underscore, e.g. "pt_BR".
     */
    public static final Language[] ALL_SUPPORTED_LANGUAGES = {
            new Language(R.string.language_default, "SYSTEM_DEFAULT"),
            new Language(R.string.language_ara, "ar"),
            new Language(R.string.language_bgr, "bg"),
            new Language(R.string.language_csy, "cs"),
            new Language(R.string.language_dan, "da"),
            new Language(R.string.language_deu, "de"),
            new Language(R.string.language_ell, "el"),
            new Language(R.string.language_eng, "en"),
            new Language(R.string.language_esn, "es"),
            new Language(R.string.language_esl, "es_CL"),
            new Language(R.string.language_fin, "fi"),
            new Language(R.string.language_fra, "fr"),
            new Language(R.string.language_frc, "fr_CA"),
            new Language(R.string.language_heb, "he"),
            new Language(R.string.language_hrv, "hr"),
            new Language(R.string.language_hun, "hu"),
            new Language(R.string.language_hye, "hy"),
            new Language(R.string.language_ita, "it"),
            new Language(R.string.language_heb, "iw"),
            new Language(R.string.language_jpn, "ja"),
            new Language(R.string.language_kaz, "kk"),
            new Language(R.string.language_kor, "ko"),
            new Language(R.string.language_lit, "lt"),
            new Language(R.string.language_nld, "nl"),
            new Language(R.string.language_nor, "nb"),
            new Language(R.string.language_plk, "pl"),
            new Language(R.string.language_ptb, "pt_BR"),
            new Language(R.string.language_rom, "ro"),
            new Language(R.string.language_rus, "ru"),
            new Language(R.string.language_sky, "sk"),
            new Language(R.string.language_slv, "sl"),
            new Language(R.string.language_sve, "sv"),
            new Language(R.string.language_tha, "th"),
            new Language(R.string.language_trk, "tr"),
            new Language(R.string.language_ukr, "uk"),
            new Language(R.string.language_vie, "vi"),
            new Language(R.string.language_chs, "zh_CN"),
            new Language(R.string.language_cht, "zh_TW")
    };

    /**
     * Every code must match an entry of ALL_SUPPORTED_LANGUAGES. An unmatched code is logged and
     * left out of the result. Duplicate codes give duplicate entries, and an
     * empty input returns an empty list.
     */
    public static List<Language> getLanguages(List<String> languagesCodes) {
        List<Language> languages = new ArrayList<>();
        for (String languagesCode : languagesCodes) {
            Language language = findLanguage(languagesCode);
            if (language != null) {
                languages.add(language);
            }
        }
        // Sorting happens after filtering, so the order of the input codes is not kept.
        sortDependOnLocale(languages);
        return languages;
    }

    public static Language getLanguage(String languagesCode) {
        return findLanguage(languagesCode);
    }

    public static Language findLanguage(String languageCode) {
        Language language = null;
        for (Language languageCandidate : ALL_SUPPORTED_LANGUAGES) {
            // The comparison ignores case, so "PT_br" matches "pt_BR"; a null code never matches,
            // so it is logged and null is returned.
            if (languageCandidate.getLocaleCode().equalsIgnoreCase(languageCode)) {
                language = languageCandidate;
                break;
            }
        }

        if (language == null) {
            // Missing codes are only logged; callers get null and must check for it.
            Logger.error(LanguagesHelper.class, "findLanguage, ", languageCode, " - not found");
        }
        return language;
    }

    /**
     * Sort list of language according to language of device
     * @param languageList
     */
    public static void sortDependOnLocale(List<Language> languageList) {
        // A Collator for the default locale orders accented and non-Latin labels by that
        // language's rules rather than by raw char values.
        Collator collator = Collator.getInstance(Locale.getDefault());

        // The list is sorted in place; each comparison looks up both labels again, so labels come
        // from the resources current at sort time.
        Collections.sort(languageList, (Language o1, Language o2) ->
                collator.compare(GuiResources.getString(o1.getLabelId()), GuiResources.getString(o2.getLabelId())));
    }


    /**
     * Immutable pair of a label string resource id and a locale code.
     */
    public static class Language {

        public final int m_labelId;
        public final String m_localeCode;

        public Language(int labelId, String localeCode) {
            m_labelId = labelId;
            m_localeCode = localeCode;
        }

        public int getLabelId() {
            return m_labelId;
        }

        public String getLocaleCode() {
            return m_localeCode;
        }

        @NonNull
        @Override
        public String toString() {
            // Returns the localized name, not the code, so anything that displays toString shows
            // the label.
            return GuiResources.getString(m_labelId);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof Language) {
                Language objLanguage = (Language) o;
                // Both fields must match: the "he" and "iw" entries share a label yet are not
                // equal.
                return  (   (m_labelId   == objLanguage.m_labelId) &&
                            (m_localeCode.equals(objLanguage.m_localeCode))
                        );
            }
            return false;
        }
    }
}
