package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

import com.quanorix.framework.android.IAndroidApi;
import app.resources8.ResourcesHolder;
import dagger.hilt.android.qualifiers.ApplicationContext;
import kotlin.jvm.internal.Intrinsics;

/**
 * This provider class manages the application's context localization.
 */
public final class LocalizedContextProvider implements IAndroidApi, ResourcesHolder {
    public final Context baseContext;
    public final LocaleManager localeManager;

    public LocalizedContextProvider(@ApplicationContext Context context, LocaleManager localeManager) {
        this.baseContext = context;
        this.localeManager = localeManager;
    }

    /**
     * Returns the base resources when their locale already equals the current one. Otherwise a new
     * localized context is built on every call, because nothing is cached.
     */
    @Override
    public Resources getResources2() {
        Locale locale = localeManager.getCurrentLocale();
        Resources resources = baseContext.getResources();
        // Build a localized context only when the resources use another locale.
        if (!Intrinsics.areEqual(resources.getConfiguration().locale, locale)) {
            return createLocalizedContext(baseContext).getResources();
        }
        return resources;
    }

    public final Context createLocalizedContext(Context context) {
        Locale locale = localeManager.getCurrentLocale();
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());

        configuration.setLocale(locale);

        // Create a new LocaleList with the desired locale and set it to the
        // configuration along with the layout direction.
        LocaleList localeList = new LocaleList(locale);
        // Side effect: this also changes the process-wide default locale list, not just this
        // configuration.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        configuration.setLayoutDirection(locale);
        // The configuration context carries the locale, locale list and layout direction set
        // above.
        context = context.createConfigurationContext(configuration);
        // Create and return a new ContextWrapper with the adjusted configuration.
        return new ContextWrapper(context);
    }
}
