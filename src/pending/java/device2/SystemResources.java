/*
 * Reads app and system resources and resolves locales. copyRawResource streams a raw resource into
 * a file through openRawResource. The boolean and integer resource getters log failures and return
 * false or 0. Locale resolution runs from getSystemLocale through getDefaultLocale and
 * getCurrentLocaleTag to getDefaultLocaleTag, which substitutes "EN_US" when no supported tag
 * results. parseLocale uses that chain whenever its input is empty or "SYSTEM_DEFAULT".
 */
package device2;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.res.Resources;
import android.os.LocaleList;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import app.locale.LocaleRepository;
import app.shared2.LanguageTags;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelHolder;
import com.quanorix.logger.Logger;

public abstract class SystemResources {

    public static boolean copyRawResource(String path, int resId, boolean overwrite, Resources resources) {
        // With overwrite false, an existing file counts as already copied and is left untouched.
        if (!overwrite && new File(path).exists()) {
            return true;
        }
        BufferedOutputStream bufferedOutputStream = null;
        InputStream openRawResource = null;
        try {
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(path));
            byte[] buffer = new byte[256];
            openRawResource = openRawResource(resId, resources);
            while (true) {
                int read = openRawResource.read(buffer);
                // Copies in 256-byte chunks. It returns true on reaching end of stream and false
                // on any IOException. The two streams are closed in separate try blocks, so a
                // failure closing one still lets the other close.
                if (read <= 0) {
                    break;
                }
                bufferedOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException ignored) {
            return false;
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (openRawResource != null) {
                try {
                    openRawResource.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static boolean getBooleanResource(int resId) {
        try {
            return ApplicationComponents.getApplicationContext().getResources().getBoolean(resId);
        } catch (Exception e) {
            Logger.error(SystemResources.class, "04bbacd9394eda41895502d46a5ac88c9386dc98d5df89e2d95e1943cc9ac018", e);
            return false;
        }
    }

    public static String getCurrentLocaleTag() {
        String tag;
        Locale defaultLocale = getDefaultLocale();
        // A tag is produced only when the locale has both a language and a country and
        // LanguageTags supports that language; every other case returns null.
        if (defaultLocale != null && !StringUtils.isNullOrEmpty(defaultLocale.getLanguage()) && !StringUtils.isNullOrEmpty(defaultLocale.getCountry())) {
            String language = defaultLocale.getLanguage();
            if (LanguageTags.isSupported(language)) {
                tag = LanguageTags.normalizeLocaleTag(LanguageTags.getEnumName(language), defaultLocale);
                return tag;
            }
        }
        tag = null;
        return tag;
    }

    public static Locale getDefaultLocale() {
        return getSystemLocale();
    }

    public static Locale getSystemLocale() {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        // Takes the first, highest-priority system locale, or null when the list is empty.
        return locales.isEmpty() ? null : locales.get(0);
    }

    public static int getFirstDayOfWeek2() {
        // Depends on the JVM's default locale; Calendar numbers days so that SUNDAY is 1 and
        // MONDAY is 2.
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    public static int getIntegerResource(int resId) {
        try {
            return ApplicationComponents.getApplicationContext().getResources().getInteger(resId);
        } catch (Exception e) {
            Logger.error(SystemResources.class, "061c2f67235f38599cfbecd1f494446e2ddfae622dc55766d5a18e67bf95e993", e);
            return 0;
        }
    }

    public static Locale parseLocale(String tag) {
        if (StringUtils.isNullOrEmpty(tag) || "SYSTEM_DEFAULT".equals(tag)) {
            tag = getDefaultLocaleTag();
        }
        // Two parts give a language and a country, as in "en_US", and three add a variant. Any
        // other count, such as a bare "en", uses the whole tag as the language and the
        // LocaleRepository language as the country.
        String[] split = tag.split("_");
        if (split.length == 2) {
            return new Locale(split[0], split[1]);
        }
        if (split.length != 3) {
            return new Locale(tag, ((LocaleRepository) ViewModelHolder.getFactory().getViewModel(LocaleRepository.class)).getLanguage());
        }
        return new Locale(split[0], split[1], split[2]);
    }

    public static String getDefaultLocaleTag() {
        String currentLocaleTag = getCurrentLocaleTag();
        if (currentLocaleTag == null) {
            // Fallback for when the system locale is missing, lacks a country, or has an
            // unsupported language.
            return "EN_US";
        }
        return currentLocaleTag;
    }

    public static InputStream openRawResource(int resId, Resources resources) {
        try {
            return resources.openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(SystemResources.class, "68d7db67e8c78ff5ed1a0d308b636b10de347d0cbcaf768b1ec43419fa1b9232", e);
            // Returns null for a missing resource id instead of throwing.
            return null;
        }
    }
}
