/*
 * Builds the string key/value environment handed to native code, combining locale, device, build
 * and settings values with directory paths. buildParams reads a fresh DeviceInfo from the provider
 * on each call. getLogsDir and getInfoBuilder separately derive the logs directory and the CPU
 * architecture.
 */
package app.environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.quanorix.commoncore.core.settings.SettingKey;
import app.features.FeatureConfigDefaults;
import app.locale.LocaleRepository;

import com.quanorix.framework.android.BuildInfo;

import com.quanorix.commoncore.androidapi.DeviceInfo;


import com.quanorix.framework.settings.SettingsServiceModule;

public final class EnvironmentParams {
    public final File getLogsDir(File file) {
        // Logs live in a "logs" child of the given directory; nothing is created on disk here.
        return new File(file, "logs");
    }

    public final DeviceInfo.Architecture getInfoBuilder(DeviceInfo deviceInfo) {
        DeviceInfo.Architecture cpuArch = deviceInfo.getSystemArchitecture();
        return cpuArch;
    }

    /**
     * Map values must be Strings, so booleans are encoded as "1" or "0".
     */
    public final String booleanToString(boolean value) {
        return value ? "1" : "0";
    }

    public final Map<String, String> buildParams(javax.inject.Provider appMonitorProvider, SettingsServiceModule settingsRepository, FeatureConfigDefaults featureConfigDefaults, File logsDir, File workDir, File cacheDir, BuildInfo profileSource, LocaleRepository localeRepository) {
        HashMap hashMap = new HashMap();
        DeviceInfo deviceInfo = (DeviceInfo) appMonitorProvider.get();
        hashMap.put("COUNTRY", localeRepository.getStoredLanguage());
        hashMap.put("LANG", deviceInfo.getDeviceLanguage());
        hashMap.put("OS_VERSION", deviceInfo.getSystemVersion());
        hashMap.put("APP_VERSION", profileSource.getBuildVersion());
        hashMap.put("PRODUCT_TYPE", profileSource.getProductType());
        // The setting is fetched untyped and cast to Boolean, so it must hold a Boolean value.
        Object rooted = settingsRepository.get(SettingKey.DEVICE_ROOTED);
        hashMap.put("APP_IS_ROOTED", booleanToString(((Boolean) rooted).booleanValue()));
        hashMap.put("DEVICE_ID", deviceInfo.getDeviceAnalyticsId());
        Object option = featureConfigDefaults.getOption(FeatureConfigDefaults.optOutOption);
        hashMap.put("APP_IS_GOOGLE_PLAY", booleanToString(((Boolean) option).booleanValue()));
        String absolutePath = workDir.getAbsolutePath();
        String separator = File.separator;
        // The working and cache paths end with the platform separator, e.g. "/data/work/", so
        // native code can append file names directly; the logs path below has no trailing
        // separator.
        hashMap.put("ENV_WORKING_DIR", absolutePath + separator);
        hashMap.put("ENV_CACHE_DIR", cacheDir.getAbsolutePath() + separator);
        hashMap.put("ENV_LOGS_DIR", logsDir.getAbsolutePath());
        // The crash dump path reuses the working directory, separator included.
        hashMap.put("ENV_BREAKPAD_DUMPS_PATH", workDir.getAbsolutePath() + separator);
        return hashMap;
    }
}
