/*
 * Compares the native modules bundled in the app's assets with the copies the native layer
 * reports, and replaces a reported copy with the bundled one when needed. verifyModule drives the
 * flow. It queries the native side for the module version and reads the bundled build number
 * through getEmbeddedModuleVersion and parseModuleVersion. When needed, it copies the asset over
 * the target file with overwriteDownloadedModule, then queries again to confirm. The static
 * m_develModulesPresent flag is shared by all calls and, once set, forces every later verification
 * to overwrite.
 */
package com.quanorix.ems2.nativeapi.common;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.exceptions.NativeCodeException;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ModuleExtractor {

    /**
     * Only ever set to true, by verifyModule for module id 0 when its reported build is 20000 or
     * more; nothing here resets it, so it stays set for the process.
     */
    public static boolean m_develModulesPresent;

    /**
     * Opens the module's metadata asset and parses its leading digits as the build number. Any
     * failure, including a missing asset, is logged and yields 0, which never looks newer than a
     * non-negative reported build in verifyModule.
     */
    public static int getEmbeddedModuleVersion(int moduleId) {
        InputStream moduleBuildInfS = null;
        int versionId = 0;
        try {
            moduleBuildInfS = CoreResourceUtils.openAssetFile(ModuleAssets.getEmbeddedModuleMetadataFileName(moduleId));
            versionId = parseModuleVersion(moduleBuildInfS);
        } catch (Throwable ex) {
            Logger.error(ModuleExtractor.class, "getEmbeddedModuleVersion() ex:", ex);
        } finally {
            try {
                if (null != moduleBuildInfS) {
                    moduleBuildInfS.close();
                }
            } catch (Throwable ex) {
                Logger.error(ModuleExtractor.class, "getEmbeddedModuleVersion() ex:", ex);
            }
        }
        return versionId;
    }

    /**
     * Sends the module id in field 0 through native command 1003. On return code 0 the reply maps
     * field 5 to state, 2 to build, 1 to version, 3 to packed date and 4 to version string, each
     * defaulting to 0 or empty. Any other code returns the shared EMPTY instance.
     */
    public static ModuleVersion getLoadedModuleVersion(int moduleId) {
        ModuleVersion dfltResult = ModuleVersion.EMPTY;

        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(0, moduleId);

        NativeBinaryReader reader = new NativeBinaryReader();

        int retCode = NativeCommandHandler.handleCommand(1003, writer, reader);
        if (retCode == 0) {
            ModuleVersion curResult = new ModuleVersion(moduleId,
                    reader.getInt(5, 0),
                    reader.getInt(2, 0),
                    reader.getInt(1, 0),
                    reader.getInt(3, 0),
                    reader.getString(4, ""));

            dfltResult = curResult;
        }

        return dfltResult;
    }

    /**
     * Same request and field mapping as getLoadedModuleVersion but through command 1002;
     * verifyModule and the fallback in getModulesVersions use this query.
     */
    public static ModuleVersion getModuleVersion(int moduleId) {
        ModuleVersion dfltResult = ModuleVersion.EMPTY;

        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(0, moduleId);

        NativeBinaryReader reader = new NativeBinaryReader();

        int retCode = NativeCommandHandler.handleCommand(1002, writer, reader);
        if (retCode == 0) {
            ModuleVersion curResult = new ModuleVersion(moduleId,
                    reader.getInt(5, 0),
                    reader.getInt(2, 0),
                    reader.getInt(1, 0),
                    reader.getInt(3, 0),
                    reader.getString(4, ""));

            dfltResult = curResult;
        }

        return dfltResult;
    }

    /**
     * Keys the map by every embedded module id but keeps only versions with state 0; when the
     * chosen query fails or reports another state, it retries with getModuleVersion before
     * dropping the module.
     */
    public static Map<Integer, ModuleVersion> getModulesVersions(boolean loadedVersion) {
        Map<Integer, ModuleVersion> moduleVersions = new HashMap<>();

        for (Integer moduleId : ModuleAssets.getAllEmbeddedModuleIds()) {
            ModuleVersion version;
            if (loadedVersion) {
                version = getLoadedModuleVersion(moduleId);
            } else {
                version = getModuleVersion(moduleId);
            }

            // Comparing by reference works because both queries return the EMPTY singleton itself
            // on failure.
            if (version != ModuleVersion.EMPTY && version.getModuleState() == 0) {
                moduleVersions.put(moduleId, version);
            } else {
                version = getModuleVersion(moduleId);

                if (version != ModuleVersion.EMPTY && version.getModuleState() == 0) {
                    moduleVersions.put(moduleId, version);
                }
            }
        }

        return moduleVersions;
    }

    /**
     * Writes the bundled asset into sourceDirectory under its embedded file name; returns true
     * only if the old file is gone, the asset opened, the copy finished and both streams closed
     * without error.
     */
    public static boolean overwriteDownloadedModule(int moduleId, String sourceDirectory) {
        String targetModulePath = new File(sourceDirectory, ModuleAssets.getEmbeddedModuleFileName(moduleId)).getPath();

        boolean result = false;

        InputStream in = null;
        FileOutputStream out = null;

        try {
            File libraryFile = new File(targetModulePath);
            libraryFile.delete();
            // delete() signals failure only through its result, so existence is checked
            // afterwards; a surviving file aborts with false.
            if (libraryFile.exists()) {
                Logger.error(ModuleExtractor.class, new NativeCodeException("overwriteDownloadedModule() unable to delete existing module"));
            } else {
                in = CoreResourceUtils.openAssetFile(ModuleAssets.getEmbeddedModuleFileName(moduleId));
                if (null != in) {
                    final byte[] buff = new byte[4096];
                    out = new FileOutputStream(libraryFile);
                    int read;

                    while ((read = in.read(buff)) > 0) {
                        out.write(buff, 0, read);
                    }

                    result = true;
                }
            }
        } catch (IOException e) {
            Logger.error(ModuleExtractor.class, "overwriteDownloadedModule() unable to overwrite module", e);
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
            } catch (IOException e) {
                Logger.error(ModuleExtractor.class, "overwriteDownloadedModule() unable to overwrite module", e);
                result = false;
            }
            try {
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                Logger.error(ModuleExtractor.class, "overwriteDownloadedModule() unable to overwrite module", e);
                result = false;
            }
        }

        return result;
    }

    /**
     * Reads once, at most 16 bytes, and returns 0 when nothing is read or parsing throws.
     */
    public static int parseModuleVersion(InputStream buildInfoStream) {
        int ver = 0;

        try {
            byte[] moduleBuildInfo = new byte[16];
            int bytesReaded = buildInfoStream.read(moduleBuildInfo);
            if (bytesReaded > 0) {
                // keep only the leading ASCII digits
                for (int i = 0; i < bytesReaded; i++) {
                    if (moduleBuildInfo[i] > 57 || moduleBuildInfo[i] < 48) {
                        bytesReaded = i;
                        break;
                    }
                }

                // For the bytes "1234" followed by a newline the loop stops at index 4 and this
                // parses 1234; a non-digit first byte leaves length 0, parseInt throws and the
                // catch returns 0.
                ver = Integer.parseInt(new String(moduleBuildInfo, 0, bytesReaded));
            }
        } catch (Exception ex) {
            Logger.error(ModuleExtractor.class, ex);
        }

        return ver;
    }

    public static boolean verifyModule(int moduleId, String directory) {
        ModuleVersion downloadedModuleVersion = getModuleVersion(moduleId);
        // Setting the shared flag before the overwrite decision means this same call already
        // overwrites.
        if (moduleId == 0 && (downloadedModuleVersion != null)
                && downloadedModuleVersion.getBuild() >= 20000) {
            m_develModulesPresent = true;
        }

        boolean state = true;
        // Example: a reported build of 150 against a bundled build of 160 overwrites. So does a
        // failed query whenever the bundled build is above 0, since EMPTY has build 0. States -2,
        // -3 and -4 and the shared flag also force it.
        boolean overwriteModule = downloadedModuleVersion == null
                || downloadedModuleVersion.getBuild() < getEmbeddedModuleVersion(moduleId)
                || -2 == downloadedModuleVersion.getModuleState()
                || -3 == downloadedModuleVersion.getModuleState()
                || -4 == downloadedModuleVersion.getModuleState()
                || m_develModulesPresent;

        if (overwriteModule) {
            if (overwriteDownloadedModule(moduleId, directory)) {
                // After copying, success needs a fresh query with state 0 and a positive build;
                // without an overwrite the method returns true.
                ModuleVersion version = getModuleVersion(moduleId);
                state = version != null
                        && version.getModuleState() == 0
                        && version.getBuild() > 0;
            } else {
                state = false;
            }
        }

        return state;
    }

}
