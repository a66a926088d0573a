package app.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.LocaleManagerCompat;
import androidx.core.os.LocaleListCompat;

import com.quanorix.framework.android.IAndroidApi;
import app.shared2.LanguageTags;
import com.quanorix.utilities.StringUtils;
import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Locale;

/**
 * Tracks and applies the app locale. currentLocale stays null until it is first read or set.
 */
public class LocaleManager implements IAndroidApi {
    public final Context context;
    public final LocaleRepository repository;
    public Locale currentLocale;

    public LocaleManager(
            @ApplicationContext Context context,
            LocaleRepository repository
    ) {
        this.context = context;
        this.repository = repository;
    }

    // Returns the system locale's tag when it has a supported language and a country, otherwise null.
    public final String getValidLanguage() {
        Locale systemLocale = getSystemLocale();
        if (systemLocale != null && !StringUtils.isNullOrEmpty(systemLocale.getLanguage()) && !StringUtils.isNullOrEmpty(systemLocale.getCountry()) && LanguageTags.isSupported(systemLocale.getLanguage())) {
            return LanguageTags.normalizeLocaleTag(LanguageTags.getEnumName(systemLocale.getLanguage()), systemLocale);
        }
        return null;
    }

    public Locale getSystemLocale() {
        return LocaleManagerCompat.getSystemLocales(context).get(0);
    }

    /**
     * A blank tag is first replaced by getDefaultLanguageTag(). Tags split on "_": "EN_US" gives
     * new Locale("EN", "US"), whose language Locale lower-cases to "en", and a third part becomes
     * the variant.
     */
    public Locale parseLocale(String localeTag) {
        if (StringUtils.isNullOrEmpty(localeTag)) {
            localeTag = getDefaultLanguageTag();
        }

        String[] parts = localeTag.split("_");
        Locale locale;

        switch (parts.length) {
            case 2 -> locale = new Locale(parts[0], parts[1]);
            case 3 -> locale = new Locale(parts[0], parts[1], parts[2]);
            // Any other part count, including a tag with no "_", uses the whole tag as the
            // language and repository.getLanguage() as the country.
            default -> locale = new Locale(localeTag, repository.getLanguage());
        }

        return locale;
    }

    /**
     * Filled lazily from the first system locale. A later system locale change does not refresh
     * it; only setLocale replaces it.
     */
    public Locale getCurrentLocale() {
        if (currentLocale == null) {
            currentLocale = getSystemLocale();
        }
        return currentLocale;
    }

    public String getDefaultLanguageTag() {
        String validLanguage = getValidLanguage();
        // The fallback uses the same underscore form that parseLocale splits.
        return (validLanguage == null) ? "EN_US" : validLanguage;
    }

    /**
     * Sets the app's current locale based on the provided locale tag.
     *
     * @param localeTag The locale tag representing the desired locale.
     */
    public void setLocale(String localeTag) {
        // Parse the locale tag into a Locale object.
        Locale locale = parseLocale(localeTag);

        // Update the current locale tracked by the manager.
        currentLocale = locale;

        // Apply the new locale to the app using AppCompatDelegate.
        Locale[] locales = {locale};
        LocaleListCompat localeList = LocaleListCompat.create(locales);
        // Both AppCompat and this context's own resources are updated, so resources read through
        // this context also carry the new locale.
        AppCompatDelegate.setApplicationLocales(localeList);

        // Update the app's resources with the new locale.
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        // Set layout direction based on locale.
        configuration.setLayoutDirection(locale);

        // Apply the new locale to the configuration.
        configuration.locale = locale;

        // Update the app's resources with the modified configuration.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
