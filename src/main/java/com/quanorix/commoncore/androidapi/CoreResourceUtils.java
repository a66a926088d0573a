/*
 * Static helpers that reach the app's resources and assets through the application context held by
 * ApplicationComponents. The copy methods stream a raw resource or a root-level asset into a file,
 * the loaders read raw resources or boolean and integer values, and the open methods hand back
 * streams or null. The locale methods turn a code such as "EN_US" into a Locale via
 * getLocaleFromCountryCode, which falls back to the device locale matched by LanguagesHelper and
 * then to "EN_US", and apply it to a Resources object or a new Context. Read and copy failures are
 * logged and turned into default results instead of exceptions.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.core.helpers.LanguagesHelper;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CoreResourceUtils {

    public static AssetManager getAssetManager() {
        return ApplicationComponents.getApplicationContext().getResources().getAssets();
    }

    /**
     * Copies the raw resource with ID resources into the file at path filename, in 256-byte
     * chunks. When the file exists and replaceIfExists is false nothing is written and true is
     * returned; an IOException while writing gives false.
     */
    public static boolean extractFileFromResources(String filename, int resources, boolean replaceIfExists) {
        File destinationFile = new File(filename);
        boolean success = true;

        if (replaceIfExists || !destinationFile.exists()) {
            BufferedOutputStream outputStream = null;
            InputStream input = null;
            try {
                // Opening the stream creates the file, or truncates an existing one, before any
                // resource bytes are read.
                outputStream = new BufferedOutputStream(new FileOutputStream(filename));
                byte tmpBuffer[] = new byte[256];
                input = openRawResourceFile(resources);
                int nRead;
                while ((nRead = input.read(tmpBuffer)) > 0) {
                    outputStream.write(tmpBuffer, 0, nRead);
                }
            } catch (IOException e) {
                success = false;
                Logger.warning(CoreResourceUtils.class, "extractFileFromResources() problem with writing to file ex:", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        Logger.warning(CoreResourceUtils.class, "extractFileFromResources() closing stream failed ex:", e);
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        Logger.warning(CoreResourceUtils.class, "extractFileFromResources() closing stream failed ex:", e);
                    }
                }
            }
        }

        return success;
    }

    /**
     * Copies the asset named filename into toDir, creating missing parent directories. Returns
     * true without copying when the file exists and force is false, and false when the name is not
     * in the asset root or writing fails.
     */
    public static boolean extractFileFromAssets(String toDir, String filename, boolean force) {
        File file = new File(toDir, filename);

        boolean success = true;
        if (!force && file.exists()) {
            return success;
        }

        BufferedOutputStream dest = null;
        InputStream input = null;
        try {
            // list("") lists only the root of the assets, so a name with a folder path such as
            // "data/a.txt" never matches and the method returns false.
            List<String> filesList = Arrays.asList(ApplicationComponents.getApplicationContext()
                    .getResources().getAssets().list(""));

            if (!filesList.contains(filename)) {
                // The finally block still runs here, but both streams are still null, so nothing
                // is closed.
                return false;
            }

            // FileOutputStream cannot create missing directories, so the parents must exist first.
            FileUtils.createParentDirsIfNeeded(file);

            dest = new BufferedOutputStream(new FileOutputStream(file));

            byte tmpBuffer[] = new byte[256];

            input = openAssetFile(filename);
            int nRead;

            while ((nRead = input.read(tmpBuffer)) > 0) {
                dest.write(tmpBuffer, 0, nRead);
            }
        } catch (IOException e) {
            success = false;
            Logger.warning(CoreResourceUtils.class, "extractFileFromAssets() problem with writing to file ex:", e);
        } finally {
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                    Logger.warning(CoreResourceUtils.class, "extractFileFromAssets() closing stream failed ex:", e);
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Logger.warning(CoreResourceUtils.class, "extractFileFromAssets() closing stream failed ex:", e);
                }
            }
        }

        return success;
    }


    /**
     * Reads the whole raw resource into memory in 4096-byte chunks. Any exception, including an
     * unknown ID, is logged and yields an empty array, never null, so callers cannot tell a
     * failure from an empty resource.
     */
    public static byte[] loadRawRes(int resID) {
        try {
            Context context = ApplicationComponents.getApplicationContext();
            InputStream inputStream = context.getResources().openRawResource(resID);

            byte[] buffer = new byte[4096];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            int iRead;
            while ((iRead = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, iRead);
            }
            output.close();
            inputStream.close();

            return output.toByteArray();
        } catch (Exception ex) {
            Logger.error(CoreResourceUtils.class, "loadRawRes failed ex:", ex);
        }
        return new byte[0];
    }

    public static byte[] loadRawRes(String resName) {

        try {
            Context context = ApplicationComponents.getApplicationContext();
            // Builds a fully qualified name such as "pkg:raw/config" from the app package and
            // resName; getIdentifier returns 0 for an unknown name, and loadRawRes(0) then fails
            // inside and returns an empty array.
            int resID = context.getResources().getIdentifier(StringUtils.format(
                    false,
                    "%s:raw/%s",
                    BuildInfo.getPackageName(),
                    resName),
                    null, null);
            return loadRawRes(resID);
        } catch (Exception ex) {
            Logger.error(CoreResourceUtils.class, "loadResToString failed ex:", ex);
        }
        return new byte[0];
    }

    /**
     * Returns null when the asset cannot be opened; the caller owns a returned stream and must
     * close it.
     */
    public static InputStream openAssetFile(String filename) {
        InputStream is = null;
        try {
            is = getAssetManager().open(filename);
        } catch (IOException e) {
            Logger.error(CoreResourceUtils.class, "openAssetFile() failed ex:", e);
        }
        return is;
    }

    /**
     * Only Resources.NotFoundException is caught, turning an unknown ID into a null result.
     */
    public static InputStream openRawResourceFile(int resID) {
        Resources resources = ApplicationComponents.getApplicationContext().getResources();
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resID);
        } catch (Resources.NotFoundException e) {
            Logger.error(CoreResourceUtils.class, "openRawResourceFile failed ex:", e);
        }
        return inputStream;
    }

    /**
     * Collects the names at the asset root only; a failed listing leaves the set empty.
     */
    public static Set<String> getAssetFiles() {
        Set<String> assetFiles = new HashSet<String>();
        AssetManager assetManager = getAssetManager();
        try {
            assetFiles.addAll(Arrays.asList(assetManager.list("")));
        } catch (IOException e) {
            Logger.error(CoreResourceUtils.class, "getAssetFiles() can't retrieve assets");
        }
        return assetFiles;
    }

    /**
     * Any failure, such as an unknown ID, returns false, which looks the same as a resource that
     * really is false.
     */
    public static boolean getBoolean(int resId) {
        boolean ret = false;

        try {
            Context context = ApplicationComponents.getApplicationContext();
            ret = context.getResources().getBoolean(resId);
        } catch (Exception ex) {
            Logger.error(CoreResourceUtils.class, "getBoolean failed ex:", ex);
        }
        return ret;
    }

    /**
     * As with getBoolean, a failure returns 0, indistinguishable from a stored 0.
     */
    public static int getInteger(int resId) {
        int ret = 0;

        try {
            Context context = ApplicationComponents.getApplicationContext();
            ret = context.getResources().getInteger(resId);
        } catch (Exception ex) {
            Logger.error(CoreResourceUtils.class, "getInteger() failed ex:", ex);
        }
        return ret;
    }

    /**
     * Changes the given Resources in place: the configuration it reports is edited and written
     * back through updateConfiguration. An empty or null code uses the device-based default.
     * Layout direction is set only from API 17.
     */
    public static void updateResourceLocale(@NonNull Resources resources, String languageLocale) {
        Locale locale = getLocaleFromCountryCode(languageLocale);

        final Configuration config = resources.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }

        config.locale = locale;

        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }


    /**
     * update the configuration of the specified context
     */
    public static Context updateContextForNewLanguageConfiguration(Context context, String localeCode) {
        // From API 24 the locale also becomes the process-wide default LocaleList; from API 17 a
        // new context is created from the edited configuration; below API 17 the context's own
        // Resources are updated in place and that same context is wrapped. A null context gives
        // null, anything else a ContextWrapper.
        Context updatedContext = null;
        if (null != context) {
            Locale locale = getLocaleFromCountryCode(localeCode);

            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
                configuration.setLayoutDirection(locale);

                updatedContext = context.createConfigurationContext(configuration);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                configuration.setLocale(locale);
                configuration.setLayoutDirection(locale);
                updatedContext = context.createConfigurationContext(configuration);
            } else {
                configuration.locale = locale;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                updatedContext = context;
            }

            updatedContext = new ContextWrapper(updatedContext);
        }

        return updatedContext;
    }

    /**
     * Uses a Calendar for the JVM default locale, so the result, such as Calendar.SUNDAY (1) or
     * Calendar.MONDAY (2), follows that default rather than the locale set on Resources.
     */
    public static int getFirstDayOfTheWeek() {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        return cal.getFirstDayOfWeek();
    }

    /**
     * Applies the code to the application-wide Resources, not to any activity's context.
     */
    public static void switchLocale(String languageLocale) {
        CoreResourceUtils.updateResourceLocale(
                ApplicationComponents.getApplicationContext().getResources(),
                languageLocale);
    }

    public static String getSystemDefaultLocaleCode() {
        String localeCode = getDeviceLocalCode();
        // Null comes back when the device locale lacks a language or country, or LanguagesHelper
        // has no match for its language.
        if (localeCode == null) {
            localeCode = "EN_US"; // default fallback
        }
        return localeCode;
    }

    /**
     * Returns a code from LanguagesHelper only when the device locale has both language and
     * country; the lookup uses the language alone, so for example de-AT and de-DE map to the same
     * code. Otherwise null.
     */
    public static String getDeviceLocalCode() {
        String deviceLocaleLanguageCode = null;

        Locale deviceLocale = CoreResourceUtils.getDeviceLocale();
        if ((deviceLocale != null)) {
            String language = deviceLocale.getLanguage();
            if (!StringUtils.isNullOrEmpty(language) && !StringUtils.isNullOrEmpty(deviceLocale.getCountry())) {

                if (LanguagesHelper.hasMatchingLocale(language)) {
                    deviceLocaleLanguageCode = LanguagesHelper.getLocaleCode(language);
                }
            }
        }

        return deviceLocaleLanguageCode;
    }

    /**
     * Reads the system Resources rather than the app's. From API 24 on it takes the first entry of
     * the locale list and gives null if that list is empty.
     */
    public static Locale getDeviceLocale() {
        return Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N) ? getDeviceLocaleApi24() : Resources.getSystem().getConfiguration().locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getDeviceLocaleApi24() {
        LocaleList localeList = Resources.getSystem().getConfiguration().getLocales();
        return localeList.isEmpty() ? null : localeList.get(0);
    }

    /**
     * Splits on "_": "EN_US" gives language and country (Locale lowercases the language to "en"),
     * "en_US_POSIX" adds a variant, and one part or four or more use the whole string as the
     * language. An empty or null code is first replaced by getSystemDefaultLocaleCode().
     */
    public static Locale getLocaleFromCountryCode(String languageLocale) {
        Locale locale;
        if (StringUtils.isNullOrEmpty(languageLocale)) {
            languageLocale = getSystemDefaultLocaleCode();
        }

        String[] locCombinations = languageLocale.split("_");
        switch (locCombinations.length) {
            case 2: {
                locale = new Locale(locCombinations[0], locCombinations[1]);
                break;
            }
            case 3: {
                locale = new Locale(locCombinations[0], locCombinations[1], locCombinations[2]);
                break;
            }
            default: {
                locale = new Locale(languageLocale);
                break;
            }
        }
        return locale;
    }
}
