package app.shared2;

import com.quanorix.utilities.StringUtils;

import java.util.Locale;

/*
 * Helpers for language translations configuration
 */
public abstract class LanguageTags {
  
  /** Default language we fall back on if there is no better match */
  public static final Language DEFAULT =
      new Language(
          "en", // language code
          "en-US", // locale tag
          "EN_US", // enum name
          1033); // lcid
  
  /** List of languages we support */
  public static final Language[] LANGUAGES = {
    DEFAULT,
    new Language("ar", "ar-EG", "AR_SA", 3073, false),
    new Language("bg", "bg-BG", "BG_BG", 1026, false),
    new Language("cs", "cs-CZ", "CS_CZ", 1029),
    new Language("da", "da-DK", "DA_DK", 1030, false),
    new Language("de", "de-DE", "DE_DE", 1031),
    new Language("el", "el-GR", "EL_GR", 1032, false),
    new Language("es", "es-ES", "ES_ES", 3082),
    new Language("es-cl", "es-CL", "ES_CL", 13322),
    new Language("ca", "ca-ES", "CA_ES", 1027),
    new Language("fi", "fi-FI", "FI_FI", 1035),
    new Language("fr", "fr-FR", "FR_FR", 1036),
    new Language("fr-ca", "fr-CA", "FR_CA", 3084),
    new Language("he", "he-IL", "HE_IL", 1037, false),
    new Language("hr", "hr-HR", "HR_HR", 1050, false),
    new Language("hu", "hu-HU", "HU_HU", 1038),
    new Language("hy", "hy-AM", "HY_AM", 1067, false),
    new Language("it", "it-IT", "IT_IT", 1040),
    new Language("iw", "he-IL", "HE_IL", 1037, false),
    new Language("ja", "ja-JP", "JA_JP", 1041, false),
    new Language("kk", "kk-KZ", "KK_KZ", 1087, false),
    new Language("ko", "ko-KR", "KO_KR", 1042, false),
    new Language("lt", "lt-LT", "LT_LT", 1063),
    new Language("nl", "nl-NL", "NL_NL", 1043),
    new Language("nb", "nn-NO", "NB_NO", 2068, false),
    new Language("pl", "pl-PL", "PL_PL", 1045),
    new Language("pt", "pt-BR", "PT_BR", 1046),
    new Language("ro", "ro-RO", "RO_RO", 1048),
    new Language("ru", "ru-RU", "RU_RU", 1049, false),
    new Language("sk", "sk-SK", "SK_SK", 1051),
    new Language("sl", "sl-SI", "SL_SI", 1060),
    new Language("sv", "sv-SE", "SV_SE", 1053),
    new Language("uk", "uk-UA", "UK_UA", 1058, false),
    new Language("th", "th-TH", "TH_TH", 1054, false),
    new Language("tr", "tr-TR", "TR_TR", 1055),
    new Language("vi", "vi-VN", "VI_VN", 1066),
    new Language("zh-cn", "zh-CN", "ZH_CN", 2052, false),
    new Language("zh-tw", "zh-TW", "ZH_TW", 1028, false),
  };
  
  /** Model for a single-language translations configuration */
  public static class Language {
    public final String code; // our own language code
    public final String localeTag; // locale tag, e.g. en-US
    public final String enumName;
    public final int lcid;
    public final boolean legacy;

    public Language(final String cod, final String loc, final String name, final int lc, final boolean legc) {
      code = cod;
      localeTag = loc;
      enumName = name;
      lcid = lc;
      legacy = legc;
    }

    public Language(final String cod, final String loc, final String name, final int lc) {
      this(cod, loc, name, lc, true);
    }

    public String getEnumName() { return enumName; }
    public int getLcid() { return lcid; }
    public String getCode() { return code; }
    public String getLocaleTag() { return localeTag; }
  }
  
  /** Support for [language[-country[-variant]]] locale tag */
  public static class LanguageTag {
    public final String language; // e.g. en
    public final String country;  // empty, or US, or whatever
    public final String variant;  // empty, or language variant

