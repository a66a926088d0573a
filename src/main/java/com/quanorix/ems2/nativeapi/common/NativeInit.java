/*
 * Loads the native library and starts its API. initialize prepares a logs directory, runs startup
 * cleanup on the working path and loads the library, then records the loaded architecture. It next
 * fills an environment map with the working, logs, optional breakpad dumps and cache paths, and
 * sends it as native command 1. The outcome is kept in the static volatile m_apiInitialized, which
 * other threads read through isInitialized or wait on with waitUntilNativeIsInitialized.
 * setLogsPath and setBreakpadDumpsPath must run before initialize for their values to reach the
 * environment.
 */
package com.quanorix.ems2.nativeapi.common;

import android.content.Context;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.ems2.nativeapi.androidapi.LibraryLoader;
import com.quanorix.exceptions.NativeCodeException;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.proguard.KeepForTests;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.logger.Type;
import com.quanorix.nativeapi.common.NativeEnvironmentHelper;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.ThreadUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

public class NativeInit {
    public static String m_libraryName;
    public static String m_logsPath;
    public static String m_breakpadDumpsPath;
    /**
     * Volatile so a thread polling in waitUntilNativeIsInitialized sees the write made by
     * initialize; it is only ever set to true.
     */
    public static volatile boolean m_apiInitialized = false;

    /**
     * Drops null entries first, then sends the whole map as one field under command 1 and returns
     * the raw native code, where initialize treats 0 as success.
     */
    public static int doInitializeAPI(Map<String, String> environment) {
        NativeBinaryWriter writer = new NativeBinaryWriter();
        NativeBinaryReader reader = new NativeBinaryReader();

        removeNullValuesFromEnvironment(environment);
        writer.put(FieldId.WORKING_PATH_FIELD_ID, 2, environment);

        return NativeCommandHandler.handleCommand(1, writer, reader);
    }

    public static String getLibVersionFileName() {
        return StringUtils.format(false, "lib%s.ver", m_libraryName);
    }

    public static String getLogsPath() {
        return m_logsPath;
    }

    /**
     * Acts only while m_logsPath is null, so a path set earlier by setLogsPath wins. A non-empty
     * result is created on disk and given a trailing separator; a null result leaves the field
     * null for a later call to retry.
     */
    public static void initDebugLogsDirectory() {
        if (null == m_logsPath) {
            m_logsPath = ApplicationComponents.getAndroidApi(Storage.class).getExternalFilesDirectory("logs");
            if (!StringUtils.isNullOrEmpty(m_logsPath)) {
                (new File(m_logsPath)).mkdirs();
                m_logsPath = m_logsPath + File.separator;
            }
        }
    }

    public static boolean initialize(Context context, String libraryName, String path) {
        return initialize(context, libraryName, path, null);
    }

    /**
     * Any throwable is logged and does not propagate; since the flag is never cleared, a repeat
     * call after an earlier success still returns true even if this attempt fails.
     */
    public static boolean initialize(Context context, String libraryName, String path, Map<String, String> environment) {
        try {
            m_libraryName = libraryName;

            initDebugLogsDirectory();
            CleanupHelper.performStartupCleanup(path);

            LibraryLoader libLoader = new LibraryLoader(context, libraryName);
            if (libLoader.loadLibrary()) {
                Logger.verbose(NativeInit.class, "SO library loaded: ", libraryName);

                SettingsHelper.set(SettingKey.LOADED_MODULE_ARCH, libLoader.getLoadedArchitecture().toString());
                int result;
                if (null == environment) {
                    environment = NativeEnvironmentHelper.getDefaultEnvironment();
                }
                // These puts change the caller's map when one is passed; a still-null logs path is
                // stripped with an error log by removeNullValuesFromEnvironment before sending.
                environment.put("ENV_WORKING_DIR", path);
                environment.put("ENV_LOGS_DIR", m_logsPath);
                if (null != m_breakpadDumpsPath) {
                    environment.put("ENV_BREAKPAD_DUMPS_PATH", m_breakpadDumpsPath);
                }
                environment.put("ENV_CACHE_DIR", context.getCacheDir().getAbsolutePath() + File.separator);

                result = doInitializeAPI(environment);
                if (result == 0) {
                    m_apiInitialized = true;
                } else if (result == -10) {
                    Logger.log(Type.NATIVE_ERROR, NativeCommandHandler.class, new NativeCodeException("Register commands failed. Duplicate commandId."));
                } else {
                    Logger.log(Type.NATIVE_ERROR, NativeInit.class, new NativeCodeException("Unable to initialize native components! Result: ", result));
                }

            } else {
                Logger.log(Type.NATIVE_ERROR, NativeInit.class, new NativeCodeException("initialize() can't load native library"));
            }
        } catch (Throwable ex) {
            Logger.log(Type.NATIVE_ERROR, NativeInit.class, ex);
        }

        return m_apiInitialized;
    }

    public static boolean isInitialized() {
        return m_apiInitialized;
    }

    /**
     * Removes through the iterator so entries can be dropped during the walk without a
     * ConcurrentModificationException.
     */
    public static void removeNullValuesFromEnvironment(Map<String, String> environment) {
        Iterator<Map.Entry<String, String>> entries = environment.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> keyValue = entries.next();
            if (keyValue.getValue() == null) {
                Logger.error(NativeEnvironmentHelper.class, "Value can't be null in environment for key: ", keyValue.getKey());
                entries.remove();
            }
        }
    }

    @KeepForTests
    public static void setBreakpadDumpsPath(String breakpadDumpsPath) {
        // Appends a separator only when missing, so "/dumps" and "/dumps/" both become "/dumps/".
        m_breakpadDumpsPath = breakpadDumpsPath.endsWith(File.separator) ? breakpadDumpsPath : breakpadDumpsPath + File.separator;
    }

    @KeepForTests
    public static void setLogsPath(String logsPath) {
        (new File(logsPath)).mkdirs();
        m_logsPath = logsPath.endsWith(File.separator) ? logsPath : logsPath + File.separator;
    }


    /**
     * Polls once a second with no timeout, so it blocks until some initialize call succeeds.
     */
    public static void waitUntilNativeIsInitialized() {
        while (!isInitialized()) {
            ThreadUtils.sleep(1000L);
        }
    }

    /**
     * Only WORKING_PATH_FIELD_ID is used here, carrying the whole environment map.
     */
    public interface FieldId {
        int WORKING_PATH_FIELD_ID = 1;
        int DEBUG_LOGS_PATH_FIELD_ID = 2;
    }

}
