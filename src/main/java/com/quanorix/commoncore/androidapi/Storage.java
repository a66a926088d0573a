/*
 * Resolves the paths the app uses for storage: its private files, data and cache directories, the
 * primary external storage directory, and a list of storage roots. The private-directory getters
 * fall back to a "/data/data/<package>" path when the Context call fails or yields nothing, so
 * they return a string even on error. getStorageDrives starts with the primary external directory
 * and adds roots found by StorageHeuristic; getExternalStorageDrives and getSdCardStorageDrive
 * derive their answers from that ordered collection. Failures are logged, DeadObjectException (the
 * remote process has died) as a warning and everything else as an error.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.common.PerformanceMonitor;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * It exposes operations independent of running version of Android but
 * be aware that some filesystems are protected to direct usage and even
 * some devices supposed to return invalid version of system APIs.
 * (storage API is not guaranteed to return correct and valid results)
 */
public class Storage extends DestroyableComponent implements IAndroidApi
{
    /**
     * Supplies the extra storage roots merged into getStorageDrives; one instance per Storage
     * object, reused by every call.
     */
    public final StorageHeuristic m_storageHeuristic = new StorageHeuristic();

    public final String getPackageName()
    {
        String packageName = null;

        try
        {
            PackageManager packMan = ApplicationComponents.getAndroidApi(PackageManager.class);
            // Returns null if the lookup throws; getAppDataDir and getTempDirectory pass this
            // value into their fallback paths.
            packageName = packMan.getPackageName();
        }
        catch (Throwable t)
        {
            if (t instanceof DeadObjectException)
            {
                Logger.warning(Storage.class, "getPackageName() exception: ", t);
            }
            else
            {
                Logger.error(Storage.class, "getPackageName() exception: ", t);
            }
        }
        return packageName;

    }

    @SuppressLint("SdCardPath")
    public static String getApplicationFilesDir()
    {
        String filesDir = null;
        try
        {
            File privateFilesDir = ApplicationComponents.getApplicationContext().getFilesDir();
            if (privateFilesDir != null)
            {
                filesDir = privateFilesDir.getAbsolutePath();
            }
        }
        catch (Throwable t)
        {
            if (t instanceof DeadObjectException)
            {
                Logger.warning(Storage.class, "getApplicationFilesDir() exception: ", t);
            }
            else
            {
                Logger.error(Storage.class, "getApplicationFilesDir() exception: ", t);
            }
        }

        // This fallback uses the Context package name directly rather than getPackageName, so for
        // package "com.example.app" it gives "/data/data/com.example.app/files".
        if (StringUtils.isNullOrEmpty(filesDir))
        {
            // Fall back to the default application files path
            filesDir = StringUtils.format("/data/data/%s/files", new Object[]{ApplicationComponents.getApplicationContext().getPackageName()});
        }

        return filesDir;
    }