    /**
     * Split the locale tag string into its components
     */
    public LanguageTag(final String tag) {
      final String[] tt = tag.split("[_-]");  // both _ and - are accepted as separators

      switch (tt.length) {
        case 3 : {
          language = tt[0];
          country  = tt[1];
          variant  = tt[2];
          break;
        }

        case 2 : {
          language = tt[0];
          country  = tt[1];
          variant  = "";
          break;
        }

        default : {
          language = tag;
          country  = "";
          variant  = "";
          break;
        }
      }
    }

    public String getLanguage() { return language; }
    public String getCountry()  { return country; }
    public String getVariant()  { return variant; }
  }

  /**
   * Find match between two language tags
   * It's all very approximative: zero points if the languages differ, otherwise
   * more points the more of the remaining fields match.
   * @param first One language tag
   * @param second Other language tag
   * @return Match score
   */
  public static int matchScore(final String first, final String second) {
    final LanguageTag a = new LanguageTag(first);
    final LanguageTag b = new LanguageTag(second);

    if (!a.getLanguage().equalsIgnoreCase(b.getLanguage()))
      return 0;  // lowest value, wrong language!

    // language matches, begin to assemble points
    int result;

    if (!StringUtils.isNullOrEmpty(a.getCountry()) && !StringUtils.isNullOrEmpty(b.getCountry())
     && !a.getCountry().equalsIgnoreCase(b.getCountry())) {
      result = 1;  // both have a country, and they differ
    } else {
      result = 2;
    }

    if (StringUtils.isNullOrEmpty(a.getCountry()) && StringUtils.isNullOrEmpty(b.getCountry())
     || (a.getCountry().equalsIgnoreCase(b.getCountry()))) {
      ++result;
      if (StringUtils.isNullOrEmpty(a.getVariant()) && StringUtils.isNullOrEmpty(b.getVariant())
       || (a.getVariant().equalsIgnoreCase(b.getVariant()))) {
        ++result;
      }
    }

    return result;
  }

  /**
   * Find the best language match to given tag in the availabel language list
   * @param tag Language tag we need to match (e.g. en-us)
   * @param def Default answer to return if there's no good match
   * @return The best language translation configuration, or default
   */
  public static Language findBestLanguage(final String tag, final Language def) {
    Language result = def;
    int score = 0;

    for (final Language candidate : LANGUAGES) {
      final int match = matchScore(tag, candidate.getCode());
      if (match > score) {
        result = candidate;
        score  = match;
      }
    }

    return result;
  }

  public static Language findLanguage(final String tag) {
    return findBestLanguage(tag, DEFAULT);
  }

  public static String getEnumName(final String localeTag) {
    final Language language = findLanguage(localeTag);
    return language.getEnumName();
  }

  public static int getLcid(final String localeTag) {
    final Language language = findLanguage(localeTag);
    return language.getLcid();
  }

  public static String getLanguageTag(final String localeTag) {
    final Language language = findLanguage(localeTag);
    final LanguageTag languageTag = new LanguageTag(language.getLocaleTag());

    // format differently if country part is missing
    if (StringUtils.isNullOrEmpty(languageTag.getCountry())) {
      return languageTag.getLanguage();
    } else {
      return StringUtils.format(false, "%s-%s", languageTag.getLanguage(), languageTag.getCountry());
    }
  }

  public static String getLanguageCode(final String localeTag) {
    final Language language = findLanguage(localeTag);
    return language.getCode();
  }

  public static boolean isSupported(final String localeTag) {
    return (findBestLanguage(localeTag, null) != null);
  }

  /**
   * Normalize Chinese locale tags
   * zh_cn or zh_tw are mapped to zh-tw or zh-cn according to the script of the device locale.
   */
  public static String normalizeLocaleTag(final String languageTag, final Locale deviceLocale) {
    if (languageTag.equalsIgnoreCase("zh_cn") || languageTag.equalsIgnoreCase("zh_tw")) {
      // we need to look at the script field to know whether traditional or simplified is wanted
      if (deviceLocale.getScript().equalsIgnoreCase("hant"))
        return "zh-tw";
      else {
        if (deviceLocale.getScript().equalsIgnoreCase("hans"))
          return "zh-cn";
      }
    }

    return languageTag;
  }

}
