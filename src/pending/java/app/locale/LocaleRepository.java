/*
 * Resolves a country code from the SIM, the settings store, the system configuration or a US
 * fallback. When nothing is stored, it saves TelephonyInfo's getCountryCode result.
 */
package app.locale;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.utilities.StringUtils;
import device2.TelephonyInfo;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Keeps the user's country code under SettingKey.USER_COUNTRY and passes every saved value to
 * localeSubject.onNext, so subscribers see each change.
 */
public class LocaleRepository implements IAndroidApi {
    /**
     * A BehaviorSubject replays the latest saved value to each new subscriber; it holds nothing
     * until saveLanguage first runs.
     */
    public final io.reactivex.rxjava3.subjects.BehaviorSubject localeSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    public final TelephonyInfo systemSource;
    public final SettingsServiceModule preferences;

    public LocaleRepository(TelephonyInfo systemSource, SettingsServiceModule preferences) {
        this.systemSource = systemSource;
        this.preferences = preferences;
    }

    public String getSystemLanguage() {
        // Despite the name, this returns the SIM country ISO code, uppercased with Locale.ROOT so
        // the result does not depend on the device's default locale.
        return systemSource.getSimCountryIso2()
                .toUpperCase(Locale.ROOT);
    }

    public String getLanguage() {
        String language = getStoredLanguage();

        if (StringUtils.isNullOrEmpty(language)) {
            language = getDefaultLanguage();
            // An empty fallback is not saved, so the next call tries the fallback again.
            if (!StringUtils.isNullOrEmpty(language)) saveLanguage(language);
        }

        return language.toUpperCase(Locale.ROOT);
    }

    /**
     * Checks sources in order and stops at the first non-empty value: SIM code, stored setting,
     * the first system locale's country, then "US". For example, an empty SIM code with nothing
     * stored on a fr_FR system gives "FR". Nothing found here is saved.
     */
    public String getCountry() {
        String country = getSystemLanguage();
        if (country == null || country.isEmpty()) {
            country = getStoredLanguage();
        }
        if (country == null || country.isEmpty()) {
            Locale l = ConfigurationCompat.getLocales(
                    Resources.getSystem().getConfiguration()
            ).get(0);
            if (l != null) country = l.getCountry();
        }
        if (country == null || country.isEmpty()) {
            country = Locale.US.getCountry();
        }
        return country;
    }

      public String getDefaultLanguage() {
        return systemSource.getCountryCode().toUpperCase(Locale.ROOT);
    }

    public String getStoredLanguage() {
        return preferences.get(SettingKey.USER_COUNTRY);
    }

    public void saveLanguage(String language) {
        preferences.write(SettingKey.USER_COUNTRY, language);

        // Notify the changes to the observer.
        localeSubject.onNext(language);
    }
}
