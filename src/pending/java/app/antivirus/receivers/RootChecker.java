/*
 * Decides whether the device appears rooted by running a chain of checks: known root-related
 * packages, su binaries in fixed directories, a shell which lookup, two build properties and
 * writable system mounts. Both runRootCheck and checkRootAsync end in isDeviceRooted2, which stops
 * at the first check that reports true. That check records a short label in the shared static
 * lastDetectionReason. Shell commands go through the Tools API fetched from ApplicationComponents,
 * and package lookups go through the injected PackageInfoHelper.
 */
package app.antivirus.receivers;

import io.reactivex.rxjava3.core.Single;

import com.quanorix.framework.android.IAndroidApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.apps2.PackageInfoHelper;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.utilities.StringUtils;

import com.quanorix.logger.loggerv2.Logger;

public class RootChecker implements IAndroidApi {
    public static final String[] suPackages = {
            "com.koushikdutta.superuser",
            "com.noshufou.android.su.elite",
            "com.noshufou.android.su",
            "eu.chainfire.supersu",
            "com.yellowes.su",
            "com.thirdparty.superuser"
    };

    public static final String[] rootManagerPackages = {
            "com.ramdroid.appquarantine",
            "com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license",
            "com.ramdroid.appquarantinepro"
    };

    public static final String[] rootHiderPackages = {
            "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus",
            "de.robv.android.xposed.installer",
            "com.saurik.substrate",
            "com.zachspong.temprootremovejb",
            "com.amphoras.hidemyroot",
            "com.amphoras.hidemyrootadfree",
            "com.formyhm.hiderootPremium",
            "com.formyhm.hideroot"
    };

    /**
     * Each entry ends with a slash because hasBinary appends the binary name directly, e.g.
     * "/system/xbin/" plus "su" gives "/system/xbin/su".
     */
    public static final String[] suBinaryDirs = {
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
     * Compared case-insensitively against the mount point field in hasReadWriteSystemMount.
     */
    public static final String[] systemDirs = {
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sbin",
            "/etc"
    };

    public final PackageInfoHelper packageChecker;

    /**
     * Static and volatile, so it is shared by all instances and visible across the io and main
     * threads. It is written only when a check finds something, so after a run with no finding it
     * still holds the earlier value.
     */
    public static volatile String lastDetectionReason = "";

    public RootChecker(PackageInfoHelper packageChecker) {
        this.packageChecker = packageChecker;
    }

    private boolean isDeviceRooted2() {
        try {
            // Short-circuit order: package lookups run first and process-spawning checks last.
            // Later checks are skipped once one returns true.
            return hasSuPackage()
                    || hasRootManagerPackage()
                    || hasRootHiderPackage()
                    || hasSuBinary()
                    || hasSuViaWhich()
                    || hasDangerousSystemProperties()
                    || hasReadWriteSystemMount();
        } catch (Exception e) {
            // Any exception from the chain is logged and reported as not rooted, so the Single
            // still succeeds.
            Logger.asError().set(RootChecker.class).set(e).log("isDeviceRooted() ");
            return false;
        }
    }

    public final boolean hasSuBinary() {
        return hasBinary("su");
    }

    public final boolean hasBinary(String binaryName) {
        for (final String where : suBinaryDirs) {
            final File file = new File(where + binaryName);
            if (file.exists()) {
                lastDetectionReason = "isBinaryFound - " + binaryName;
                return true;
            }
        }
        return false;
    }

    public final boolean hasSuViaWhich() {
        final String output = ApplicationComponents.getAndroidApi(Tools.class).executeInShell("which su");
        // A null or empty result, or one containing "not found", counts as no su on the path.
        if (!StringUtils.isNullOrEmpty(output) && !output.contains("not found")) {
            lastDetectionReason = "isSuUsingBusyBox()";
            return true;
        }
        return false;
    }

    public final boolean hasDangerousSystemProperties() {
        // The defaults mean a missing property does not trigger either test: ro.debuggable falls
        // back to 0 and ro.secure to 1.
        if ("1".equals(getBuildProperty("ro.debuggable", "0"))) {
            lastDetectionReason = "areDangerousSystemPropertiesActive() - ro.debuggable";
            return true;
        }
        if ("0".equals(getBuildProperty("ro.secure", "1"))) {
            lastDetectionReason = "areDangerousSystemPropertiesActive() - ro.secure";
            return true;
        }
        return false;
    }

    private static String getBuildProperty(String name, String defaultValue) {
        final String value = ApplicationComponents.getAndroidApi(Tools.class).executeInShell("getprop " + name);
        // Blank or whitespace-only output is treated as missing; otherwise surrounding whitespace,
        // such as a trailing newline, is trimmed before comparison.
        if (StringUtils.isNullOrEmpty(value) || value.trim().isEmpty()) {
            return defaultValue;
        }
        return value.trim();
    }

    public final boolean hasReadWriteSystemMount() {
        boolean rootAccessDetected = false;
        final String[] lines = getMountLines();
        for (String line : lines) {
            // Expects space-separated fields with the mount point second and the options fourth,
            // e.g. "/dev/block/sda /system ext4 rw,relatime" gives "/system" and "rw,relatime",
            // which matches.
            final String args[] = line.split(" ");
            if (args.length >= 4) {
                String mountPoint = args[1];
                String mountOptions = args[3];
                for (String systemDir : systemDirs) {
                    if (mountPoint.equalsIgnoreCase(systemDir)) {
                        for (String option : mountOptions.split(",")) {
                            if (option.equalsIgnoreCase("rw")) {
                                lastDetectionReason = "doReadOnlyDirsHaveReadWriteAccess - " + option;
                                rootAccessDetected = true;
                                // Leaves only the option loop. Scanning continues over every line,
                                // so the result is true if any listed directory has an rw option.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return rootAccessDetected;
    }

    public final String[] getMountLines() {
        Process process = null;
        try {
            // Runs mount directly rather than through Tools; the finally block destroys the
            // process whichever way the try exits.
            process = Runtime.getRuntime().exec("mount");
            final InputStream mountReturnValue = process.getInputStream();
            if (mountReturnValue != null) {
                // "\\A" makes the scanner read the whole output as one token
                try (Scanner scanner = new Scanner(mountReturnValue)) {
                    return scanner.useDelimiter("\\A").next().split("\n");
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        // Reached when the process cannot start, its stream is null, or reading throws, since
        // every Throwable is swallowed above.
        return null;
    }

    public boolean hasRootManagerPackage() {
        return isAnyPackageInstalled(rootManagerPackages);
    }

    public boolean hasRootHiderPackage() {
        return isAnyPackageInstalled(rootHiderPackages);
    }

    public boolean hasSuPackage() {
        return isAnyPackageInstalled(suPackages);
    }

    public final boolean isAnyPackageInstalled(final String[] packages) {
        for (String packageName : packages) {
            // Stops at the first installed package, so the reason names only that one.
            if (packageChecker.isPackageInstalled(packageName)) {
                lastDetectionReason = "isAnyPackageInstalled - " + packageName;
                return true;
            }
        }
        return false;
    }

    public Single checkRootAsync() {
        // Runs the whole check on the io scheduler and delivers the Boolean on the Android main
        // thread.
        return Single.fromCallable(this::runRootCheck)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Boolean runRootCheck() {
        return isDeviceRooted2();
    }

}