    public String getAppDataDir()
    {
        String dataDir = null;

        // Context.getDataDir exists only from API 24 (N); on older releases dataDir stays null and
        // the fallback below is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            try {
                File privateFilesDir = ApplicationComponents.getApplicationContext().getDataDir();
                if (privateFilesDir != null) {
                    dataDir = privateFilesDir.getAbsolutePath();
                }
            } catch (Throwable t) {
                if (t instanceof DeadObjectException)
                {
                    Logger.warning(Storage.class, "getAppDataDir() exception: ", t);
                } else
                {
                    Logger.error(Storage.class, "getAppDataDir() exception: ", t);
                }
            }
        }

        // Covers an older release as well as a failed or empty result, giving
        // "/data/data/<package>".
        if (StringUtils.isNullOrEmpty(dataDir))
        {
            dataDir = StringUtils.format("/data/data/%s", new Object[]{getPackageName()});
        }

        return dataDir;
    }

    public String getEnvironmentExternalStorageDirectory()
    {
        String externalDirPath = null;

        try
        {
            File externalDir = Environment.getExternalStorageDirectory();
            // Passes the directory through FileUtils.getCanonicalPath; any exception leaves the
            // result null.
            externalDirPath = FileUtils.getCanonicalPath(externalDir);
        }
        catch (Throwable t)
        {
            if (t instanceof DeadObjectException)
            {
                Logger.warning(Storage.class, "getEnvironmentExternalStorageDirectory() exception: ", t);
            }
            else
            {
                Logger.error(Storage.class, "getEnvironmentExternalStorageDirectory() exception: ", t);
            }
        }

        return externalDirPath;
    }

    public String getExternalFilesDirectory() 
    {
        return getExternalFilesDirectory(null);
    }

    public String getExternalFilesDirectory(String type) 
    {
        return com.quanorix.utilities.StorageUtils.getExternalFilesDirectory(getApplicationContext(), type);
    }

    public String getExternalStorageDirectory()
    {
        String externalDirPath = null;

        try
        {
            final String storageState = Environment.getExternalStorageState();
            // Only a mounted or read-only mounted volume yields a path; any other state returns
            // null, which getStorageDrives treats as having no drives at all.
            if (Environment.MEDIA_MOUNTED.equals(storageState) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(storageState))
            {
                externalDirPath = getEnvironmentExternalStorageDirectory();
            }
        }
        catch (Throwable t)
        {
            if (t instanceof DeadObjectException)
            {
                Logger.warning(Storage.class, "getExternalStorageDirectory() exception: ", t);
            }
            else
            {
                Logger.error(Storage.class, "getExternalStorageDirectory() exception: ", t);
            }
        }

        return externalDirPath;
    }

    public String getTempDirectory()
    {
        String tmpDirectory = null;

        try
        {
            File tmpDir = ApplicationComponents.getApplicationContext().getCacheDir();
            if (tmpDir != null) {
                tmpDirectory = tmpDir.getAbsolutePath();
            }
        }
        catch (Throwable t)
        {
            if (t instanceof DeadObjectException)
            {
                Logger.warning(Storage.class, "getTempDirectory() exception: ", t);
            }
            else
            {
                Logger.error(Storage.class, "getTempDirectory() exception: ", t);
            }
        }

        // Falls back to "/data/data/<package>/cache" when getCacheDir returns null or throws.
        if (StringUtils.isNullOrEmpty(tmpDirectory))
        {
            tmpDirectory = StringUtils.format("/data/data/%s/cache", new Object[]{getPackageName()});
        }

        return tmpDirectory;
    }

    /**
     * Is external files directory available.
     */
    public boolean isExternalFilesDirectoryAvailable()
    {
        // A null result from getExternalFilesDir(null) means the shared storage is not currently
        // available.
        return getApplicationContext().getExternalFilesDir(null) != null;
    }

    /**
     * Get list of storage drives.
     * @return set of root directory paths.
     */
    public Set<String> getStorageDrives()
    {
        PerformanceMonitor.start(PerformanceMonitor.Type.CORE, "getStorageDrives");

        // LinkedHashSet keeps insertion order and drops duplicates, so the primary external path
        // stays first and a root reported by several sources appears once.
        Set<String> storage = new LinkedHashSet<>();

        String externalPath = getExternalStorageDirectory();

        // Without a primary external path no other source is consulted and the set is returned
        // empty.
        if (!StringUtils.isNullOrEmpty(externalPath))
        {
            storage.add(externalPath);

            // Both version checks can pass, so on API 24 and above both StorageHeuristic sources
            // are merged.
            if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N))
            {
                storage.addAll(m_storageHeuristic.getAllStoragesApi24());
            }

            if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.KITKAT))
            {
                storage.addAll(m_storageHeuristic.getExternalStoragesApi19());
            }

            // The general heuristic runs only when the earlier sources added nothing beyond the
            // primary path, e.g. a set holding just "/storage/emulated/0".
            if (storage.size() < 2)
            {
                storage.addAll(m_storageHeuristic.getAllStoragesHeuristic());
            }
        }
        else
        {
            // Logged with a new Exception so the warning carries a stack trace.
            Logger.warning(Storage.class, new Exception("Missing primary external storage directory!"));
        }

        PerformanceMonitor.finish(PerformanceMonitor.Type.CORE, "getStorageDrives");
        return storage;
    }

    /**
     * Get list of storage drives other than internal one. It is possible that there is none.
     * @return LinkedList with string list (without internal storage) of root directory paths.
     */
    public List<String> getExternalStorageDrives()
    {
        // Copies the set into a list and removes the primary external path, which
        // getExternalStorageDirectory resolves a second time here; an empty list means no other
        // drive was found.
        List<String> drives = new LinkedList<>(getStorageDrives());
        String internalDrivePath = getExternalStorageDirectory();
        if (!StringUtils.isNullOrEmpty(internalDrivePath))
        {
            drives.remove(internalDrivePath);
        }
        return drives;
    }

    public final StorageManager getStorageManager()
    {
        Context context = ApplicationComponents.getApplicationContext();
        return (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.N)
    public StorageVolume getSdCardStorageVolume()
    {
        StorageVolume sdCardVolume = null;

        try
        {
            // Takes the first removable volume in the order StorageManager returns them; null if
            // none is removable or the call fails.
            for (StorageVolume v : getStorageManager().getStorageVolumes())
            {
                if (v.isRemovable())
                {
                    sdCardVolume = v;
                    break;
                }
            }
        }
        catch (Throwable t)
        {
            if (t instanceof DeadObjectException)
            {
                Logger.warning(Storage.class, "getSdCardStorageVolume() exception: ", t);
            }
            else
            {
                Logger.error(Storage.class, "getSdCardStorageVolume() exception: ", t);
            }
        }

        return sdCardVolume;
    }

    /**
     * Get an external removable SDCard Drive other than internal one. Probably it doesn't exist.
     * @return path to SDCard drive
     */
    public String getSdCardStorageDrive() {
        List<String> drives = new LinkedList<>(getStorageDrives());
        // Index 1 is the second entry of the insertion-ordered set, i.e. the first root added
        // after the primary external path. For ["/storage/emulated/0", "/storage/1234-5678"] this
        // returns the second path; with one or no entries it returns null. The choice rests only
        // on that order.
        return drives.size() > 1 ? drives.get(1) : null;
    }
}
