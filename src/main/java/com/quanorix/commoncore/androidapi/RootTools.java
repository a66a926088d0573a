/*
 * Detects signs of root access on the device through several independent checks: known package
 * names looked up through the project's PackageManager component, su files under fixed
 * directories, a shell "which su" and getprop queries run through Tools, and the output of the
 * mount command. Each check that finds a sign writes a short text into the shared static
 * DEVICE_ROOT_REASON before returning true. isDeviceRooted chains all checks with || so it stops
 * at the first positive one, which leaves that check's reason in the field.
 */
package com.quanorix.commoncore.androidapi;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

public class RootTools extends DestroyableComponent implements IAndroidApi
{
    /**
     * Volatile because any thread may run the checks. Nothing in this class clears it and it is
     * written only when a check succeeds, so it holds the reason of the most recent positive
     * check, not necessarily one from the latest call.
     */
    public static volatile String DEVICE_ROOT_REASON = ""; 

    public static final String[] KNOWN_ROOT_MANAGEMENT_PACKAGES = {
        "com.koushikdutta.superuser"
        , "com.noshufou.android.su.elite"
        , "com.noshufou.android.su"
        , "eu.chainfire.supersu"
        , "com.yellowes.su"
        , "com.thirdparty.superuser"
    };

    public static final String [] KNOWN_ROOT_BASED_APPS_PACKAGES = {
        "com.ramdroid.appquarantine"
        , "com.koushikdutta.rommanager"
        , "com.koushikdutta.rommanager.license"
        , "com.ramdroid.appquarantinepro"
    };

    public static final String [] KNOWN_ROOT_CLOAKING_PACKAGES = {
        "com.devadvance.rootcloak"
        , "com.devadvance.rootcloakplus"
        , "de.robv.android.xposed.installer"
        , "com.saurik.substrate"
        , "com.zachspong.temprootremovejb"
        , "com.amphoras.hidemyroot"
        , "com.amphoras.hidemyrootadfree"
        , "com.formyhm.hiderootPremium"
        , "com.formyhm.hideroot"
    };

    /**
     * Each prefix ends in a slash because isBinaryFound appends the binary name directly:
     * "/system/xbin/" + "su" gives "/system/xbin/su".
     */
    public static final String [] KNOWN_SU_BINARY_PATHS = {
        "/data/local/",
        "/data/local/bin/",
        "/data/local/xbin/",
        "/sbin/",
        "/su/bin/",
        "/system/bin/",
        "/system/bin/.ext/",
        "/system/bin/failsafe/",
        "/system/sd/xbin/",
        "/system/usr/we-need-root/",
        "/system/xbin/"
    };


    /**
     * Mount points that checkReadOnlyDirectories compares, ignoring case, with the second field of
     * each mount line.
     */
    public static final String [] KNOWN_READ_ONLY_PATHS = {
        "/system",
        "/system/bin",
        "/system/sbin",
        "/system/xbin",
        "/vendor/bin",
        "/sbin",
        "/etc"
    };


    /**
     * Checks if device has "su" binary available.
     */
    public static boolean checkForSuBinary() {
        return isBinaryFound("su");
    }

