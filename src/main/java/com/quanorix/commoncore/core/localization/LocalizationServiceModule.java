/*
 * Keeps the supported language codes and a default code, loaded lazily from product config on
 * first use, and decides which language to apply. The choice is the saved setting, then the system
 * locale matched by score against the supported list, then the default. switchLanguage applies a
 * locale and saves the choice, storing the "SYSTEM_DEFAULT" marker instead of the resolved code
 * when the user picked it.
 */
package com.quanorix.commoncore.core.localization;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.core.helpers.LanguagesHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalizationServiceModule extends DestroyableComponent implements IServiceModule {

    /**
     * Null means not loaded yet; getDefaultLocaleCode triggers loading from product config on that
     * basis.
     */
    public String m_defaultLocaleCode = null;

    /**
     * Sorted codes plus the "SYSTEM_DEFAULT" entry, or just "en" when none are configured.
     */
    public List<String> m_supportedLocales;

    public String getActiveLanguageCode() {
        String localeCode = getLanguageCodeFromSettings();
        // An empty setting and the marker both mean following the system locale.
        if (StringUtils.isNullOrEmpty(localeCode) || "SYSTEM_DEFAULT".equals(localeCode)) {
            localeCode = getCurrentLanguageLocale();
        }

        if (StringUtils.isNullOrEmpty(localeCode)) {
            localeCode = getDefaultLocaleCode();
        }
        return localeCode;
    }

    public final String getCurrentLanguageLocale() {
        return getMatchingSupportedLocaleCode(CoreResourceUtils.getSystemDefaultLocaleCode());
    }

    public final String getDefaultLocaleCode() {
        if (m_defaultLocaleCode == null) {
            setSupportedLanguagesFromProductConfig();
        }
        return m_defaultLocaleCode;
    }

    public String getLanguageCodeFromSettings() {
        return getProvider(SettingsProvider.class).get(SettingKey.APPLICATION_LANGUAGE);
    }

    public final String getMatchingSupportedLocaleCode(String localeCode) {
        String impossibleMatchLocaleCode = null;

        int maxMatchScore = 0;
        // The "SYSTEM_DEFAULT" entry is scored too. Because the test is strictly greater, a score
        // of 0 never wins and ties keep the earlier entry: scores 0, 2, 2 select the second entry.
        for (String locale : this.getSupportedLocales()) {
            int matchScore = LanguagesHelper.calculateLocalesMatchScore(localeCode, locale);
            if (matchScore > maxMatchScore) {
                impossibleMatchLocaleCode = locale;
                maxMatchScore = matchScore;
            }
        }

        if (impossibleMatchLocaleCode == null) {
            //no locale matched, fall back to the default one
            impossibleMatchLocaleCode = getDefaultLocaleCode();
        }
        return impossibleMatchLocaleCode;
    }

    public List<String> getSupportedLocales() {
        if (m_supportedLocales == null) {
            setSupportedLanguagesFromProductConfig();
        }
        return m_supportedLocales;
    }

    public void setSupportedLanguages(List<String> languages, String defaultLocale) {
        m_supportedLocales = new ArrayList<>(languages.size());

        if (languages.size() > 0) {
            m_supportedLocales.addAll(languages);
            // Sorting comes before the fallback default, so with no explicit default ["fr","de"]
            // gives "de".
            Collections.sort(m_supportedLocales);
            if (!StringUtils.isNullOrEmpty(defaultLocale)) {
                m_defaultLocaleCode = defaultLocale;
            } else {
                m_defaultLocaleCode = m_supportedLocales.get(0);
            }

            // system default goes first, or second when only one language is supported
            m_supportedLocales.add(languages.size() <= 1 ? 1 : 0, "SYSTEM_DEFAULT");

        } else {
            // An empty list yields "en" alone, without the marker.
            m_defaultLocaleCode = "en";
            m_supportedLocales.add("en");
        }
    }

    public final void setSupportedLanguagesFromProductConfig() {
        List<String> supportedLanguages = Collections.emptyList();

        if (getProvider(ProductConfigProvider.class).getProductConfig(CommonProductConfig2.class) != null) {
            supportedLanguages = getProvider(ProductConfigProvider.class).getValue(CommonProductConfig2.SUPPORTED_LANGUAGES);
        }

        // The config's first entry, taken before sorting, becomes the default.
        String defaultLanguage = supportedLanguages.size() > 0 ? supportedLanguages.get(0) : null;
        setSupportedLanguages(supportedLanguages, defaultLanguage);
    }

    public void switchLanguage(String locale) {
        boolean isSystemDefault = false;

        boolean systemDefaultLang = "SYSTEM_DEFAULT".equals(locale);
        if (systemDefaultLang) {
            isSystemDefault = true;
            // The marker is turned into a concrete supported code, because switchLocale needs a
            // real locale.
            locale = getMatchingSupportedLocaleCode(CoreResourceUtils.getSystemDefaultLocaleCode());
        }

        CoreResourceUtils.switchLocale(locale);

        // Saving the marker lets getActiveLanguageCode follow later system locale changes.
        getProvider(SettingsProvider.class).set(SettingKey.APPLICATION_LANGUAGE, isSystemDefault ? "SYSTEM_DEFAULT" : locale);
    }
}
