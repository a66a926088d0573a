/*
 * Puts the named native library in place and loads it, preferring a copy unpacked from the
 * installed APK into the app's files directory over the platform's normal lookup. loadLibrary
 * drives the flow. It picks the 64-bit build only when the APK holds an arm64-v8a entry and the
 * device reports ARM_64, and records that choice in m_loadedArchitecture. It re-extracts the
 * library when the file is absent or its stored version number differs from the one in the assets.
 * Extraction writes the .so and then the version file into the same per-ABI folder, so a later run
 * finds them matching and skips the copy. If the path load fails for any reason, loading by name
 * is tried last.
 */
package com.quanorix.ems2.nativeapi.androidapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.logger.Type;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.Ints;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibraryLoader {
    public final Context m_context;
    public final String m_library;

    /**
     * Stays UNKNOWN until loadLibrary runs. It is set before extraction and loading are attempted,
     * so it names the chosen architecture but does not prove that the load succeeded.
     */
    public LibArchitecture m_loadedArchitecture = LibArchitecture.UNKNOWN;

    /**
     * The label is only used for display through toString; path choices compare the constants
     * themselves.
     */
    public enum LibArchitecture {
        UNKNOWN(""), LIB_32_BIT("32 bit"), LIB_64_BIT("64 bit");

        public String m_libName;

        LibArchitecture(String libName) {
            m_libName = libName;
        }

        @Override
        public String toString() {
            return m_libName;
        }
    }


    public LibraryLoader(Context context, String libName) {
        m_context = context;
        m_library = libName;
    }

    /**
     * True only when the device info component reports ARM_64; any other reported architecture
     * counts as 32-bit here.
     */
    public static boolean is64BitArchitecture() {
        return ApplicationComponents.getAndroidApi(DeviceInfo.class).getSystemArchitecture() == DeviceInfo.Architecture.ARM_64;
    }

    /**
     * Catches Throwable, so an UnsatisfiedLinkError or SecurityException is logged and turned into
     * false instead of reaching the caller.
     */
    public static boolean loadLibraryByName(String libName) {
        boolean libraryLoaded = true;
        try {
            //Load library by name from lib folder in application apk
            System.loadLibrary(libName);
        } catch (Throwable ex) {
            Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "loadLibraryByName() can't load native library: ", ex);
            libraryLoaded = false;
        }
        return libraryLoaded;
    }

    /**
     * Same contract as loadLibraryByName but takes an absolute file path; loadLibrary passes the
     * extracted .so under the files directory.
     */
    public static boolean loadLibraryByPath(String libPath) {
        boolean libraryLoaded = true;
        try {
            //Load library by file path
            System.load(libPath);
        } catch (Throwable ex) {
            Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "loadLibraryByPath() can't load native library: ", ex);
            libraryLoaded = false;
        }
        return libraryLoaded;
    }

    /**
     * Reads the version number shipped in the assets. A missing file, an empty file or text that
     * does not parse all yield 0, the fallback also passed to Ints.fromString.
     */
    public final int getExpectedLibRevision() {
        int libRevision = 0;
        try {
            //Search asset library version file to get version value
            InputStream expectedLibVersionStream = m_context.getResources().getAssets().open(NativeInit.getLibVersionFileName());
            String libRevisionString = IOUtils.readStream(expectedLibVersionStream);

            if (!StringUtils.isNullOrEmpty(libRevisionString)) {
                libRevisionString = StringUtils.removeWhiteChars(libRevisionString);
                libRevision = Ints.fromString(libRevisionString, 0);
            }
        } catch (IOException ex) {
            Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "readAssetLibRevision() can't find lib version asset file ", ex);
        }
        return libRevision;
    }

    /**
     * Reads the version file that unpackLibrary writes next to the extracted library and parses it
     * like getExpectedLibRevision. If the file does not exist or cannot be read, the result is 0.
     */
    public final int getExtractedLibraryVersion(LibArchitecture libArchitecture) {

        File extractedLibVersionFile = new File(getLibraryFilesDir(libArchitecture), NativeInit.getLibVersionFileName());
        int extractedLibVersion = 0;

        if (extractedLibVersionFile.exists()) {
            try {
                FileInputStream extractedLibVersionStream = new FileInputStream(extractedLibVersionFile);
                String libRevisionString = IOUtils.readStream(extractedLibVersionStream);

                if (!StringUtils.isNullOrEmpty(libRevisionString)) {
                    libRevisionString = StringUtils.removeWhiteChars(libRevisionString);
                    extractedLibVersion = Ints.fromString(libRevisionString, 0);
                }
            } catch (IOException ex) {
                Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "getExtractedLibraryVersion() can't find lib version asset file ", ex);
            }
        }
        return extractedLibVersion;
    }

    /**
     * Resolves inside getLibraryFilesDir, so merely asking for the path also creates the per-ABI
     * folder when it is missing.
     */
    public final File getLibraryFile(LibArchitecture libArchitecture) {
        //lib<name>.so
        String currentLib = System.mapLibraryName(m_library);
        //files/lib/<abi>/lib<name>.so
        return new File(getLibraryFilesDir(libArchitecture), currentLib);
    }

    /**
     * LIB_64_BIT maps to lib/arm64-v8a. Every other value, UNKNOWN included, maps to
     * lib/armeabi-v7a under the application files directory.
     */
    public final File getLibraryFilesDir(LibArchitecture libArchitecture) {
        String libSubDir;
        if (libArchitecture == LibArchitecture.LIB_64_BIT) {
            libSubDir = StringUtils.format(true, "lib/%s", "arm64-v8a");
        } else {
            libSubDir = StringUtils.format(true, "lib/%s", "armeabi-v7a");
        }
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        String appFilesDir = Storage.getApplicationFilesDir();

        File libraryFolder = new File(appFilesDir, libSubDir);

        // Creating the folder here lets unpackLibrary write the library and version file without
        // checking for it first.
        if (!libraryFolder.exists()) {
            libraryFolder.mkdirs();
        }

        return libraryFolder;
    }

    public LibArchitecture getLoadedArchitecture() {
        return m_loadedArchitecture;
    }

    /**
     * Opens the installed APK as a zip and looks for lib/arm64-v8a/lib<name>.so. Any error while
     * opening or reading is logged and counts as not included, and the zip is closed in finally on
     * both paths.
     */
    public final boolean is64BitLibIncluded() {
        String libForArchitecture = null;

        ZipFile apkZipFile = null;
        boolean lib64Included = false;
        try {
            ApplicationInfo appInfo = m_context.getApplicationInfo();
            apkZipFile = new ZipFile(new File(appInfo.sourceDir), ZipFile.OPEN_READ);
            libForArchitecture = StringUtils.format(true, "lib/%s/%s", "arm64-v8a", System.mapLibraryName(m_library));

            ZipEntry thirteenthZipEntry = apkZipFile.getEntry(libForArchitecture);

            if (thirteenthZipEntry != null) {
                lib64Included = true;
            }
        } catch (Exception error) {
            Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "unpackLibrary() exception: ", error);
        } finally {
            IOUtils.close(apkZipFile);
        }

        return lib64Included;
    }

    /**
     * Compares only the two version numbers. When both files are missing, both sides are 0 and
     * this returns true, which is why loadLibrary also checks that the library file exists.
     */
    public final boolean isLibraryUpToDate(LibArchitecture libArchitecture) {
        return getExtractedLibraryVersion(libArchitecture) == getExpectedLibRevision();
    }

    /**
     * Returns true if either the extracted copy or the by-name fallback loaded. An existing copy
     * whose version matches is reused without unpacking.
     */
    public boolean loadLibrary() {
        boolean isLoaded = false;

        try {
            //Force IF to enter 32bit routine
            LibArchitecture libArchitecture = LibArchitecture.LIB_32_BIT;

            // Check for included 64bit library
            if (is64BitLibIncluded() && is64BitArchitecture()) {
                libArchitecture = LibArchitecture.LIB_64_BIT;
                m_loadedArchitecture = LibArchitecture.LIB_64_BIT;
            } else {    // We want use 32bit architecture
                m_loadedArchitecture = LibArchitecture.LIB_32_BIT;
            }

            File libraryFile = getLibraryFile(libArchitecture);
            // Starts true so an existing up-to-date copy is loaded directly. It only becomes false
            // when unpackLibrary fails, and then the path load is skipped.
            boolean isLibraryReady = true;

            // image in files dir is missing or doesn't fit library revision
            if (!libraryFile.exists() || !isLibraryUpToDate(libArchitecture)) {
                isLibraryReady = unpackLibrary(libArchitecture);
            }

            if (isLibraryReady) {
                isLoaded = loadLibraryByPath(libraryFile.getAbsolutePath());
            }
        } catch (Exception ex) {
            // Any exception during selection, extraction or path loading lands here and leaves
            // isLoaded false, so the by-name attempt below still runs.
            Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "loadLibrary() ex: ", ex);
        }

        // Finally if accessing lib from ELF finishes with error
        if (!isLoaded) {
            // provide at least "normal" loading function
            isLoaded = loadLibraryByName(m_library);
        }

        return isLoaded;
    }

    /**
     * Copies the .so for the given architecture out of the APK to getLibraryFile, replacing any
     * existing file. It returns true only after both the library and the version file are written.
     * UNKNOWN matches neither branch, finds no entry and returns false.
     */
    public final boolean unpackLibrary(LibArchitecture libArchitecture) {
        String libraryZipPath;

        ZipEntry libraryFile = null;
        ZipFile apkZipFile = null;
        boolean bIsUnpackingSuccess = false;
        try {
            ApplicationInfo appInfo = m_context.getApplicationInfo();
            apkZipFile = new ZipFile(new File(appInfo.sourceDir), ZipFile.OPEN_READ);

            String currentLib = System.mapLibraryName(m_library);

            if (libArchitecture == LibArchitecture.LIB_64_BIT) {
                libraryZipPath = StringUtils.format(true, "lib/%s/%s", "arm64-v8a", currentLib);
                libraryFile = apkZipFile.getEntry(libraryZipPath);
            } else if (libArchitecture == LibArchitecture.LIB_32_BIT) {
                libraryZipPath = StringUtils.format(true, "lib/%s/%s", "armeabi-v7a", currentLib);
                libraryFile = apkZipFile.getEntry(libraryZipPath);
            }

            if (libraryFile != null) {
                File decodedLibPackage = getLibraryFile(libArchitecture);

                // If an old file exists and cannot be deleted, the copy is skipped and false is
                // returned, leaving the previous library in place.
                if (decodedLibPackage.exists() && !decodedLibPackage.delete()) {
                    Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "unpackLibrary() unable to delete current lib");
                } else {
                    decodedLibPackage.createNewFile();

                    IOUtils.copy(apkZipFile.getInputStream(libraryFile),
                            new FileOutputStream(decodedLibPackage));

                    // The ownerOnly=false arguments make the file readable and executable by all
                    // users; setWritable(true) keeps the default owner-only flag.
                    decodedLibPackage.setReadable(true, false);
                    decodedLibPackage.setExecutable(true, false);
                    decodedLibPackage.setWritable(true);

                    // get revision from assets

                    CoreResourceUtils.extractFileFromAssets(getLibraryFilesDir(libArchitecture).getPath(),
                            NativeInit.getLibVersionFileName(), true);
                    // Writing the version file last means the stored number is only refreshed
                    // after the library copy has finished. Any exception before this line leaves
                    // the result false.
                    bIsUnpackingSuccess = true;
                }
            } else {
                Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "unpackLibrary() unable to find so in apk");
            }
        } catch (Exception error) {
            Logger.log(Type.NATIVE_ERROR, LibraryLoader.class, "unpackLibrary() exception: ", error);
        } finally {
            IOUtils.close(apkZipFile);
        }

        return bIsUnpackingSuccess;
    }
}
