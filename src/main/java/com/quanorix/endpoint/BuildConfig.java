package com.quanorix.endpoint;

public final class BuildConfig {

    /**
     *
     * supported languages
     *
     */
    public static final String[] LANGUAGES = new String[] {"de", "fi", "ru", "bg", "fr", "hu", "pt_BR",
                                                           "es_CL", "sk", "zh_CN", "sv", "ko", "en", "fr_CA", "it", "es", "iw",
                                                           "cs", "ar", "zh_TW", "vi", "nb", "th", "ja", "pl", "da", "ro", "nl",
                                                           "tr"};

}
