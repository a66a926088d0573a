/*
 * Exposes localization as command handlers and leaves storage and locale resolution to
 * LocalizationServiceModule. On init it reads the saved language and applies it, so the app starts
 * in the stored language. A switch first applies the locale through the service, then asks
 * CommandProvider to fire APPLICATION_LANGUAGE_CHANGED through fireEventIfChanged.
 */
package com.quanorix.commoncore.core.localization;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.helpers.LanguagesHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.framework.commands.Handler;

import java.util.Locale;

public class LocalizationModule extends ModuleBase {

    @Override
    public void onInit() {
        // The saved language is applied before super.onInit(), so the locale is already switched
        // when base initialization runs.
        reloadLanguageSettings();

        super.onInit();
    }

    @Handler(declaredIn = CmdCode.class, key = "LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE")
    public String getActiveLanguageCode() {
        return getComponent(LocalizationServiceModule.class).getActiveLanguageCode();
    }

    @Handler(declaredIn = CmdCode.class, key = "LOCALIZATION_GET_CURRENT_LOCALE")
    public Locale getCurrentLocale() {
        String code = getActiveLanguageCode();
        // The code passed here is already resolved by the service, so it is never the
        // "SYSTEM_DEFAULT" marker.
        return CoreResourceUtils.getLocaleFromCountryCode(code);
    }

    @Handler(declaredIn = CmdCode.class, key = "LOCALIZATION_GET_LANGUAGE_CODE_FROM_SETTINGS")
    public String getLanguageCodeFromSettings() {
        return getComponent(LocalizationServiceModule.class).getLanguageCodeFromSettings();
    }

    @Handler(declaredIn = CmdCode.class, key = "LOCALIZATION_RELOAD_LANGUAGE")
    public void reloadLanguageSettings() {
        String languageCode = getLanguageCodeFromSettings();
        switchLanguage(languageCode);
    }

    @Handler(declaredIn = CmdCode.class, key = "LOCALIZATION_SWITCH_LANGUAGE")
    public void switchLanguage(String localeCode) {
        getComponent(LocalizationServiceModule.class).switchLanguage(localeCode);
        // The event value is derived from localeCode as passed in, which may be the marker, not
        // from the concrete code the service applied.
        getProvider(CommandProvider.class).fireEventIfChanged(EventCode.APPLICATION_LANGUAGE_CHANGED, LanguagesHelper.getSupportedMatchingLocale(localeCode));
    }
}
