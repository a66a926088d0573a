/*
 * Maps a platform language code to one entry of a fixed table of supported locale rules and
 * returns that rule's source, target tag, locale code or numeric locale id. Every query goes
 * through getBestMatchingLocale, which scores each table entry's source against the input with
 * calculateLocalesMatchScore. That score compares language, country and variant as parsed by the
 * nested Locale class. The first entry with the highest positive score wins; otherwise a
 * caller-given default is returned, English-US for the one-argument form.
 */
package com.quanorix.commoncore.core.helpers;

import com.quanorix.utilities.StringUtils;

public class LanguagesHelper {

    /**
     * A table row: the source is matched against the input code, and the target, locale code and
     * locale id are the values returned for that match.
     */
    public static class LanguageCodeMapRule {
        public final String m_source;
        public final String m_target;
        public final String m_localeCode;
        public final int m_localeId;

        public LanguageCodeMapRule(String source, String target, String localeCode, int localeId) {
            this(source, target, localeCode, localeId, true);
        }

        public LanguageCodeMapRule(String source, String target, String localeCode, int localeId, boolean enabled) {
            m_source = source;
            m_target = target;
            m_localeCode = localeCode;
            m_localeId = localeId;
        }

        public String getSource() {
            return m_source;
        }

        public String getTarget() {
            return m_target;
        }

        public String getLocaleCode() {
            return m_localeCode;
        }
        public int getLocaleId() {
            return m_localeId;
        }
    }

    /**
     * Splits a code such as "es-CL" or "zh_TW" on hyphen or underscore into language, country and
     * variant; missing parts become empty strings, never null.
     */
    public static class Locale {
        public final String m_language;
        public final String m_country;
        public final String m_variant;

        public Locale(String languageCode) {
            // One part keeps the whole input as the language, so "en-" (trailing empty part
            // dropped) yields language "en-"; four or more parts, such as "a-b-c-d", also keep the
            // whole string as the language.
            String[] parts = languageCode.split("[_-]");
            int partsCount = parts.length;

            switch (partsCount) {
                case 1:
                    m_language = languageCode;
                    m_country = "";
                    m_variant = "";
                    break;
                case 2:
                    m_language = parts[0];
                    m_country = parts[1];
                    m_variant = "";
                    break;
                case 3:
                    m_language = parts[0];
                    m_country = parts[1];
                    m_variant = parts[2];
                    break;
                default:
                    m_language = languageCode;
                    m_country = "";
                    m_variant = "";
                    break;
            }
        }

        public String getLanguage() {
            return m_language;
        }

        public String getCountry() {
            return m_country;
        }

        public String getVariant() {
            return m_variant;
        }
    }

    /**
     * This is also the first table entry, so on a tie it wins over later rows for "en".
     */
    public static final LanguageCodeMapRule DEFAULT_LANGUAGE_CODE_RULE = new LanguageCodeMapRule("en", "en-US", "EN_US",
            0x0409);

    /**
     * Row order matters, because getBestMatchingLocale keeps the earliest row among equal scores.
     */
    public static final LanguageCodeMapRule[] LANGUAGE_CODE_RULES = {
            DEFAULT_LANGUAGE_CODE_RULE,
            new LanguageCodeMapRule("ar", "ar-EG", "AR_SA", 0x0C01, false),
            new LanguageCodeMapRule("bg", "bg-BG", "BG_BG", 0x0402, false),
            new LanguageCodeMapRule("cs", "cs-CZ", "CS_CZ", 0x0405),
            new LanguageCodeMapRule("da", "da-DK", "DA_DK", 0x0406, false),
            new LanguageCodeMapRule("de", "de-DE", "DE_DE", 0x0407),
            new LanguageCodeMapRule("el", "el-GR", "EL_GR", 0x0408, false),
            new LanguageCodeMapRule("es", "es-ES", "ES_ES", 0x0C0A),
            new LanguageCodeMapRule("es-cl", "es-CL", "ES_CL", 0x340A),
            new LanguageCodeMapRule("fi", "fi-FI", "FI_FI", 0x040B),
            new LanguageCodeMapRule("fr", "fr-FR", "FR_FR", 0x040C),
            new LanguageCodeMapRule("fr-ca", "fr-CA", "FR_CA", 0x0C0C),
            new LanguageCodeMapRule("he", "he-IL", "HE_IL", 0x040D, false),
            new LanguageCodeMapRule("hr", "hr-HR", "HR_HR", 0x041A, false),
            new LanguageCodeMapRule("hu", "hu-HU", "HU_HU", 0x040E),
            new LanguageCodeMapRule("hy", "hy-AM", "HY_AM", 0x042B, false),
            new LanguageCodeMapRule("it", "it-IT", "IT_IT", 0x0410),
            new LanguageCodeMapRule("iw", "he-IL", "HE_IL", 0x040D, false),
            new LanguageCodeMapRule("ja", "ja-JP", "JA_JP", 0x0411, false),
            new LanguageCodeMapRule("kk", "kk-KZ", "KK_KZ", 0x043F, false),
            new LanguageCodeMapRule("ko", "ko-KR", "KO_KR", 0x0412, false),
            new LanguageCodeMapRule("lt", "lt-LT", "LT_LT", 0x0427),
            new LanguageCodeMapRule("nl", "nl-NL", "NL_NL", 0x0413),
            new LanguageCodeMapRule("nb", "nn-NO", "NB_NO", 0x0814, false),
            new LanguageCodeMapRule("pl", "pl-PL", "PL_PL", 0x0415),
            new LanguageCodeMapRule("pt", "pt-BR", "PT_BR", 0x0416),
            new LanguageCodeMapRule("ro", "ro-RO", "RO_RO", 0x0418),
            new LanguageCodeMapRule("ru", "ru-RU", "RU_RU", 0x0419, false),
            new LanguageCodeMapRule("sk", "sk-SK", "SK_SK", 0x041B),
            new LanguageCodeMapRule("sl", "sl-SI", "SL_SI", 0x0424),
            new LanguageCodeMapRule("sv", "sv-SE", "SV_SE", 0x041D),
            new LanguageCodeMapRule("uk", "uk-UA", "UK_UA", 0x0422, false),
            new LanguageCodeMapRule("th", "th-TH", "TH_TH", 0x041E, false),
            new LanguageCodeMapRule("tr", "tr-TR", "TR_TR", 0x041F),
            new LanguageCodeMapRule("vi", "vi-VN", "VI_VN", 0x042A),
            new LanguageCodeMapRule("zh-cn", "zh-CN", "ZH_CN", 0x0804, false),
            new LanguageCodeMapRule("zh-tw", "zh-TW", "ZH_TW", 0x0404, false),
    };