    /**
     * Checks if chosen binary file could be found on the device.
     * @param binaryName name of binary (e.g. "su")
     * @return true if binary is available on the device
     */
    public static boolean isBinaryFound(String binaryName) {
        boolean result = false;
        // Tries the prefixes in array order and stops at the first existing file; the reason text
        // names only the binary, not the directory where it was found.
        for (String pathPrefix : KNOWN_SU_BINARY_PATHS) {
            File f = new File(pathPrefix + binaryName);
            boolean fileExists = f.exists();
            if (fileExists) {
                DEVICE_ROOT_REASON = "isBinaryFound - " + binaryName;
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Checks if "su" can be located by the shell "which" command.
     */
    public static boolean checkForSuUsingBusyBox() {
        Tools toolbox = ApplicationComponents.getAndroidApi(Tools.class);
        String output = toolbox.executeInShell("which su");
        // Any non-empty output without the text "not found" counts as a hit, e.g.
        // "/system/xbin/su" gives true, while null or empty output gives false.
        boolean result = !StringUtils.isNullOrEmpty(output) && !output.contains("not found");
        if (result) {
            DEVICE_ROOT_REASON = "checkForSuUsingBusyBox()";
        }
        return result;
    }

    public static boolean isAnyPackageInstalled(String[] knownRootPackages) {
        boolean result = false;
        // This is the PackageManager class from this package, not the platform one; the loop stops
        // at the first installed package so the reason names that package.
        PackageManager packageManager = ApplicationComponents.getAndroidApi(PackageManager.class);
        for (String rootAppPackage : knownRootPackages) {
            boolean packageInstalled = packageManager.isPackageInstalled(rootAppPackage);
            if (packageInstalled) {
                DEVICE_ROOT_REASON = "isAnyPackageInstalled - " + rootAppPackage;
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean checkDangerousSystemProperties() {
        boolean result = false;
        // ro.secure is queried only when ro.debuggable is not "1". The defaults make an empty
        // getprop result read as a normal build: a missing ro.debuggable counts as "0" and a
        // missing ro.secure as "1".
        if ("1".equals(getBuildProperty("ro.debuggable", "0"))) {
            DEVICE_ROOT_REASON = "checkDangerousSystemProperties() - ro.debuggable";
            result = true;
        }
        else if ("0".equals(getBuildProperty("ro.secure", "1"))) {
            DEVICE_ROOT_REASON = "checkDangerousSystemProperties() - ro.secure";
            result = true;
        }
        return result;
    }

    private static String getBuildProperty(String name, String defaultValue) {
        Tools toolbox = ApplicationComponents.getAndroidApi(Tools.class);
        String output = toolbox.executeInShell("getprop " + name);
        // Null or whitespace-only output falls back to the default; otherwise the trimmed text is
        // returned, e.g. "1\n" becomes "1".
        String value = output == null ? "" : output.trim();
        return value.isEmpty() ? defaultValue : value;
    }

    public static boolean checkRootBasedApps() {
        return isAnyPackageInstalled(KNOWN_ROOT_BASED_APPS_PACKAGES);
    }

    public static boolean checkRootManagementApps() {
        return isAnyPackageInstalled(KNOWN_ROOT_MANAGEMENT_PACKAGES);
    }

    public static boolean checkRootCloakingApps() {
        return isAnyPackageInstalled(KNOWN_ROOT_CLOAKING_PACKAGES);
    }

    public static String[] readMountsInfo() {
        String[] mountsInfoLines = null;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            if (is != null) {
                // The \A delimiter makes the Scanner read the whole stream as one token, which is
                // then split into lines. If the command prints nothing, next() throws, the catch
                // logs it and the method returns null.
                try (Scanner s = new Scanner(is).useDelimiter("\\A")) {
                    mountsInfoLines = s.next().split("\n");
                }
            }
        }
        catch (Throwable e) {
            Logger.verbose(RootTools.class, "readMountsInfo()", e);
        }
        finally {
            if (process != null) {
                // Runs on both the success and the failure path, so the child process is destroyed
                // either way.
                process.destroy();
            }
        }

        return mountsInfoLines;
    }

    public static boolean checkReadOnlyDirectories() {
        boolean result = false;
        // we need to read "mounts" info about current system (divided on lines)
        // 1 line = info for one mounted partition
        String[] mountsInfoLines = readMountsInfo();
        if (mountsInfoLines == null) {
            return result;
        }
        // Each line is split on single spaces; index 1 is taken as the mount point and index 3 as
        // the comma-separated options, and lines with fewer than four fields are skipped. For
        // "/dev/block/dm-0 /system ext4 rw,seclabel 0 0" the mount point is "/system", the option
        // "rw" is found and the result becomes true.
        for (String mountInfo : mountsInfoLines) {
            // info is divided by spaces
            String[] arrPartitionInfo = mountInfo.split(" ");
            if (arrPartitionInfo.length >= 4) {
                String partitionMountPoint = arrPartitionInfo[1];
                String partitionOptions = arrPartitionInfo[3];
                for (String mountPoint : KNOWN_READ_ONLY_PATHS) {
                    if (partitionMountPoint.equalsIgnoreCase(mountPoint)) {
                        // now we need to check if this partition is read-only or not
                        // its options are separated by commas
                        for (String opt : partitionOptions.split(",")) {
                            if (opt.equalsIgnoreCase("rw")) {
                                // read-write mode found - it should be marked as read-only
                                DEVICE_ROOT_REASON = "checkReadOnlyDirectories() - " + opt;
                                result = true;
                                // This break leaves only the option loop; scanning continues over
                                // the remaining paths and mount lines, and any further match
                                // writes the same reason text.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public boolean isDeviceRooted() {
        boolean result = false;
        try {
            // The order decides which reason is kept, since || stops at the first check that
            // returns true. An Exception thrown by a check is logged as a warning and the method
            // returns false; Errors are not caught here.
            result = checkRootManagementApps() || checkRootBasedApps()
                    || checkRootCloakingApps() || checkForSuBinary()
                    || checkForSuUsingBusyBox() || checkDangerousSystemProperties()
                    || checkReadOnlyDirectories();
        }
        catch (Exception e) {
            Logger.warning(RootTools.class, "isDeviceRooted() ", e);
        }
        return result;
    }
}
