/*
 * Collects candidate storage mount paths in three independent ways. The first parses /proc/mounts
 * and /system/etc/vold.fstab with regular expressions. The second derives storage roots from
 * getExternalFilesDirs. The third reads each mounted StorageVolume's path through reflection. Each
 * public method returns canonical paths and logs failures instead of throwing, so a failing source
 * yields a partial or empty list. The mount-file route runs buildSearchPattern to describe each
 * line format and parseConfigFile to turn matching lines into MountedDevice entries. It then keeps
 * only readable paths.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.core.os.EnvironmentCompat;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.ReflectionUtils;
import com.quanorix.utilities.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StorageHeuristic {

    // --- inner class ---

    public static class SearchPattern {
        // fields
        public Pattern m_pattern;
        /**
         * Capture-group numbers within m_pattern for the device name and the mount path.
         */
        public int m_deviceNameIndex;
        public int m_pathIndex;

        private SearchPattern() {}
    }

    /**
     * MountedDevice represents mounted device
     */
    public static class MountedDevice {
        // fields
        public String m_path;
        public String m_deviceName;

        private MountedDevice() {}

        /**
         * Equality and hash use the device name only, so the same device listed with different
         * paths counts as one entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MountedDevice that = (MountedDevice) o;

            if (m_deviceName != null ? !m_deviceName.equals(that.m_deviceName) : that.m_deviceName != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return m_deviceName != null ? m_deviceName.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "MountedDevice[" + m_deviceName + ", " + m_path + "]\n";
        }
    }

    // --- public interface ---

    public List<String> getAllStoragesHeuristic() {
        List<String> allStorages = new LinkedList<String>();

        List<SearchPattern> patterns = new LinkedList<SearchPattern>();

        // each pattern names the groups holding the device name and the mount path
        patterns.add(buildSearchPattern("(?i)(/(mnt|storage|removable)/[^ ]+)((?=[ ]+auto[ ]+)|(?=[ ]+(\\d*[ ]+)))" +
                ".+(/devices/[^ ]+)", 5, 1));

        // Lines for fuse filesystems: group 1 is the source and group 2 is the mount point.
        patterns.add(buildSearchPattern("(?i)(/[^ ]+).+(/(mnt|storage|removable)/[^ ]+)(?=[ ]+fuse[ ]+)", 1, 2));

        // Lines for vfat filesystems mounted from /dev/block/vold. Group 1 is the block device,
        // and the lazy ".*?" stops it at the first mnt, storage or removable path.
        patterns.add(buildSearchPattern("(?i)(/dev/block/vold.*?)(/(mnt|storage|removable)/.+?) vfat .*", 1, 2));

        // The extSdCard pair: group 1 is the source path and group 3 is the "/.../extSdCard" mount
        // point. Groups 2 and 4 are the inner directory alternations.
        patterns.add(buildSearchPattern("(?i)(/(mnt|storage|removable)/[^ ]+/extSdCard) (/(mnt|storage|removable)/extSdCard)" +
                ".*", 1, 3));

        Set<MountedDevice> allDevices = new LinkedHashSet<MountedDevice>();

        // /proc/mounts is read first. Because the set keeps the first of equal devices, its path
        // wins over the vold.fstab path for the same device name.
        allDevices.addAll(parseConfigFile("/proc/mounts", patterns));
        allDevices.addAll(parseConfigFile("/system/etc/vold.fstab", patterns));

        for (MountedDevice md : allDevices) {
            File storagePath = new File(md.m_path);

            try {
                // Paths that cannot be read or report zero length are dropped. A path whose
                // canonical form comes back empty is also dropped.
                if (storagePath.canRead() && (storagePath.length() != 0)) {
                    String realStoragePath = FileUtils.getCanonicalPath(storagePath);

                    if (!StringUtils.isNullOrEmpty(realStoragePath)) {
                        allStorages.add(realStoragePath);
                    }
                }
            } catch (SecurityException ex) {
                Logger.error(Storage.class, "Access denied to read this file ", storagePath.getPath());
            }
        }

        return allStorages;
    }

    /**
     * Uses getExternalFilesDirs(String) from Android OS 4.4 (API level 19)
     */
    @TargetApi(19)
    public List<String> getExternalStoragesApi19() {
        List<String> storages = new LinkedList<String>();

        try {
            // entries of the returned array can be null
            File[] dirs = ApplicationComponents.getApplicationContext().getExternalFilesDirs(null);

            // Null entries are skipped.
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }

                // /storage/emulated/0/Android/data/package_name/files
                String[] dirArr = dir.getPath().split("/Android");
                // The text before the first "/Android" is taken as the storage root. For example,
                // "/storage/emulated/0/Android/data/pkg/files" gives "/storage/emulated/0".
                String storagePath = dirArr[0];

                File parentStoragePath = new File(storagePath);
                if (!"mounted".equals(EnvironmentCompat.getStorageState(parentStoragePath))) {
                    continue;
                }

                String realPath = FileUtils.getCanonicalPath(parentStoragePath);

                if (!StringUtils.isNullOrEmpty(realPath)) {
                    storages.add(realPath);
                }
            }
        } catch (NullPointerException ex) {
            Logger.warning(StorageHeuristic.class, "getExternalStoragesApi19() exception: ", ex);
        } catch (Throwable throwable) {
            Logger.error(StorageHeuristic.class, "getExternalStoragesApi19() exception: ", throwable);
        }

        return storages;
    }

    /**
     * Collects paths of mounted storage volumes through StorageManager.
     */
    @TargetApi(24)
    public List<String> getAllStoragesApi24() {
        List<String> storages = new LinkedList<String>();

        try {
            StorageManager storageManager = (StorageManager) ApplicationComponents.getApplicationContext().
                    getSystemService(Context.STORAGE_SERVICE);

            for (StorageVolume storageVolume : storageManager.getStorageVolumes()) {
                // Both read-write and read-only mounts are kept.
                if (!("mounted".equals(storageVolume.getState())
                        || "mounted_ro".equals(storageVolume.getState()))) {
                    continue;
                }

                // The path is fetched reflectively through "getPathFile". Any result that is not a
                // File, including null, is skipped.
                Object pathFile = ReflectionUtils.call(storageVolume, "getPathFile");

                if (pathFile == null || !(pathFile instanceof File)) {
                    continue;
                }

                File storagePath = (File) pathFile;
                String realPath = FileUtils.getCanonicalPath(storagePath);

                if (!StringUtils.isNullOrEmpty(realPath)) {
                    storages.add(realPath);
                }
            }
        } catch (Throwable throwable) {
            // DeadObjectException is raised when the system service's process has died, and it is
            // logged as a warning. Any other failure is logged as an error. Either way the volumes
            // collected so far are returned.
            if (throwable instanceof DeadObjectException) {
                Logger.warning(StorageHeuristic.class, "getAllStoragesApi24() exception: ", throwable);
            } else {
                Logger.error(StorageHeuristic.class, "getAllStoragesApi24() exception: ", throwable);
            }
        }

        return storages;
    }

    // --- implementation ---

    public static SearchPattern buildSearchPattern(String pattern, int deviceNameIndex, int pathIndex) {
        SearchPattern finalPattern = new SearchPattern();

        finalPattern.m_pattern = Pattern.compile(pattern);
        finalPattern.m_deviceNameIndex = deviceNameIndex;
        finalPattern.m_pathIndex = pathIndex;

        return finalPattern;
    }

    /**
     * A missing file gives an empty list. An IOException part-way through keeps the devices
     * already parsed, and the reader is always closed.
     */
    public static List<MountedDevice> parseConfigFile(String path, List<SearchPattern> patterns) {
        List<MountedDevice> devices = new LinkedList<MountedDevice>();

        File file = new File(path);

        if (file.exists()) {
            BufferedReader in = null;

            try {
                in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

                String line;

                while ((line = in.readLine()) != null) {
                    // Empty lines and lines starting with "#" are skipped.
                    if (!StringUtils.isNullOrEmpty(line) && !line.startsWith("#")) {
                        // check every pattern
                        for (SearchPattern currPattern : patterns) {
                            Matcher matcher = currPattern.m_pattern.matcher(line);

                            // Patterns are tried in list order, and the first one that matches
                            // with a non-empty path records the line and stops. A match whose path
                            // group is empty is logged, and the next pattern is tried.
                            if (matcher.find()) {
                                String deviceName = matcher.group(currPattern.m_deviceNameIndex);
                                String devicePath = matcher.group(currPattern.m_pathIndex);

                                if (!StringUtils.isNullOrEmpty(devicePath)) {
                                    MountedDevice currDevice = new MountedDevice();

                                    currDevice.m_deviceName = deviceName;
                                    currDevice.m_path = devicePath;

                                    devices.add(currDevice);

                                    break;
                                } else {
                                    Logger.error(Storage.class, "parseConfigFile() failed on line: ", line);
                                }
                            }
                        }
                    }
                }
            } catch (IOException ex) {
                Logger.warning(Storage.class, "parseConfigFile() ex:", ex);
            } finally {
                IOUtils.close(in);
            }
        }

        return devices;
    }
}
