package app.storage;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;


import com.quanorix.framework.android.IAndroidApi;

import app.usb.FileUtils;
import app.usb.IoUtils;
import app.usb.ReflectionUtils;
import com.quanorix.utilities.StringUtils;

import compat.StorageStates;

import com.quanorix.logger.Logger;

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

import javax.inject.Inject;

/**
 * Storage directory scanner class.
 * <p>
 * This class implements a strategy of hunting down the secondary USB drive.
 */
public class MountedStorageScanner implements IAndroidApi {
    /**
     * Holds no state; the Inject constructor lets Dagger create it.
     */
    @Inject
    public MountedStorageScanner() {}

    /**
     * Attempt to find the secondary USB volume by making use of various kernel
     * specifications to access the mounted volume.
     * @return A list of path locations for secondary locations.
     */
    public List findStoragePaths() {
        List<String> paths = new LinkedList<>();

        List<MountPattern> patterns = new LinkedList<>();
        // Path under /mnt, /storage or /removable followed by "auto" or a number; group 1 supplies
        // the path and group 5 the device.
        patterns.add(createMountPattern("(?i)(/(mnt|storage|removable)/[^ ]+)((?=[ ]+auto[ ]+)|(?=[ ]+(\\d*[ ]+))).+(/devices/[^ ]+)", 5, 1));
        // A fuse mount under those roots; group 1, the first slash path on the line, is the device
        // and group 2 the mount point.
        patterns.add(createMountPattern("(?i)(/[^ ]+).+(/(mnt|storage|removable)/[^ ]+)(?=[ ]+fuse[ ]+)", 1, 2));
        // A vold block device mounted as vfat under those roots; group 1 is the device, group 2
        // the mount point.
        patterns.add(createMountPattern("(?i)(/dev/block/vold.*?)(/(mnt|storage|removable)/.+?) vfat .*", 1, 2));
        // An extSdCard directory under those roots followed by /mnt, /storage or /removable
        // extSdCard; group 1 is the device, group 3 the path.
        patterns.add(createMountPattern("(?i)(/(mnt|storage|removable)/[^ ]+/extSdCard) (/(mnt|storage|removable)/extSdCard).*", 1, 3));

        Set<MountedDevice> mounts = new LinkedHashSet<>();
        // /proc/mounts is read first, so for a device listed in both files its path wins over the
        // vold.fstab one.
        mounts.addAll(readMountedDevices("/proc/mounts", patterns));
        // The set compares devices only, so each device string, null included, keeps the first
        // path added.
        mounts.addAll(readMountedDevices("/system/etc/vold.fstab", patterns));

        for (MountedDevice device : mounts) {
            final File file = new File(MountedDevice.getPath(device));

            try {
                // A path that does not exist has length 0 and is dropped along with unreadable
                // ones.
                if (file.canRead() && (file.length() != 0)) {
                    String canonicalPath = FileUtils.getCanonicalPathSafe(file);

                    if (!StringUtils.isNullOrEmpty(canonicalPath)) {
                        paths.add(canonicalPath);
                    }
                }
            } catch (SecurityException e) {
                // A SecurityException is logged and the scan goes on with the next device.
                Logger.verbose(StorageLocations.class, "18774654648bc011ec6e305ddc5d5d5536261b6a5083ff01fb1f2dfa25b61270", file.getPath());
            }
        }

        return paths;
    }