    /**
     * Scores 0 when languages differ (case-insensitive), else 2 minus 1 for two non-empty
     * differing countries, plus 1 for equal or both-empty countries and a further 1 for equal or
     * both-empty variants. Examples: "es-CL" vs "es-cl" gives 4, "es-CL" vs "es" gives 2, and
     * "es-MX" vs "es-cl" gives 1.
     */
    public static int calculateLocalesMatchScore(String locale1, String locale2) {
        int score = 0;
        Locale l1 = new Locale(locale1);
        Locale l2 = new Locale(locale2);

        if (l1.getLanguage().equalsIgnoreCase(l2.getLanguage())) {
            score = 2;
            if ((!StringUtils.isNullOrEmpty(l1.getCountry()) && !StringUtils.isNullOrEmpty(l2.getCountry())) && !l1.getCountry().equalsIgnoreCase(l2.getCountry())) {
                score -= 1;
            }
            // && binds tighter than ||, so this reads as (both countries empty) or (countries
            // equal ignoring case).
            if (StringUtils.isNullOrEmpty(l1.getCountry()) && StringUtils.isNullOrEmpty(l2.getCountry()) || l1.getCountry().equalsIgnoreCase(l2.getCountry())) {
                score += 1;
                if (StringUtils.isNullOrEmpty(l1.getVariant()) && StringUtils.isNullOrEmpty(l2.getVariant()) || l1.getVariant().equalsIgnoreCase(l2.getVariant())) {
                    score += 1;
                }
            }
        }
        return score;
    }

    public static LanguageCodeMapRule getBestMatchingLocale(String languageCode) {
        return getBestMatchingLocale(languageCode, DEFAULT_LANGUAGE_CODE_RULE);
    }

    /**
     * A score must beat the current best strictly and must start above 0, so an input whose
     * language appears in no row returns defaultRule. For example, "es-CL" picks the "es-cl" row
     * (4 over 2), while "es-MX" picks "es" (2 over 1).
     */
    public static LanguageCodeMapRule getBestMatchingLocale(String languageCode, LanguageCodeMapRule defaultRule) {
        LanguageCodeMapRule bestLocale = defaultRule;
        int bestMatchScore = 0;

        for (LanguageCodeMapRule mr : LANGUAGE_CODE_RULES) {
            int matchScore = calculateLocalesMatchScore(languageCode, mr.getSource());
            if (matchScore > bestMatchScore) {
                bestMatchScore = matchScore;
                bestLocale = mr;
            }
        }

        return bestLocale;
    }

    /**
     * Returns product locale code.
     *
     * @param languageCode
     * @return Product locale code.
     */
    public static String getLocaleCode(String languageCode) {
        // For example, "en_GB" scores 2 on the default row and no row scores higher, so the result
        // is "EN_US".
        return getBestMatchingLocale(languageCode).getLocaleCode();
    }

    /**
     * Returns product language code.
     *
     * @param languageCode
     * @return Product language code.
     */
    public static String getProductLanguageCode(String languageCode) {
        // The matched target is re-parsed and rebuilt as language-country, so "fr-ca" gives
        // "fr-CA"; a target without a country would give the bare language.
        LanguageCodeMapRule match = getBestMatchingLocale(languageCode);
        Locale l = new Locale(match.getTarget());

        if (StringUtils.isNullOrEmpty(l.getCountry())) {
            return l.getLanguage();
        } else {
            return StringUtils.format(false, "%s-%s", l.getLanguage(), l.getCountry());
        }
    }

    /**
     * Returns product locale id.
     *
     * @param languageCode
     * @return Product locale id.
     */
    public static int getProductLocaleId(String languageCode) {
        LanguageCodeMapRule match = getBestMatchingLocale(languageCode);
        if (match != null) {
            return match.getLocaleId();
        }

        return DEFAULT_LANGUAGE_CODE_RULE.getLocaleId();
    }

    /**
     * Returns languageCode for best matching locale.
     *
     * @param languageCode Android platform locale.
     * @return locale
     */
    public static String getSupportedMatchingLocale(String languageCode) {
        // The result is the table's source code, not the input, so "pt-PT" returns "pt" and an
        // unknown language returns "en".
        return getBestMatchingLocale(languageCode).getSource();
    }

    /**
     * Returns true if any supported locale matches the given one.
     *
     * @param locale language ISO 639 Alpha-2.
     * @return true, when has matching language.
     */
    public static boolean hasMatchingLocale(String locale) {
        // With a null default, the result is null exactly when no row shares the input's language,
        // ignoring case.
        return getBestMatchingLocale(locale, null) != null;
    }
}