    /**
     * Builds a list of mounted device matching the pattern given a file of mounted devices.
     * @param file The mounted devices file
     * @param patterns A list of patterns for locating a mount device path.
     * @return A list of mount device objects which match the current kernel state of the device.
     */
    public static List<MountedDevice> readMountedDevices(String file, List<MountPattern> patterns) {
        // A missing file gives an empty list; an IOException mid-read keeps the devices read so
        // far.
        List<MountedDevice> mounts = new LinkedList<>();
        File mountpoints = new File(file);

        // proc - procfs - system call interface file
        // mounts - entry - mounted file systems
        if (mountpoints.exists()) {
            BufferedReader breader = null;

            try {
                breader = new BufferedReader(new InputStreamReader(new FileInputStream(mountpoints)));

                String line;

                while ((line = breader.readLine()) != null) {
                    // Blank lines and lines starting with "#" are skipped.
                    if (!StringUtils.isNullOrEmpty(line) && !line.startsWith("#")) {
                        for (MountPattern pattern : patterns) {
                            Matcher m = MountPattern.getPattern(pattern).matcher(line);

                            // find() lets a pattern match anywhere in the line, not only the whole
                            // line.
                            if (m.find()) {
                                String device = m.group(MountPattern.getFirstGroup(pattern));
                                String path = m.group(MountPattern.getSecondGroup(pattern));

                                // The first pattern giving a non-blank path wins for the line; a
                                // blank path is logged and the next pattern is tried.
                                if (!StringUtils.isNullOrEmpty(path)) {
                                    MountedDevice mount = new MountedDevice();
                                    MountedDevice.setDevice(mount, device);
                                    MountedDevice.setPath(mount, path);
                                    mounts.add(mount);
                                    break;
                                } else {
                                    Logger.verbose(StorageLocations.class, "c2aa64524bd2fa9e302b7b6980ab20f8ae126e1a323daabceedac98015f148e9", line);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // Ignore
            } finally {
                // Runs on every exit, including when an IOException ended the read.
                IoUtils.closeQuietly(breader);
            }
        }

        return mounts;
    }

    /**
     * Create a new mount pattern.
     * @param regexpression A regular expression pattern.
     * @param firstGroup The first result device group.
     * @param secondGroup The second result device group.
     * @return A mount pattern object for obtaining mounted volume contents.
     */
    public static MountPattern createMountPattern(String regexpression, int firstGroup, int secondGroup) {
        MountPattern pattern = new MountPattern();
        // An invalid expression throws PatternSyntaxException here.
        MountPattern.setPattern(pattern, Pattern.compile(regexpression));
        MountPattern.setFirstGroup(pattern, firstGroup);
        MountPattern.setSecondGroup(pattern, secondGroup);

        return pattern;
    }

    /**
     * Retrieve the mounted volume paths by calling getPathFile on each volume through reflection.
     * @return A list of mounted volumes
     */
    public List getMountedVolumePaths() {
        // Any Throwable is logged and the paths collected before it are returned.
        List volumePaths = new LinkedList<>();

        try {
            StorageManager storage = (StorageManager) ApplicationComponents.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

            for (StorageVolume sv : storage.getStorageVolumes()) {
                String state = sv.getState();

                // Both mounted and read-only mounted volumes count.
                if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    Object p = ReflectionUtils.invokeMethod(sv, "getPathFile");

                    // instanceof also rejects a null result.
                    if (p instanceof File) {
                        String path = FileUtils.getCanonicalPathSafe((File) p);

                        if (!StringUtils.isNullOrEmpty(path)) {
                            volumePaths.add(path);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(getClass(), "86b89548f8f0a69fbbc7324436aed94fb1cb751121bb2a83f3100d0d268b0e9d", t);
        }

        return volumePaths;
    }

    /**
     * Retrieve the directories of the mounted storage volumes.
     * @return The canonical path list of the mounted volume directories.
     */
    public List getMountedVolumeDirectories() {
        // getDirectory needs R; StorageLocations calls this only on R and later.
        List volumePaths = new LinkedList();

        try {
            StorageManager storage = (StorageManager) ApplicationComponents.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);

            for (StorageVolume sv : storage.getStorageVolumes()) {
                String state = sv.getState();

                if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
                    File f = sv.getDirectory();

                    if (f != null) {
                        String path = FileUtils.getCanonicalPathSafe(f);

                        if (!StringUtils.isNullOrEmpty(path)) {
                            volumePaths.add(path);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(getClass(), "7c03e7b1777253e8bb73db1ac9604528c5a7ab12b7f623ed282403b87fb6fe35", t);
        }

        return volumePaths;
    }

    /**
     * Retrieve the mounted volume roots of the application's external files directories.
     * @return A list of external files directory roots.
     */
    public List getExternalFilesDirRoots() {
        List externalFilesDirs = new LinkedList();

        try {
            // getExternalFilesDirs has null entries for volumes that are not available; they are
            // skipped.
            for (File extFile : ApplicationComponents.getApplicationContext().getExternalFilesDirs(null)) {
                if (extFile != null) {
                    String subFolder = "/Android";

                    // Example: "/storage/usb/Android/data/pkg/files" split on "/Android" gives
                    // "/storage/usb"; a path without it is kept whole.
                    String mountPoint = extFile.getPath().split(subFolder)[0];
                    File file = new File(mountPoint);

                    // Only fully mounted roots are kept; read-only ones are excluded here.
                    if (Environment.MEDIA_MOUNTED.equals(StorageStates.getState(file))) {
                        String path = FileUtils.getCanonicalPathSafe(file);

                        if (!StringUtils.isNullOrEmpty(path)) {
                            externalFilesDirs.add(path);
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // do nothing if external storage is not available
        } catch (Throwable t) {
            Logger.error(getClass(), "ea49e1cb55d9f7125b5e46ed66ca6d208cf61d7a7560a093f74b22892f54a0a2", t);
        }

        return externalFilesDirs;
    }

    /**
     * A mount line pattern with the groups holding the device and the path.
     */
    public static class MountPattern {
        /**
         * firstGroup is the group read as the device and secondGroup the group read as the path.
         */
        public Pattern pattern;
        public int firstGroup;
        public int secondGroup;

        public static int getFirstGroup(MountPattern mountPattern) {
            return mountPattern.firstGroup;
        }

        public static int getSecondGroup(MountPattern mountPattern) {
            return mountPattern.secondGroup;
        }

        public static Pattern getPattern(MountPattern mountPattern) {
            return mountPattern.pattern;
        }

        public static void setFirstGroup(MountPattern mountPattern, int firstGroup) {
            mountPattern.firstGroup = firstGroup;
        }

        public static void setSecondGroup(MountPattern mountPattern, int secondGroup) {
            mountPattern.secondGroup = secondGroup;
        }

        public static void setPattern(MountPattern mountPattern, Pattern pattern) {
            mountPattern.pattern = pattern;
        }
    }

    /**
     * A mount device that is attached to the file system. There may be multiple device locations
     * but typically the first will be a block device or FUSE location.
     */
    public static class MountedDevice {
        /**
         * Equality and hash use device only; path is not compared.
         */
        public String device;
        public String path;

        public static String getPath(MountedDevice mountedDevice) {
            return mountedDevice.path;
        }

        public static void setDevice(MountedDevice mountedDevice, String device) {
            mountedDevice.device = device;
        }

        public static void setPath(MountedDevice mountedDevice, String path) {
            mountedDevice.path = path;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MountedDevice that = (MountedDevice) o;

            return (this.device != null) ? this.device.equals(that.device) : (that.device == null);
        }

        @Override
        public int hashCode() {
            return (this.device != null) ? this.device.hashCode() : 0;
        }

        @Override
        public String toString() {
            // The string ends with a newline.
            return "MountedDevice[" + this.device + ", " + this.path + "]\n";
        }
    }
}
